/*
 * Sends the face verification event for a transaction in progress and applies what the server
 * returns. verifyFaceDevice gets the event URL from buildRequestUrl, whose path depends on the
 * NetworkRequest kept in request2. It gets the body from buildRequestBody, which encrypts the
 * captured image and a liveness integer through the device key exchange and signs both. It may add
 * a unique id and, for non-registration transactions on servers that allow it, an encrypted photo
 * when the biometric algorithm differs. After a 2xx POST it stores any returned device token and
 * template, then installs a fresh roaming crypto context on the shared CryptoContext; other
 * statuses go to handleFailure.
 */
package morpho.ccmid.android.sdk.network.modules.face;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Arrays;

import morpho.ccmid.android.sdk.network.NetworkClient;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.util.LogUtil;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.SP800SecureRandomHelper;
import morpho.ccmid.android.sdk.util.StringUtils;
import morpho.ccmid.android.sdk.util.VersionUtils;
import morpho.ccmid.api.error.exceptions.CcmidDeviceAuthenticationException;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.RegistrationTransaction;
import morpho.ccmid.sdk.data.RoamingCryptoContext;
import morpho.ccmid.sdk.data.Transaction;
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

import util.deviceauth.DeviceAuthConfig;
import util.crypto.CryptoUtils;
import util.deviceauth.EnvironmentAuthenticator;
import com.ixdebex.eq.myedenred.R;

/**
 * Verify face on device
 */
public class VerifyFaceDeviceModule extends GenericNetworkModule<Bundle> {

    // Constants
    public static final String TAG = "VerifyFaceDeviceModule";

    // Properties
    public NetworkRequest request2;

    // Constructor
    public VerifyFaceDeviceModule(NetworkRequest request, NetworkClient httpClient) {
        // The request goes to the base class and is also kept in request2, which buildRequestUrl
        // switches on to choose the transaction path.
        super(request, httpClient);
        this.request2 = request;
    }

    /**
     * Convert integer number to byte array
     *
     * @param number integer number
     * @return bytes representing the given integer
     */
    public static byte[] intToBytes(final int number) {

        // Packs the value big-endian, most significant byte first: 258 (0x00000102) gives {0, 0,
        // 1, 2}, and -1 gives four bytes of 0xFF, since each cast keeps only the low 8 bits after
        // the shift.
        byte[] bytes = new byte[4];

        bytes[0] = (byte) (number >> 24);
        bytes[1] = (byte) (number >> 16);
        bytes[2] = (byte) (number >> 8);
        bytes[3] = (byte) number;

        return bytes;
    }

