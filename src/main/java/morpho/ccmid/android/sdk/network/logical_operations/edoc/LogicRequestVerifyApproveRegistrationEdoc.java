/*
 * Completes approval of an edoc registration. With the session ID and authentication data present,
 * it runs VerifyEdocRegistrationModule on the whole parameter, drops the module's return value,
 * and returns null.
 */
package morpho.ccmid.android.sdk.network.logical_operations.edoc;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.edoc.VerifyEdocRegistrationModule;

public class LogicRequestVerifyApproveRegistrationEdoc extends AbstractLogicRequest<Void> {

    @Override
    public Void execute(NetworkParameter parameter) {
        Context mContext = parameter.getContext();
        BaseBundle inputParameters = parameter.getParameters();
        if(!inputParameters.containsKey("APP_INSTANCE_SESSION_ID")){
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
        if(!inputParameters.containsKey("AUTHENTICATION_DATA")){
            throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");
        }
        // Each check above throws IllegalArgumentException before this line, so the module never
        // runs with either key missing.
        new VerifyEdocRegistrationModule(mContext).executeRequest(parameter);
        return null;
    }
}
