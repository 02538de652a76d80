/*
 * Updates a face device: it requires session id, keyring id and authentication data, sends an
 * update request through an UpdateFaceDeviceModule, and returns the ENROLMENT_DATA parcelable from
 * the bundle that request returns.
 */
package morpho.ccmid.android.sdk.network.logical_operations.face.face_device;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.face.face_device.UpdateFaceDeviceModule;
import morpho.ccmid.android.sdk.network.responses.IEnrolmentData;

public class LogicRequestUpdateFaceDevice extends AbstractLogicRequest<IEnrolmentData> {

    @Override
    public IEnrolmentData execute(final NetworkParameter networkParameter) {
        final Context      context         = networkParameter.getContext();
        final BaseBundle   parameterBundle = networkParameter.getParameters();
        final Bundle       resultBundle;
        UpdateFaceDeviceModule module;

        // Checked in order (session id, keyring id, authentication data); the first missing key is
        // the one named in the IllegalArgumentException.
        if (!parameterBundle.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }

        if (!parameterBundle.containsKey("KEYRING_ID")) {
            throw new IllegalArgumentException("You must add the key: KEYRING_ID");
        }

        if (!parameterBundle.containsKey("AUTHENTICATION_DATA")) {
            throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");
        }

        module         = new UpdateFaceDeviceModule(context);
        // The module gets the Context and the whole NetworkParameter; no prepare call comes before
        // it.
        resultBundle   = module.sendUpdateRequest(networkParameter);

        // A missing ENROLMENT_DATA yields null, a parcelable of another type throws
        // ClassCastException, and a null resultBundle throws NullPointerException.
        return (IEnrolmentData) resultBundle.getParcelable("ENROLMENT_DATA");
    }
}