    /**
     * Verify CCMID event.
     */
    public Bundle verifyFaceDevice(final NetworkParameter parameter) {

        try {

            // Local Variables
            CryptoContext context;
            Bundle networkData;
            Context appContext;
            Transaction currentTransaction;
            String url;

            // Initialization
            appContext = parameter.getContext();
            context = parameter.getCryptoContext();
            networkData = parameter.getBundle();
            currentTransaction = parameter.getTransaction();

            // Check that transaction is not null
            if (currentTransaction == null) {
                // This check comes before the URL is built because the transaction id is part of
                // the event URL.
                throw new IllegalArgumentException("Transaction can't be null");
            }

            // Get Url
            url = buildEventUrl(context.getServerUrl(), buildRequestUrl(appContext, context.getServerUrl()), currentTransaction.getId(), "events", NetworkEvent.VERIFY_FACE_DEVICE, appContext);

            // Get request parameters
            JSONObject jsonParams = buildRequestBody(parameter, getVerifyEvent());

            // A JSON error while adding the unique id is only printed, and the request still goes
            // out without it.
            try {

                //Add uniqueId
                if (networkData.containsKey("UNIQUE_ID")) {
                    jsonParams.put("UNIQUE_ID", networkData.getString("UNIQUE_ID"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // If the biometric algorithm has changed and the server version supports it
            if (VersionUtils.serverSupportsFunctionality(appContext, context.getServerUrl(), VersionUtils.ServerFunctionality.FACIAL_ALGORITHM_ALGO_CHANGE)
                    && !(currentTransaction instanceof RegistrationTransaction)) {

                // Bundle.getString yields null when the key is absent, and a null value falls to
                // the else branch, which aborts with an operation-not-supported error before any
                // POST.
                String biometricAlgorithmChangedTo = networkData.getString("PARAM_FACE_BIOMETRIC_ALGORITHM");

                if (biometricAlgorithmChangedTo != null) {
                    // The photo is attached only when the transaction already has an algorithm and
                    // the requested one differs case-insensitively; for example, requested "abc"
                    // against current "ABC" adds nothing.
                    if (currentTransaction.getBiometricAlgorithm() != null &&
                            !biometricAlgorithmChangedTo.equalsIgnoreCase(currentTransaction.getBiometricAlgorithm())) {

                        Log.d(TAG, "Biometric algorithm change requested. Current: " + biometricAlgorithmChangedTo
                                + ", expected: " + currentTransaction.getBiometricAlgorithm());

                        try {
                            if (networkData.containsKey("PARAM_FACE_DEVICE_PHOTO")) {
                                jsonParams.put("encryptedPhoto", networkData.getString("PARAM_FACE_DEVICE_PHOTO"));
                            }
                        } catch (JSONException e) {
                            LogUtil.log(6, TAG, "Unable to create JSON message", e);
                        }
                    }
                } else {

                    throw new CcmidException(appContext.getString(R.string.operation_is_not_supported_by_current_ccmid_server_version), new Throwable());
                }
            }

            // The status code and response read next belong to this POST, so they are fetched only
            // after it returns.
            doPost(appContext, TAG, url, jsonParams);

            int statusCode = getStatusCode();
            JSONObject responseJson = getResponseJson();

            // Analyse result
            if (statusCode / 100 != 2) {
                handleFailure(context, getStatusCode(), getLastError(), responseJson);
            } else {

                try {
                    if (responseJson.has("encryptedDeviceToken")) {
                        // The token arrives Base64-encoded and is stored as raw bytes. Only
                        // IllegalStateException and DeviceAuthenticatorException are logged here,
                        // so any other error, such as a failed cast of the device auth config,
                        // reaches the outer handler and fails the whole call.
                        byte[] encryptedToken = Base64.decodeBase64(responseJson.getString("encryptedDeviceToken").getBytes());
                        ((EnvironmentAuthenticator) parameter.getDeviceAuthConfig()).getKeyExchange().storeDeviceToken(encryptedToken);
                    }
                } catch (IllegalStateException | DeviceAuthenticatorException ex) {
                    LogUtil.log(6, TAG, "Unable to update device token", ex);
                }

                if (responseJson.has("encryptedTemplate")) {
                    String encrytpedTemplate = responseJson.getString("encryptedTemplate");
                    try {
                        // The template is stored on the FACE_DEVICE factor together with the
                        // transaction's current algorithm, keeping the two paired.
                        IAuthenticatorFactor authenticatorFactor = currentTransaction.getAuthenticatorFactor(IAuthenticatorFactor.TYPE.FACE_DEVICE);
                        authenticatorFactor.setTemplate(encrytpedTemplate);
                        authenticatorFactor.setBiometricAlgorithm(currentTransaction.getBiometricAlgorithm());
                    } catch (Exception ex) {
                        // Unable to update template, fail silently
                        LogUtil.log(6, TAG, "Unable to update template", ex);
                    }
                }

                // The transcipher key is 32 fresh random bytes, and the kdf value is derived from
                // it with CryptoUtils.deriveKey; both go into a new RoamingCryptoContext that
                // replaces the one on the shared CryptoContext.
                try {
                    // Generate a new random transcipher key
                    byte[] randomBytesKencdata = SP800SecureRandomHelper.generateRandomBytes(32);
                    byte[] host_kdf_trans = CryptoUtils.deriveKey(randomBytesKencdata, "12345678".getBytes());

                    RoamingCryptoContext roamingCryptoContext = new RoamingCryptoContext();
                    roamingCryptoContext.setTranscipherKey(randomBytesKencdata);
                    roamingCryptoContext.setKdfTrans(host_kdf_trans);

                    // This changes the CryptoContext taken from the parameter, so any holder of
                    // that context sees the new keys after success.
                    context.setRoamingCryptoContext(roamingCryptoContext);

                } catch (CcmidException ex) {
                    throw ex;
                } catch (Exception ex) {
                    throw new CcmidRequestValidationFailureException("Unable to parse server response", ex);
                }

                // Success puts no data in the returned Bundle; its effects are the stored token,
                // the template and the roaming context.
                return new Bundle();
            }

        } catch (CcmidException ex) {
            // Errors already typed as CcmidException, including the unsupported-algorithm error,
            // are rethrown unchanged; anything else, such as a JSON or cast error, is wrapped as a
            // request validation failure.
            throw ex;
        } catch (Exception ex) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", ex);
        }

        // handleFailure always throws, so this is not reached
        return null;
    }

    /**
     * Starts from the base event JSON. When AUTHENTICATION_DATA is present it adds the encrypted
     * image, the encrypted liveness value and an HMAC over both, and it copies a face device
     * template string as given. JSON errors become request validation failures, and key-exchange
     * errors become device authentication failures.
     */
    public JSONObject buildRequestBody(NetworkParameter parameter, NetworkEvent event) throws CcmidDeviceAuthenticationException, CcmidRequestValidationFailureException {

        // Variables
        parameter.getCryptoContext();
        Bundle networkData = parameter.getBundle();
        JSONObject jsonParams = buildRequestJson(event, networkData);
        DeviceAuthConfig deviceAuthenticator;

        try {

            deviceAuthenticator = parameter.getDeviceAuthConfig();

            if (networkData.containsKey("AUTHENTICATION_DATA")) {

                final byte[] verificationLiveness;
                final byte[] verificationData;
                final byte[] hmac;

                //////////// ImageData       ////////////
                final byte[] imageData = networkData.getByteArray("AUTHENTICATION_DATA");
                byte[] encryptedImageData = deviceAuthenticator.getKeyExchange().encrypt(imageData, "verificationImage");

                //////////// Liveness               ////////////
                int livenessDoubleFromSDK = networkData.getInt("PARAM_MSC_LIVENESS_IS_ALIVE", 0);
                // A missing liveness key defaults to 0, which is packed as {0, 0, 0, 0} and still
                // encrypted and sent.
                byte[] byteLiveness = intToBytes(livenessDoubleFromSDK);
                verificationLiveness = deviceAuthenticator.getKeyExchange().encrypt(byteLiveness, "verificationLiveness");

                // verificationData is the same array as the encrypted liveness, so the value
                // signed and the value sent as encryptedLivenessData are identical.
                verificationData = verificationLiveness;
                // The HMAC input is the encrypted liveness first and the encrypted image second,
                // under the "verification" label; changing the list order changes what is signed.
                hmac = deviceAuthenticator.getKeyExchange().sign(Arrays.asList(verificationData, encryptedImageData), "verification");
                jsonParams.put("hmac", StringUtils.toBase64(hmac));
                jsonParams.put("encryptedLivenessData", StringUtils.toBase64(verificationData));
                jsonParams.put("encryptedContent", StringUtils.toBase64(encryptedImageData));
            }

            if (networkData.containsKey("PARAM_FACE_DEVICE_TEMPLATE")) {
                jsonParams.put("encryptedTemplate", networkData.getString("PARAM_FACE_DEVICE_TEMPLATE"));
            }

        } catch (JSONException ex) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", ex);
        } catch (DeviceAuthenticatorException ex) {
            throw new CcmidDeviceAuthenticationException("Device authentication encryption exception", ex);
        }

        return jsonParams;
    }

    /**
     * Supplies the event that buildRequestBody places in the request JSON.
     */
    public NetworkEvent getVerifyEvent() {
        return NetworkEvent.VERIFY_FACE_DEVICE;
    }

    @Override
    public String buildRequestUrl(Context context, String ccmidUrl) {

        String url = null;

        // Only these five verify requests map to a path; any other NetworkRequest, such as
        // CREATE_FACE_DEVICE, returns null without applying a version.
        switch (request2) {

            case VERIFY_REGISTRATION_VERIFY_FACE_DEVICE:
                url = "api/{version}/transactions/registrations";
                break;
            case VERIFY_AUTHENTICATION_FACE_DEVICE:
                url = "api/{version}/transactions/authentications";
                break;
            case VERIFY_SIGNATURE_FACE_DEVICE:
                url = "api/{version}/transactions/signatures";
                break;
            case VERIFY_DELETE_FACE_DEVICE:
                url = "api/{version}/transactions/deleteKeyrings";
                break;
            case VERIFY_UPDATE_FACE_DEVICE:
                url = "api/{version}/transactions/updateAfs";
                break;
            default:
                return null;
        }

        // The {version} placeholder is filled with the API version stored for this account and
        // server URL.
        return applyVersion(url, AccountSettingsDAO.getInstance().getApiVersion(context, ccmidUrl));
    }
}
