/*
 * Creates a face-device instance: it requires session id, keyring id and authentication data,
 * sends a create request through a CreateFaceDeviceInstanceModule, and returns the ENROLMENT_DATA
 * parcelable taken from the result bundle.
 */
package morpho.ccmid.android.sdk.network.logical_operations.face.face_device;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.face.face_device.CreateFaceDeviceInstanceModule;
import morpho.ccmid.android.sdk.network.responses.IEnrolmentData;

public class LogicRequestCreateFaceDevice extends AbstractLogicRequest<IEnrolmentData> {

    @Override
    public IEnrolmentData execute(final NetworkParameter networkParameter) {
        final Context      context         = networkParameter.getContext();
        final BaseBundle   parameterBundle = networkParameter.getParameters();
        final Bundle       resultBundle;
        CreateFaceDeviceInstanceModule module;

        // The three keys are checked in order, so when several are missing the exception names the
        // first one, the session id.
        if (!parameterBundle.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }

        if (!parameterBundle.containsKey("KEYRING_ID")) {
            throw new IllegalArgumentException("You must add the key: KEYRING_ID");
        }

        if (!parameterBundle.containsKey("AUTHENTICATION_DATA")) {
            throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");
        }

        // No prepare(context) call comes before this module, unlike the approval requests; the
        // module receives only the Context.
        module = new CreateFaceDeviceInstanceModule(context);

        resultBundle = module.sendCreateRequest(networkParameter);

        // If ENROLMENT_DATA is absent, getParcelable gives null and execute returns null; a
        // parcelable of another type fails the cast with ClassCastException, and a null
        // resultBundle throws NullPointerException.
        return (IEnrolmentData) resultBundle.getParcelable("ENROLMENT_DATA");
    }
}
