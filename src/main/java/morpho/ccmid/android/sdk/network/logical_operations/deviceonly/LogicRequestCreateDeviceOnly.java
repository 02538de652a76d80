/*
 * Creates a device-only instance. After requiring the session ID, keyring ID and authentication
 * data, it sends the whole parameter through CreateDeviceOnlyInstanceModule and returns the
 * enrolment data parcelled under ENROLMENT_DATA in the reply.
 */
package morpho.ccmid.android.sdk.network.logical_operations.deviceonly;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.deviceonly.CreateDeviceOnlyInstanceModule;
import morpho.ccmid.android.sdk.network.responses.IEnrolmentData;

public class LogicRequestCreateDeviceOnly extends AbstractLogicRequest<IEnrolmentData> {

    @Override
    public IEnrolmentData execute(NetworkParameter parameter) {
        Context mContext = parameter.getContext();
        BaseBundle inputParameters = parameter.getParameters();
        if(!inputParameters.containsKey("APP_INSTANCE_SESSION_ID")){
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
        // The keys are checked in turn, so the first missing one decides the exception message.
        if(!inputParameters.containsKey("KEYRING_ID")){
            throw new IllegalArgumentException("You must add the key: KEYRING_ID");
        }
        if(!inputParameters.containsKey("AUTHENTICATION_DATA")){
            throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");
        }

        // No prepare call is made here before the request, unlike the approve operations in this
        // package.
        Bundle deviceOnlyData = new CreateDeviceOnlyInstanceModule(mContext).sendRequest(parameter);
        // getParcelable returns null when the reply has no ENROLMENT_DATA entry, so the caller can
        // receive null.
        return deviceOnlyData.getParcelable("ENROLMENT_DATA");
    }
}
