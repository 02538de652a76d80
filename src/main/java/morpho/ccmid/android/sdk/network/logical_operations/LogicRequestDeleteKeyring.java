/*
 * Deletes a keyring on the server for the given session, through DeleteAccountModule, and returns
 * nothing.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.DeleteAccountModule;

public class LogicRequestDeleteKeyring extends AbstractLogicRequest<Void> {

	@Override
	public Void execute(NetworkParameter networkParameter) {
		Context context = networkParameter.getContext();
		Bundle extras = networkParameter.getExtras();
        // Only the session identifier is checked; KEYRING_ID is not required here, so the module
        // works with whatever else the extras hold.
        if (!extras.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
        prepare(context);
		DeleteAccountModule module = new DeleteAccountModule(context);
		// The module's outcome is not returned.
		module.deleteAccount(networkParameter);
		return null;
	}
	
}
