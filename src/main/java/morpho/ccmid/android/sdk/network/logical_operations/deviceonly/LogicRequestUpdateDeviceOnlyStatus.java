/*
 * Updates the status of a device-only factor. After requiring the session ID and keyring ID, it
 * runs UpdateFactorStatusModule with the UPDATE_DEVICE_ONLY_STATUS request type.
 */
package morpho.ccmid.android.sdk.network.logical_operations.deviceonly;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.modules.UpdateFactorStatusModule;
import morpho.ccmid.android.sdk.network.responses.IEnrolmentData;

public class LogicRequestUpdateDeviceOnlyStatus extends AbstractLogicRequest<IEnrolmentData> {

    @Override
    public IEnrolmentData execute(NetworkParameter parameter) {
        Context mContext = parameter.getContext();
        BaseBundle inputParameters = parameter.getParameters();
        if(!inputParameters.containsKey("APP_INSTANCE_SESSION_ID")){
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
        if(!inputParameters.containsKey("KEYRING_ID")){
            throw new IllegalArgumentException("You must add the key: KEYRING_ID");
        }

        // The edoc status operation uses the same module class, and only this NetworkRequest
        // constant selects the device-only request.
        new UpdateFactorStatusModule(NetworkRequest.UPDATE_DEVICE_ONLY_STATUS, mContext).execute(parameter);

        // Although the method is typed as IEnrolmentData, the result is null, so callers get no
        // data back.
        return null;
    }
}
