/*
 * Performs the signature confirmation code flow. It validates the session id key, calls prepare,
 * then runs the init and verify modules in that order on the same parameters and returns null.
 */
package morpho.ccmid.android.sdk.network.logical_operations.otp;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.otp.SignatureInitConfirmationCodeModule;
import morpho.ccmid.android.sdk.network.modules.otp.SignatureVerifyConfirmationCodeModule;

public class LogicRequestOTPSignature extends AbstractLogicRequest<Void> {
	
	@Override
	public Void execute(NetworkParameter params) {
		
		Context context = params.getContext();
		BaseBundle content = params.getBundle();
		if (!content.containsKey("APP_INSTANCE_SESSION_ID"))
		{
			throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
		}
		
		prepare(context);
		
		SignatureInitConfirmationCodeModule initOTPModule = new SignatureInitConfirmationCodeModule(context);
		// Both module results are dropped, and a failure in init propagates out of execute before
		// the verify module is created.
		initOTPModule.performRequest(params);
		
		SignatureVerifyConfirmationCodeModule verifOTPModule = new SignatureVerifyConfirmationCodeModule(context);
		verifOTPModule.performRequest(params);
		
        return null;

	}
}
