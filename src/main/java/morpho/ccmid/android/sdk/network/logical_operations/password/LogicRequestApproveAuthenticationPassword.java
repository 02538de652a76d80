/*
 * Approves an authentication with a password in two steps. It requires both an app instance
 * session id and authentication data in the bundle, calls prepare, then runs initPasswordSrp and
 * verifyPasswordSrp on their modules in that order, returning null.
 */
package morpho.ccmid.android.sdk.network.logical_operations.password;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.password.InitPasswordAuthenticationModule;
import morpho.ccmid.android.sdk.network.modules.password.VerifyPasswordAuthenticationModule;

public class LogicRequestApproveAuthenticationPassword extends AbstractLogicRequest<Void> {
	
	@Override
	public Void execute(NetworkParameter params) {
		
		Context context = params.getContext();
		BaseBundle content = params.getBundle();
		if (!content.containsKey("APP_INSTANCE_SESSION_ID"))
		{
			throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
		}
		// Keys are checked in order, so when both are absent the message names the session id
		// first. Only presence is tested, not the value.
		if (!content.containsKey("AUTHENTICATION_DATA"))
		{
			throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");
		}
		
		prepare(context);
		
		InitPasswordAuthenticationModule initAuthentModule = new InitPasswordAuthenticationModule(context);
		initAuthentModule.initPasswordSrp(params);
		
		VerifyPasswordAuthenticationModule verifAuthentModule = new VerifyPasswordAuthenticationModule(context);
		verifAuthentModule.verifyPasswordSrp(params);
		
		return null;
	}
	
}
