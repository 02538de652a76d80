/*
 * Updates the password status through a general factor status module set up with the
 * UPDATE_PASSWORD_STATUS request, after the session id check and prepare. It returns null.
 */
package morpho.ccmid.android.sdk.network.logical_operations.password;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.modules.UpdateFactorStatusModule;

public class LogicRequestUpdatePasswordStatus extends AbstractLogicRequest<Void> {
	
	@Override
	public Void execute(NetworkParameter params) {
		
		Context context = params.getContext();
		BaseBundle content = params.getBundle();
		if (!content.containsKey("APP_INSTANCE_SESSION_ID"))
		{
			throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
		}
		
		prepare(context);
		
		// Unlike the other password requests here, no authentication data is required. The
		// NetworkRequest constant passed in is what ties this shared module to the password status
		// request.
		UpdateFactorStatusModule module = new UpdateFactorStatusModule(NetworkRequest.UPDATE_PASSWORD_STATUS, context);
		module.execute(params);
		
		return null;
	}
}
