/*
 * Posts a sensor-device verify event for a transaction and, on a 2xx reply, stores any returned
 * device token and attaches a new roaming crypto context to the caller's CryptoContext.
 * verifySensor gets the endpoint from buildRequestUrl, keyed on the request field, has
 * buildVerifyRequest build the JSON body, then posts through the inherited doPost. The challenge
 * logic reads the same FINGERPRINT_AUTH_SUCCESS_STATUS flag and PSD_FINGER capability as the
 * finger module but takes its challenge from the SENSOR_DEVICE factor. Non-2xx replies go to the
 * inherited handleFailure.
 */
package morpho.ccmid.android.sdk.network.modules.finger;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.security.Signature;

import morpho.ccmid.android.sdk.network.NetworkClient;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.ccmid.android.sdk.util.LogUtil;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.SP800SecureRandomHelper;
import morpho.ccmid.android.sdk.util.StringUtils;
import morpho.ccmid.android.sdk.util.VersionUtils;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.RoamingCryptoContext;
import morpho.ccmid.sdk.data.Transaction;
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor;
import morpho.ccmid.sdk.data.authenticators.SensorDeviceAuthenticatorFactor;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONObject;

import util.crypto.CryptoUtils;
import util.deviceauth.EnvironmentAuthenticator;

public class VerifySensorModule extends GenericNetworkModule<Bundle> {
    public static final String TAG = "VerifySensorModule";
    /**
     * Assigned by the constructor and read only by buildRequestUrl; just the five VERIFY_*_SENSOR
     * constants there yield a path.
     */
    public NetworkRequest request;

    public VerifySensorModule(NetworkRequest request, NetworkClient client) {
        super(request, client);
        this.request = request;
    }

