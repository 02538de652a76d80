/*
 * Approves a face-device authentication: after checking for a session id and authentication data,
 * it calls the inherited prepare with the Context, then runs a VerifyFaceDeviceModule set to
 * VERIFY_AUTHENTICATION_FACE_DEVICE over the shared CCMID HTTP client.
 */
package morpho.ccmid.android.sdk.network.logical_operations.face.face_device;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.modules.face.VerifyFaceDeviceModule;

public class LogicRequestApproveAuthenticationFaceDevice extends AbstractLogicRequest<Void> {

    @Override
    public Void execute(final NetworkParameter networkParameter) {
        final Context            context           = networkParameter.getContext();
        final BaseBundle         parameterBundle   = networkParameter.getParameters();
        final VerifyFaceDeviceModule module;

        // A missing key throws IllegalArgumentException before prepare runs, so a bad request
        // leaves no prepared state behind.
        if (!parameterBundle.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }

        if (!parameterBundle.containsKey("AUTHENTICATION_DATA")) {
            throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");
        }

        prepare(context);
        // The NetworkRequest constant is what sets this shared module apart from the delete,
        // registration, signature and update approvals; the client comes from
        // NetworkEngine.getInstance(context).
        module = new VerifyFaceDeviceModule(NetworkRequest.VERIFY_AUTHENTICATION_FACE_DEVICE, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
        module.verifyFaceDevice(networkParameter);

        return null;
    }
}
