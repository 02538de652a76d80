/*
 * Approves a password update. It requires the session id and authentication data keys, calls
 * prepare, then performs the update init SRP call and the verify SRP call in that order on one
 * NetworkParameter, returning null.
 */
package morpho.ccmid.android.sdk.network.logical_operations.password;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.password.InitPasswordUpdateModule;
import morpho.ccmid.android.sdk.network.modules.password.VerifyPasswordUpdateModule;

public class LogicRequestApproveUpdatePassword extends AbstractLogicRequest<Void> {
	
	@Override
	public Void execute(NetworkParameter params) {
		
		Context context = params.getContext();
		BaseBundle content = params.getBundle();
		if (!content.containsKey("APP_INSTANCE_SESSION_ID"))
		{
			throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
		}
		// Presence alone is tested here. This class never reads the value of AUTHENTICATION_DATA,
		// which is passed on inside params.
		if (!content.containsKey("AUTHENTICATION_DATA"))
		{
			throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");
		}
		
		prepare(context);
		
		InitPasswordUpdateModule initUpdateModule = new InitPasswordUpdateModule(context);
		initUpdateModule.initPasswordSrp(params);
		
		VerifyPasswordUpdateModule verifUpdateModule = new VerifyPasswordUpdateModule(context);
		verifUpdateModule.verifyPasswordSrp(params);
		
		return null;
	}
	
}
