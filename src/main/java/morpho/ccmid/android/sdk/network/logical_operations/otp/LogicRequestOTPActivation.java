/*
 * Drives registration confirmation in two network steps. After the session id check and prepare,
 * an init module and then a verify module each run against the same NetworkParameter, and the
 * method returns null.
 */
package morpho.ccmid.android.sdk.network.logical_operations.otp;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.otp.RegistrationInitConfirmationCodeModule;
import morpho.ccmid.android.sdk.network.modules.otp.RegistrationVerifyConfirmationCodeModule;

public class LogicRequestOTPActivation extends AbstractLogicRequest<Void> {
    
    @Override
    public Void execute(NetworkParameter params) {
 
        Context context = params.getContext();
        BaseBundle content = params.getBundle();
        if (!content.containsKey("APP_INSTANCE_SESSION_ID"))
        {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }

        prepare(context);
        
        RegistrationInitConfirmationCodeModule regInitConfirmationModule = new RegistrationInitConfirmationCodeModule(context);
        // The init call's return value is ignored. Verify runs only after init returns, and an
        // exception from init stops the sequence before verify.
        regInitConfirmationModule.performRequest(params);
        
        RegistrationVerifyConfirmationCodeModule verifConfirmationModule = new RegistrationVerifyConfirmationCodeModule(context);
        verifConfirmationModule.performRequest(params);
        return null;
    }
}
