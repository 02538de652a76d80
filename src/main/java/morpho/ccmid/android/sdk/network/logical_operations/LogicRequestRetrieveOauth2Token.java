/*
 * Retrieves an OAuth2 token string for an identity provider. It checks for the session identifier
 * and the IDP, runs RetrieveOauth2TokenModule, and returns the token found in its result bundle.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.RetrieveOauth2TokenModule;

public class LogicRequestRetrieveOauth2Token extends AbstractLogicRequest<String> {

	@Override
	public String execute(NetworkParameter networkParameter) {

		Context context = networkParameter.getContext();

		Bundle extras = networkParameter.getExtras();
        // Both keys are required; the session identifier is checked first, then the IDP.
        if (!extras.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
		if (!extras.containsKey("IDP")) {
			throw new IllegalArgumentException("You must add the key: IDP");
		}
		
		prepare(context);
		
		RetrieveOauth2TokenModule module = new RetrieveOauth2TokenModule(context);
		
		// Bundle.getString returns null if PARAM_TOKEN is absent, so a missing token comes back as
		// null rather than as an exception.
		return module.retrieveOauth2Token(networkParameter).getString("PARAM_TOKEN");

	}

}
