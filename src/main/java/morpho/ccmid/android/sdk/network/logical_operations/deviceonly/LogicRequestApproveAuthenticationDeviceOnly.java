/*
 * Checks for a session ID and authentication data, calls prepare with the context, then sends the
 * device-only authentication verification through VerifyDeviceOnlyAuthenticationModule. Nothing is
 * returned to the caller.
 */
package morpho.ccmid.android.sdk.network.logical_operations.deviceonly;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.deviceonly.VerifyDeviceOnlyAuthenticationModule;

public class LogicRequestApproveAuthenticationDeviceOnly extends AbstractLogicRequest<Void> {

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

        // prepare runs only after both key checks pass, so a missing key throws without prepare
        // being called.
        prepare(mContext);
        new VerifyDeviceOnlyAuthenticationModule(mContext).sendRequest(parameter);
        return null;
    }


}
