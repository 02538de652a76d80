/*
 * Sends a new face capture for an existing enrolment as the update event of a transaction.
 * sendUpdateRequest builds the updateAfs event URL, takes the encrypted and signed image from
 * buildRequestBody, adds the unique id when it is present and non-null, and posts the request. A
 * 2xx response is returned as EnrolmentData under ENROLMENT_DATA, with the same unique id echoed
 * back; other statuses go to handleFailure. Any Transaction type is accepted, with no registration
 * cast.
 */
package morpho.ccmid.android.sdk.network.modules.face.face_device;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.Arrays;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.responses.EnrolmentData;
import morpho.ccmid.android.sdk.network.responses.IEnrolmentData;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.util.StringUtils;
import morpho.ccmid.api.error.exceptions.CcmidDeviceAuthenticationException;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidNetworkException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.Transaction;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

import org.json.JSONException;
import org.json.JSONObject;

import util.deviceauth.DeviceAuthConfig;

/**
 * Update face device enrolment on remote server.
 */
public class UpdateFaceDeviceModule extends GenericNetworkModule<Bundle> {

    public static final String TAG = "UpdateFaceDeviceModule";

    public UpdateFaceDeviceModule(Context context) {
        // The request type is fixed to UPDATE_FACE_DEVICE, and the synchronous HTTP client comes
        // from the NetworkEngine instance for this context.
        super(NetworkRequest.UPDATE_FACE_DEVICE, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    public Bundle sendUpdateRequest(NetworkParameter parameter) {

        try {

            // Variables
            Bundle bundle;
            CryptoContext context;
            String url;
            Context appContext;
            Bundle networkData;
            JSONObject jsonParams;
            Transaction currentTransaction;

            // Initialization
            appContext = parameter.getContext();
            context = parameter.getCryptoContext();
            networkData = parameter.getBundle();
            NetworkEvent event = NetworkEvent.UPDATE_FACE_DEVICE;
            // With no cast here, any Transaction works; a null transaction fails at getId and is
            // reported as a validation failure by the final catch.
            currentTransaction = parameter.getTransaction();

            // Url
            url = buildEventUrl(context.getServerUrl(), buildRequestUrl(appContext, context.getServerUrl()), currentTransaction.getId(), "events", event, appContext);

            // Build parameters
            jsonParams = buildRequestBody(parameter, event);

            // Both checks matter: a key stored with a null value passes containsKey but is skipped
            // here.
            if (networkData.containsKey("UNIQUE_ID") && networkData.getString("UNIQUE_ID") != null) {
                try {
                    jsonParams.put("UNIQUE_ID", networkData.getString("UNIQUE_ID"));

                } catch (JSONException e) {
                    // A JSON error is only printed, and the update is still sent without the
                    // unique id.
                    e.printStackTrace();
                }
            }

            // Send
            doPost(appContext, TAG, url, jsonParams);

            // Construct response
            bundle = new Bundle();
            final int statusCode = getStatusCode();
            final JSONObject responseJson = getResponseJson();

            // Analyse result
            if (statusCode / 100 == 2) {
                final EnrolmentData enrolData = new EnrolmentData(responseJson);
                // When the enrolment is accepted without an algorithm from the server, the
                // transaction's algorithm fills the gap.
                if ((enrolData.getStatusProcess() == IEnrolmentData.STATUS_ENROLLMENT.ACCEPTED)
                        && (currentTransaction.getBiometricAlgorithm() != null)
                        && (enrolData.getBiometricAlgorithm() == null)) {
                    enrolData.setBiometricAlgorithm(currentTransaction.getBiometricAlgorithm());
                }

                bundle.putParcelable("ENROLMENT_DATA", enrolData);
                // The same non-null unique id that was sent is returned in the bundle beside the
                // enrolment data.
                if ((networkData.containsKey("UNIQUE_ID")) &&
                        (networkData.getString("UNIQUE_ID") != null)) {
                    bundle.putString("UNIQUE_ID", networkData.getString("UNIQUE_ID"));
                }

            } else {
                // If handleFailure returns instead of throwing, the empty bundle is returned.
                handleFailure(context, getStatusCode(), getLastError(), responseJson);
            }

            return bundle;

        } catch (IOException ex) {
            // I/O failures during the POST surface as CcmidNetworkException, while CcmidException
            // instances pass through unchanged.
            throw new CcmidNetworkException("Unable to get data from remote server", ex);
        } catch (CcmidException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", ex);
        }
    }

    /**
     * Encrypts the image under "captureImage" and signs that one ciphertext under "capture",
     * skipping both when the stored array is null; JSON errors become validation failures and
     * key-exchange errors become device authentication failures.
     */
    public JSONObject buildRequestBody(NetworkParameter parameter, NetworkEvent event) throws CcmidDeviceAuthenticationException, CcmidRequestValidationFailureException {

        // Variables
        parameter.getCryptoContext();
        Bundle networkData = parameter.getBundle();
        JSONObject jsonParams = buildRequestJson(event, networkData);
        byte[] imageData;
        byte[] encryptedImageData;
        byte[] hmac;

        try {
            if (networkData.containsKey("AUTHENTICATION_DATA")) {

                //////////// ImageData       ////////////
                imageData = networkData.getByteArray("AUTHENTICATION_DATA");
                DeviceAuthConfig deviceAuthenticator = parameter.getDeviceAuthConfig();

                if (imageData != null) {
                    encryptedImageData = deviceAuthenticator.getKeyExchange().encrypt(imageData, "captureImage");
                    hmac = deviceAuthenticator.getKeyExchange().sign(Arrays.asList(encryptedImageData), "capture");
                    jsonParams.put("encryptedContent", StringUtils.toBase64(encryptedImageData));
                    jsonParams.put("hmac", StringUtils.toBase64(hmac));
                }
            }

            if (networkData.containsKey("PARAM_MSC_RESET_STORE")) {
                // Bundle.getBoolean yields false when the stored value is not a boolean.
                jsonParams.put("resetStore", networkData.getBoolean("PARAM_MSC_RESET_STORE"));
            }

        } catch (JSONException ex) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", ex);
        } catch (DeviceAuthenticatorException ex) {
            throw new CcmidDeviceAuthenticationException("Device authentication encryption exception", ex);
        }
        return jsonParams;
    }

    @Override
    public String buildRequestUrl(Context context, String ccmidUrl) {
        // Every update request goes to the updateAfs path, with the stored API version filled in.
        return applyVersion("api/{version}/transactions/updateAfs", AccountSettingsDAO.getInstance().getApiVersion(context, ccmidUrl));
    }
}
