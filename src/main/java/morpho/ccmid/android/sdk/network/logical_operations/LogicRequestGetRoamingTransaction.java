/*
 * Fetches a roaming transaction for the current session. It checks for the session identifier,
 * then returns whatever GetRoamingTransactionModule produces from the unchanged parameters.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GetRoamingTransactionModule;
import morpho.ccmid.sdk.data.RoamingTransaction;

public class LogicRequestGetRoamingTransaction extends AbstractLogicRequest<RoamingTransaction> {

	@Override
	public RoamingTransaction execute(NetworkParameter networkParameter) {

		Context context = networkParameter.getContext();

		Bundle extras = networkParameter.getExtras();
        // Only the session identifier is required; without it IllegalArgumentException is thrown
        // before prepare.
        if (!extras.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
		
		prepare(context);
		
		GetRoamingTransactionModule module = new GetRoamingTransactionModule(context);
		
		// The module's result is returned directly, so a null from it reaches the caller.
		return module.exec(networkParameter);

	}

}
