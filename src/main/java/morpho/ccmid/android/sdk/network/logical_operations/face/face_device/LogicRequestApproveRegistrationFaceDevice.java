/*
 * Approves a face-device registration: it checks for a session id and authentication data, calls
 * prepare, copies the registration session id from a RegistrationTransaction into the parameters,
 * then runs a VerifyFaceDeviceModule set to VERIFY_REGISTRATION_VERIFY_FACE_DEVICE.
 */
package morpho.ccmid.android.sdk.network.logical_operations.face.face_device;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.modules.face.VerifyFaceDeviceModule;
import morpho.ccmid.sdk.data.RegistrationTransaction;
import morpho.ccmid.sdk.data.Transaction;

public class LogicRequestApproveRegistrationFaceDevice extends AbstractLogicRequest<Void> {

    @Override
    public Void execute(final NetworkParameter networkParameter) {
        final Context                   context           = networkParameter.getContext();
        final BaseBundle                parameterBundle   = networkParameter.getParameters();
        final VerifyFaceDeviceModule    module;
        Transaction transaction;

        // Missing keys throw IllegalArgumentException before prepare or the transaction lookup.
        if (!parameterBundle.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }

        if (!parameterBundle.containsKey("AUTHENTICATION_DATA")) {
            throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");
        }

        prepare(context);

        transaction = networkParameter.getTransaction();
        // Only a RegistrationTransaction adds REGISTRATION_SESSION_ID; for any other transaction
        // type, or for null (instanceof is false), the parameters are left unchanged and the
        // request still goes ahead.
        if (transaction instanceof RegistrationTransaction) {
            final RegistrationTransaction registrationTransaction = (RegistrationTransaction) transaction;

            // The key is written before the module is built, so it is in the bundle from
            // getParameters by the time verifyFaceDevice runs; an existing REGISTRATION_SESSION_ID
            // is overwritten.
            parameterBundle.putString("REGISTRATION_SESSION_ID", registrationTransaction.getRegistrationSessionId());
        }

        module = new VerifyFaceDeviceModule(NetworkRequest.VERIFY_REGISTRATION_VERIFY_FACE_DEVICE, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
        module.verifyFaceDevice(networkParameter);

        return null;
    }
}