    /**
     * Sends the sensor device verify event for the transaction and, on success, updates the device token
     * and sets up a new roaming crypto context.
     */
    public Bundle verifySensor(NetworkParameter parameter) throws CcmidException {
        JSONObject response;
        try {
            Context context = parameter.getContext();
            CryptoContext cryptoContext = parameter.getCryptoContext();
            Bundle params = parameter.getParams();
            Transaction transaction = parameter.getTransaction();
            // A null transaction throws IllegalArgumentException, which the generic catch turns
            // into CcmidRequestValidationFailureException.
            if(transaction==null)
                throw new IllegalArgumentException("Transaction can't be null");
            final String tid = transaction.getId();
            NetworkEvent networkEvent = NetworkEvent.VERIFY_SENSOR_DEVICE;
            //build request url
            String requestUrl = buildRequestUrl(context, cryptoContext.getServerUrl());

            //build event url for the transaction
            String url = buildEventUrl(cryptoContext.getServerUrl(), requestUrl, tid, "events", networkEvent,context);
            // The local JSON body hides the request field, but the URL was already built from the
            // field above.
            JSONObject request = buildVerifyRequest(parameter,networkEvent);
            // UNIQUE_ID is added only when the key exists and its value is non-null.
            if (params.containsKey("UNIQUE_ID")
                && params.getString("UNIQUE_ID") != null) {
                request.put("UNIQUE_ID", params.getString("UNIQUE_ID"));
            }
            doPost(context, TAG, url, request);
            final int statusCode = getStatusCode();
            response = getResponseJson();
            // Status 2xx succeeds because integer division maps 200 to 299 onto 2; for example 500
            // gives 5 and goes to handleFailure.
            if (statusCode / 100 == 2) {
                if(response.has("encryptedDeviceToken")){
                    // The Base64 text is decoded to bytes before the key exchange stores it.
                    byte[] encryptedDeviceToken = Base64.decodeBase64(response.getString("encryptedDeviceToken").getBytes());
                    try {
                        ((EnvironmentAuthenticator)parameter.getEnvironmentAuthenticator()).getKeyExchange().storeDeviceToken(encryptedDeviceToken);
                    } catch (IllegalStateException | DeviceAuthenticatorException e) {
                        // A token store failure is logged and ignored, so success still returns; a
                        // failing cast on the authenticator is caught by the outer handler
                        // instead.
                        LogUtil.log(Log.ERROR, TAG, "Unable to update device token", e);
                    }
                }
                // A fresh 32-byte random transcipher key and the kdfTrans derived from it with the
                // bytes of "1234" are placed in a new RoamingCryptoContext on every success.
                byte[] transcipherKey = SP800SecureRandomHelper.generateRandomBytes(32);
                byte[] kdfTrans = CryptoUtils.deriveKey(transcipherKey, "1234".getBytes());

                RoamingCryptoContext rcCtx = new RoamingCryptoContext();
                rcCtx.setTranscipherKey(transcipherKey);
                rcCtx.setKdfTrans(kdfTrans);
                cryptoContext.setRoamingCryptoContext(rcCtx);

                // The empty Bundle signals success; the effects are on the token store and
                // CryptoContext.
                final Bundle bundle = new Bundle();
                return bundle;
            } else {
                handleFailure(cryptoContext, getStatusCode(), getLastError(), response);
            }
        } catch (CcmidException e) {
            // Rethrowing first keeps CcmidException, such as one from buildVerifyRequest, from
            // being wrapped by the generic catch.
            throw e;
        } catch (Exception e) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        }
        // we must not reach this, a server error message is thrown before
        return null;
    }

    /**
     * Adds encryptedKdfAppKey and clientChallenge only when params contain AUTHENTICATION_DATA;
     * otherwise the buildRequestJson body is returned unchanged.
     */
    public JSONObject buildVerifyRequest(NetworkParameter parameter, NetworkEvent networkEvent) throws CcmidException {
        Context context = parameter.getContext();
        CryptoContext cryptoContext = parameter.getCryptoContext();
        Bundle params = parameter.getParams();
        JSONObject request = buildRequestJson(networkEvent, params);

        if (params.containsKey("AUTHENTICATION_DATA")) {
            Transaction transaction = parameter.getTransaction();
            try {
                String appInstanceId = transaction.getApplicationInstance().getId();
                byte[] tk = TidTkHolder.getInstance(context).getTk().getBytes();
                byte[] kdfAppKey = CryptoUtils.deriveKey(tk, appInstanceId.getBytes());
                // The derived key uses the TK bytes and the application instance id, is then
                // encrypted with the inherited useKeyDerivation flag, and becomes both the sent
                // field and the default challenge.
                kdfAppKey = cryptoContext.encryptData(kdfAppKey, useKeyDerivation);

                request.put("encryptedKdfAppKey", StringUtils.bytesToString(kdfAppKey));
                byte[] clientChallenge = kdfAppKey;
                // A missing status key reads as false in a Bundle and leads to the filler branch.
                if(params.getBoolean("FINGERPRINT_AUTH_SUCCESS_STATUS")){
                    // With PSD_FINGER support the challenge comes from the SENSOR_DEVICE factor,
                    // which must be a SensorDeviceAuthenticatorFactor or the cast throws.
                    if(VersionUtils.serverSupportsFunctionality(context, cryptoContext.getServerUrl(), VersionUtils.ServerFunctionality.PSD_FINGER)){
                        SensorDeviceAuthenticatorFactor sensorDeviceAuthenticatorFactor = (SensorDeviceAuthenticatorFactor) transaction.getAuthenticatorFactor(IAuthenticatorFactor.TYPE.SENSOR_DEVICE);
                        clientChallenge = sensorDeviceAuthenticatorFactor.getSensorDeviceChallenge();
                    }
                    // The Signature must already be initialised for signing; otherwise update
                    // throws and the error is wrapped below.
                    Signature signature = parameter.getSignature();
                    signature.update(clientChallenge);
                    byte[] signedChallenge = signature.sign();
                    request.put("clientChallenge", StringUtils.bytesToString(signedChallenge));
                }
                else {
                    // On a failed check the field holds 256 bytes: 46 bytes of marker text
                    // followed by 210 zeros, keeping clientChallenge present; a marker longer than
                    // the array would make arraycopy throw.
                    byte[] trashDataSignature = new byte[256];
                    byte[] trashData = "DUMMY_CHALLENGE_FOR_FINGER_DEVICE_AUTH_FAILURE".getBytes();
                    System.arraycopy(trashData, 0, trashDataSignature, 0, trashData.length);
                    request.put("clientChallenge", StringUtils.bytesToString(trashDataSignature));
                }
            } catch (Exception e) {
                // Any error in this block, from a null instance, TK or factor to a signing
                // failure, surfaces as CcmidException.
                throw new CcmidException("Error building JSON request", e);
            }
        }
        return request;
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        String requestUrl = null;
        // For example VERIFY_UPDATE_SENSOR selects the updateAfs template, which is passed to
        // applyVersion with the API version stored for this server.
        switch (request) {
            case VERIFY_AUTHENTICATION_SENSOR:
                requestUrl = "api/{version}/transactions/authentications";
                break;
            case VERIFY_REGISTRATION_VERIFY_SENSOR:
                requestUrl = "api/{version}/transactions/registrations";
                break;
            case VERIFY_SIGNATURE_SENSOR:
                requestUrl = "api/{version}/transactions/signatures";
                break;
            case VERIFY_DELETE_SENSOR:
                requestUrl = "api/{version}/transactions/deleteKeyrings";
                break;
            case VERIFY_UPDATE_SENSOR:
                requestUrl = "api/{version}/transactions/updateAfs";
                break;
            // Unlisted requests keep requestUrl null, so null is returned and the API version is
            // never read.
            default:
                // this request is not supported
        }
        if (requestUrl != null) {
            int apiVersion = AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl);
            return applyVersion(requestUrl, apiVersion);
        }
        return requestUrl;
    }
}
