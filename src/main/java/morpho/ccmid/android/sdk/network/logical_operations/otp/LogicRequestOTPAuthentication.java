/*
 * Runs the authentication confirmation code exchange as two ordered network calls, init then
 * verify, sharing one NetworkParameter. It first requires an app instance session id and calls
 * prepare, and it yields null.
 */
package morpho.ccmid.android.sdk.network.logical_operations.otp;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.otp.AuthenticationInitConfirmationCodeModule;
import morpho.ccmid.android.sdk.network.modules.otp.AuthenticationVerifyConfirmationCodeModule;

public class LogicRequestOTPAuthentication extends AbstractLogicRequest<Void> {
    
    @Override
    public Void execute(NetworkParameter params) {
 
        Context context = params.getContext();
        BaseBundle content = params.getBundle();
        if (!content.containsKey("APP_INSTANCE_SESSION_ID"))
        {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }

        prepare(context);
        
        AuthenticationInitConfirmationCodeModule authInitOTPModule = new AuthenticationInitConfirmationCodeModule(context);
        // Verify must follow init. If init throws, the exception propagates and verify never runs,
        // and neither module's return value is used.
        authInitOTPModule.performRequest(params);
        
        AuthenticationVerifyConfirmationCodeModule authVerifOTPModule = new AuthenticationVerifyConfirmationCodeModule(context);
        authVerifOTPModule.performRequest(params);
        
        return null;
    }
}
