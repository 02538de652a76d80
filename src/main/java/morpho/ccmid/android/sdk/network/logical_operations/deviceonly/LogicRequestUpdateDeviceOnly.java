/*
 * Updates a device-only instance. It requires the session ID, keyring ID and authentication data,
 * and strips PARAM_DEVICE_ONLY from the bundle. It then sends the parameter through
 * UpdateDeviceOnlyModule and returns the enrolment data parcelled under ENROLMENT_DATA.
 */
package morpho.ccmid.android.sdk.network.logical_operations.deviceonly;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.deviceonly.UpdateDeviceOnlyModule;
import morpho.ccmid.android.sdk.network.responses.IEnrolmentData;

public class LogicRequestUpdateDeviceOnly extends AbstractLogicRequest<IEnrolmentData> {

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
        if(!inputParameters.containsKey("AUTHENTICATION_DATA")){
            throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");
        }

        // Removing PARAM_DEVICE_ONLY from the caller's own bundle means the module never sees it,
        // and the caller's bundle no longer holds it afterwards. The remove call does nothing if
        // the key is absent.
        parameter.getParameters().remove("PARAM_DEVICE_ONLY");

        Bundle deviceOnlyData = new UpdateDeviceOnlyModule(mContext).sendRequest(parameter);
        // The result is null if the reply carries no ENROLMENT_DATA.
        return deviceOnlyData.getParcelable("ENROLMENT_DATA");
    }
}
