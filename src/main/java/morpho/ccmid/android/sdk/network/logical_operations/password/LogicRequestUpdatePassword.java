/*
 * Updates a password in one network call, with no separate init or verify step, after checking for
 * the session id and authentication data keys and calling prepare. It returns null.
 */
package morpho.ccmid.android.sdk.network.logical_operations.password;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.password.UpdatePasswordModule;

public class LogicRequestUpdatePassword extends AbstractLogicRequest<Void> {
	
	@Override
	public Void execute(NetworkParameter params) {
		
		Context context = params.getContext();
		BaseBundle content = params.getBundle();
		if (!content.containsKey("APP_INSTANCE_SESSION_ID"))
		{
			throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
		}
		if (!content.containsKey("AUTHENTICATION_DATA"))
		{
			throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");
		}
		
		prepare(context);
		
		UpdatePasswordModule updateModule = new UpdatePasswordModule(context);
		// The module's return value, if any, is ignored, and failures surface only as exceptions
		// from this call.
		updateModule.updatePassword(params);
		
		return null;
	}
}
