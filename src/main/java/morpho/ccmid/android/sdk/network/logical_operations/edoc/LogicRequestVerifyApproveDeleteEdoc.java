/*
 * Completes approval of an edoc deletion. After requiring the session ID and authentication data,
 * it runs VerifyEdocDeleteModule with the full parameter and returns nothing. Whatever the
 * module's executeRequest returns is discarded.
 */
package morpho.ccmid.android.sdk.network.logical_operations.edoc;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.edoc.VerifyEdocDeleteModule;

public class LogicRequestVerifyApproveDeleteEdoc extends AbstractLogicRequest<Void> {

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
        // No prepare call comes before this request, unlike the device-only approval operations.
        new VerifyEdocDeleteModule(mContext).executeRequest(parameter);
        return null;
    }
}
