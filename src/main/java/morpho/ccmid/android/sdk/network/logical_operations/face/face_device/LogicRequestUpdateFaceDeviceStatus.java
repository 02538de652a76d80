/*
 * Sends a face-device status update: after checking for a session id and keyring id, it runs an
 * UpdateFactorStatusModule set to UPDATE_FACE_DEVICE_STATUS with the full NetworkParameter.
 */
package morpho.ccmid.android.sdk.network.logical_operations.face.face_device;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.modules.UpdateFactorStatusModule;
import morpho.ccmid.android.sdk.network.responses.IEnrolmentData;

public class LogicRequestUpdateFaceDeviceStatus extends AbstractLogicRequest<IEnrolmentData> {

    @Override
    public IEnrolmentData execute(final NetworkParameter networkParameter) {
        final Context      context         = networkParameter.getContext();
        final BaseBundle   parameterBundle = networkParameter.getParameters();
        UpdateFactorStatusModule module;

        // Unlike the create and update requests, authentication data is not required here; only
        // these two keys are checked.
        if (!parameterBundle.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }

        if (!parameterBundle.containsKey("KEYRING_ID")) {
            throw new IllegalArgumentException("You must add the key: KEYRING_ID");
        }

        module = new UpdateFactorStatusModule(NetworkRequest.UPDATE_FACE_DEVICE_STATUS, context);
        module.sendStatusUpdate(networkParameter);

        // Always null even though the declared type is IEnrolmentData, so callers get no enrolment
        // data from this request.
        return null;
    }
}
