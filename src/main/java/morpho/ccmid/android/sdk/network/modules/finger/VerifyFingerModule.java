/*
 * Posts a finger-device verify event for a transaction and, on a 2xx reply, stores any returned
 * device token and attaches a freshly generated roaming crypto context to the caller's
 * CryptoContext. verifyFinger resolves the endpoint through buildRequestUrl, which switches on the
 * request field, then has buildVerifyRequest assemble the JSON body before the inherited doPost.
 * The body gains an encrypted derived app key and a client challenge only when the params carry
 * AUTHENTICATION_DATA. Non-2xx replies go to the inherited handleFailure.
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
import morpho.ccmid.sdk.data.authenticators.FingerAuthenticatorFactor;
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONObject;

import util.crypto.CryptoUtils;
import util.deviceauth.EnvironmentAuthenticator;

public class VerifyFingerModule extends GenericNetworkModule<Bundle> {
    public static final String TAG = "VerifyFingerModule";
    /**
     * Set once by the constructor; buildRequestUrl switches on it, so only the five
     * VERIFY_*_FINGER constants it lists produce a URL.
     */
    public NetworkRequest request;

    public VerifyFingerModule(NetworkRequest request, NetworkClient client) {
        super(request, client);
        this.request = request;
    }

    /**
     * Sends the finger device verify event for the transaction and, on success, updates the device token
     * and sets up a new roaming crypto context.
     */
    public Bundle verifyFinger(NetworkParameter parameter) throws CcmidException {
        JSONObject response;
        try {
            Context context = parameter.getContext();
            CryptoContext cryptoContext = parameter.getCryptoContext();
            Bundle params = parameter.getParams();
            Transaction transaction = parameter.getTransaction();
            // The IllegalArgumentException raised here is rewrapped by the generic catch below as
            // CcmidRequestValidationFailureException.
            if(transaction==null)
                throw new IllegalArgumentException("Transaction can't be null");
            NetworkEvent networkEvent = NetworkEvent.VERIFY_FINGER_DEVICE;
            String tid= transaction.getId();

            //build request url
            String requestUrl = buildRequestUrl(context, cryptoContext.getServerUrl());

            //build event url for the transaction
            String url = buildEventUrl(cryptoContext.getServerUrl(), requestUrl, tid, "events", networkEvent,context);

            // This local body shadows the request field; buildRequestUrl already ran above and
            // read the field, not this object.
            JSONObject request = buildVerifyRequest(parameter,networkEvent);
            // UNIQUE_ID is copied only when present and non-null; otherwise the body has no such
            // key.
            if (params.containsKey("UNIQUE_ID")
                && params.getString("UNIQUE_ID") != null) {
                request.put("UNIQUE_ID", params.getString("UNIQUE_ID"));
            }
            doPost(context, TAG, url, request);
            final int statusCode = getStatusCode();
            response = getResponseJson();
            // Integer division groups the status by hundreds: 200 and 204 give 2 and succeed,
            // while 301 gives 3 and 404 gives 4 and go to handleFailure.
            if (statusCode / 100 == 2) {
                if(response.has("encryptedDeviceToken")){
                    byte[] encryptedDeviceToken = Base64.decodeBase64(response.getString("encryptedDeviceToken").getBytes());
                    try {
                        ((EnvironmentAuthenticator)parameter.getEnvironmentAuthenticator()).getKeyExchange().storeDeviceToken(encryptedDeviceToken);
                    } catch (IllegalStateException | DeviceAuthenticatorException e) {
                    	// A failed token store is only logged, so the roaming context below is
                    	// still created; a ClassCastException from the cast above is not caught
                    	// here and reaches the outer catch.
                    	LogUtil.log(Log.ERROR, TAG, "Unable to update device token", e);
                    }
                }
                // Each success makes a new 32-byte random transcipher key and derives kdfTrans
                // from it with the bytes of "1234"; both go into a new RoamingCryptoContext set on
                // the caller's CryptoContext.
                byte[] transcipherKey = SP800SecureRandomHelper.generateRandomBytes(32);
                byte[] kdfTrans = CryptoUtils.deriveKey(transcipherKey, "1234".getBytes());

                RoamingCryptoContext rcCtx = new RoamingCryptoContext();
                rcCtx.setTranscipherKey(transcipherKey);
                rcCtx.setKdfTrans(kdfTrans);
                cryptoContext.setRoamingCryptoContext(rcCtx);

                // Success returns no data; the results live in the token store and the updated
                // CryptoContext.
                final Bundle bundle = new Bundle();
                return bundle;
            } else {
                handleFailure(cryptoContext, getStatusCode(), getLastError(), response);
            }
        } catch (CcmidException e) {
            // CcmidException, including one from buildVerifyRequest, passes through unchanged so
            // only other exceptions get wrapped.
            throw e;
        } catch (Exception e) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        }
        // we must not reach this, a server error message is thrown before
        return null;
    }

    /**
     * Without AUTHENTICATION_DATA in params the base body from buildRequestJson is returned as is.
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
                // The key is derived from the stored TK bytes with the application instance id,
                // then encrypted through the CryptoContext with the inherited useKeyDerivation
                // flag; the encrypted bytes are sent and also serve as the default challenge.
                byte[] kdfAppKey = CryptoUtils.deriveKey(tk, appInstanceId.getBytes());
                kdfAppKey = cryptoContext.encryptData(kdfAppKey, useKeyDerivation);

                request.put("encryptedKdfAppKey", StringUtils.bytesToString(kdfAppKey));
                byte[] clientChallenge = kdfAppKey;
                // Bundle.getBoolean yields false for a missing key, so an absent status takes the
                // filler branch.
                if(params.getBoolean("FINGERPRINT_AUTH_SUCCESS_STATUS")){
	                // Only a server supporting PSD_FINGER gets the finger factor's own challenge
	                // instead; the cast needs the FINGER_DEVICE factor to be a
	                // FingerAuthenticatorFactor.
	                if(VersionUtils.serverSupportsFunctionality(context, cryptoContext.getServerUrl(), VersionUtils.ServerFunctionality.PSD_FINGER)){
	                    FingerAuthenticatorFactor fingerDeviceAuthenticatorFactor = (FingerAuthenticatorFactor) transaction.getAuthenticatorFactor(IAuthenticatorFactor.TYPE.FINGER_DEVICE);
                        clientChallenge = fingerDeviceAuthenticatorFactor.getFingerDeviceChallenge();
	                }
                    // The Signature must already be initialised for signing, or update throws and
                    // the catch below wraps it.
                    Signature signature = parameter.getSignature();
                    signature.update(clientChallenge);
                    byte[] signedChallenge = signature.sign();
                    request.put("clientChallenge", StringUtils.bytesToString(signedChallenge));
                }
                else {
                    // The field is still filled on failure: a 256-byte array whose first 46 bytes
                    // hold the marker text and the other 210 stay zero; a marker over 256 bytes
                    // would make arraycopy throw.
                    byte[] trashDataSignature = new byte[256];
                    byte[] trashData = "DUMMY_CHALLENGE_FOR_FINGER_DEVICE_AUTH_FAILURE".getBytes();
                    System.arraycopy(trashData, 0, trashDataSignature, 0, trashData.length);
                    request.put("clientChallenge", StringUtils.bytesToString(trashDataSignature));
                }
            } catch (Exception e) {
                // A missing application instance, TK or factor, or a signing error, all end here
                // as CcmidException.
                throw new CcmidException("Error building JSON request", e);
            }
        }
        return request;
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        String requestUrl = null;
        // For example VERIFY_SIGNATURE_FINGER picks the signatures template, which is then passed
        // to applyVersion with the API version stored for this server.
        switch (request) {
            case VERIFY_AUTHENTICATION_FINGER:
                requestUrl = "api/{version}/transactions/authentications";
                break;
            case VERIFY_REGISTRATION_VERIFY_FINGER:
                requestUrl = "api/{version}/transactions/registrations";
                break;
            case VERIFY_SIGNATURE_FINGER:
                requestUrl = "api/{version}/transactions/signatures";
                break;
            case VERIFY_DELETE_FINGER:
            	requestUrl = "api/{version}/transactions/deleteKeyrings";
            	break;
            case VERIFY_UPDATE_FINGER:
                requestUrl = "api/{version}/transactions/updateAfs";
                break;
            // Other requests leave requestUrl null, which is returned without reading the API
            // version.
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
