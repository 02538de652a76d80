/*
 * Approves a device-only update. It requires a session ID and authentication data, calls prepare,
 * and then sends the full parameter through VerifyDeviceOnlyUpdateModule, returning nothing.
 */
package morpho.ccmid.android.sdk.network.logical_operations.deviceonly;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.deviceonly.VerifyDeviceOnlyUpdateModule;

public class LogicRequestApproveUpdateDeviceOnly extends AbstractLogicRequest<Void> {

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

        // prepare comes before sendRequest. Both checks above must pass first, and each one throws
        // IllegalArgumentException naming the missing key.
        prepare(mContext);
        new VerifyDeviceOnlyUpdateModule(mContext).sendRequest(parameter);
        return null;
    }
}
