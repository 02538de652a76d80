/*
 * Starts an identity-provider authentication and returns the resulting transaction. It checks for
 * the session identifier, the IDP and the keyring identifier, then passes the parameters to
 * AuthorizeModule.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.AuthorizeModule;
import morpho.ccmid.sdk.data.AuthenticationTransaction;

public class LogicRequestCreateIdpAuthentication extends AbstractLogicRequest<AuthenticationTransaction> {

	@Override
	public AuthenticationTransaction execute(NetworkParameter networkParameter) {

		Context context = networkParameter.getContext();

		Bundle extras = networkParameter.getExtras();
        // Three keys are required here, checked in order; the first missing one decides the
        // exception message.
        if (!extras.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
		if (!extras.containsKey("IDP")) {
			throw new IllegalArgumentException("You must add the key: IDP");
		}
		if (!extras.containsKey("KEYRING_ID")) {
			throw new IllegalArgumentException("You must add the key: KEYRING_ID");
		}
		
		prepare(context);
		
		AuthorizeModule module = new AuthorizeModule(context);
		
		// The module's result is returned as is, so its transaction or null goes straight to the
		// caller.
		return module.execute(networkParameter);

	}

}
