/*
 * Fetches an update transaction for a keyring. It requires the session and keyring identifiers in
 * the extras, then asks GetUpdateTransactionModule for the transaction and returns it unchanged.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GetUpdateTransactionModule;
import morpho.ccmid.sdk.data.UpdateTransaction;

public class LogicRequestCreateUpdateTransaction extends AbstractLogicRequest<UpdateTransaction> {

	@Override
	public UpdateTransaction execute(NetworkParameter networkParameter) {

		Context context = networkParameter.getContext();

		Bundle extras = networkParameter.getExtras();
        // Both identifiers are checked before prepare runs, so invalid input never reaches the
        // module.
        if (!extras.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
		if (!extras.containsKey("KEYRING_ID")) {
			throw new IllegalArgumentException("You must add the key: KEYRING_ID");
		}
		
		prepare(context);
		
		GetUpdateTransactionModule module = new GetUpdateTransactionModule(context);
		
		// The result comes only from the module; this method adds no checks on it.
		return module.fetchUpdateTransaction(networkParameter);

	}

}
