/*
 * Approves a password deletion. With a session id and authentication data both present, it calls
 * prepare and runs the delete init module's initPasswordSrp followed by the verify module's
 * verifyPasswordSrp, returning null.
 */
package morpho.ccmid.android.sdk.network.logical_operations.password;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.password.InitPasswordDeleteModule;
import morpho.ccmid.android.sdk.network.modules.password.VerifyPasswordDeleteModule;

public class LogicRequestApproveDeletePassword extends AbstractLogicRequest<Void> {
	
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
		
		InitPasswordDeleteModule initDelModule = new InitPasswordDeleteModule(context);
		// The two calls share params and run in this order, and an exception in the init step
		// skips verification.
		initDelModule.initPasswordSrp(params);
		
		VerifyPasswordDeleteModule verifDelModule = new VerifyPasswordDeleteModule(context);
		verifDelModule.verifyPasswordSrp(params);
		
		return null;
	}
	
}
