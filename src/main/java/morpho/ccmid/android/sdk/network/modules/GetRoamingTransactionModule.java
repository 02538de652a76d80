/*
 * Requests a roaming transaction by posting a payload built by buildRoamingPayload to the
 * versioned transactions/roaming path. That payload carries the keyring id, optional face and eDoc
 * fields, and the unlock and transcipher keys from the roaming crypto context, each encrypted and
 * Base64-encoded. On a 2xx reply exec builds a RoamingTransaction, attaches the caller's app
 * instance session id and, when present, copies the roaming transcipher key. Other statuses go to
 * handleFailure.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidServiceException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.RoamingTransaction;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Get roaming transaction network module
 *
 *
 */
public class GetRoamingTransactionModule extends GenericNetworkModule<RoamingTransaction> {

    /**
     * Logger tag.
     */
    public static final String TAG = "GetRoamingTransactionModule";

    /**
     * Constructor
     *
     * @param context the Android context.
     */
    public GetRoamingTransactionModule(Context context) {
        // Takes the synchronous CCMID client from the NetworkEngine instance for the given
        // context.
        super(NetworkRequest.GET_ROAMING_TRANSACTION, NetworkEngine.getInstance(context)
                .getSyncHttpClientCcmid());
    }

    /**
     * Get the roaming transaction
     *
     */
    public RoamingTransaction exec(NetworkParameter networkParameter) throws CcmidServiceException {

        Context context = networkParameter.getContext();
        CryptoContext cryptoContext = networkParameter.getCryptoContext();
        Bundle bundle = networkParameter.getBundle();

        String appInstanceSessionId = bundle.getString("APP_INSTANCE_SESSION_ID");

        // Check input parameters
        if (appInstanceSessionId == null) {
            // Thrown before any work. It is an unchecked exception outside the declared
            // CcmidServiceException.
            throw new IllegalArgumentException("The session id is null");
        }

        // Get the keyring id from the bundle
        String keyringId = bundle.getString("KEYRING_ID");

        // Check input parameters
        if (keyringId == null) {
            // buildRoamingPayload repeats this check, but this one fires first.
            throw new IllegalArgumentException("The keyring id is null");
        }

        // Build and send the request
        String requestUrl = buildRequestUrl(context, cryptoContext.getServerUrl());
        // Null is passed for the last two buildUrl arguments, so the URL is just the server and
        // the versioned path.
        String url = buildUrl(cryptoContext.getServerUrl(), requestUrl, null, null);

        // Build the headers
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", "AppInstanceSession id=" + appInstanceSessionId);

        // Build the payload
        JSONObject source = buildRoamingPayload(networkParameter, null);
        // A JSON error while adding UNIQUE_ID is only printed, and the request goes ahead without
        // that field.
        if (bundle.containsKey("UNIQUE_ID") && bundle.getString("UNIQUE_ID") != null) {
            try {
                source.put("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }

        // Status and body read below come from this post.
        doPost(context, TAG, url, source, headers);

        // Process the response
        int statusCode = getStatusCode();
        JSONObject json = getResponseJson();

        // The whole 2xx range counts as success: 200/100 = 2.
        if (statusCode / 100 == 2) {
            // Get server TID
            String serverTid = TidTkHolder.getInstance(context).getTid(cryptoContext.getServerUrl());

            // The flag passed here is the same inherited useKeyDerivation used when encrypting the
            // payload.
            RoamingTransaction transaction = new RoamingTransaction(json, cryptoContext, serverTid, useKeyDerivation);
            // The transaction keeps the session id from the bundle so later calls on it can reuse
            // that session.
            transaction.getSessionContext().setAppInstanceSessionId(appInstanceSessionId);

            // The roaming context is re-checked here because it is read again rather than taken
            // from the payload step.
            if (cryptoContext.getRoamingCryptoContext() != null) {
                transaction.setTranscipherKey(cryptoContext.getRoamingCryptoContext().getTranscipherKey());
            }

            return transaction;
        } else {
            handleFailure(cryptoContext, getStatusCode(), getLastError(), json);
        }

        return null;
    }

    /**
     * networkEvent is only forwarded to buildRequestJson; exec passes null. Encryption order
     * matters: the optional enhanced layer comes before the current-context layer.
     */
    public JSONObject buildRoamingPayload(NetworkParameter networkParameter, NetworkEvent networkEvent)
            throws CcmidRequestValidationFailureException, CcmidServiceException {

        Context context = networkParameter.getContext();
        CryptoContext cryptoContext = networkParameter.getCryptoContext();
        Bundle bundle = networkParameter.getBundle();

        // Build generic payload
        JSONObject source = buildRequestJson(networkEvent, bundle);

        try {
            String keyringId = bundle.getString("KEYRING_ID");
            if (keyringId == null) {
                // This unchecked exception passes through the catches below and reaches the
                // caller.
                throw new IllegalArgumentException("Keyring can't be null");
            }

            if (cryptoContext.getRoamingCryptoContext() == null) {
                // Without a roaming crypto context there are no keys to send, so the payload is
                // refused.
                throw new CcmidServiceException("Invalid roaming context");
            }

            byte[] kdfTk = cryptoContext.getRoamingCryptoContext().getKdfTk();
            byte[] kdfTrans = cryptoContext.getRoamingCryptoContext().getKdfTrans();

            // finalKdfTk starts as the raw key and is replaced only when enhanced encryption
            // applies.
            byte[] finalKdfTk = kdfTk;
            if (kdfTk != null) {
                // When enhanced key encryption is on for this keyring, the key is first encrypted
                // with the precedent SRP context, then encrypted again with the current context,
                // giving two layers instead of one.
                if (AccountSettingsDAO.getInstance().getEnhKeyEncryption(context, keyringId)) {
                    byte[] tempTk = cryptoContext.getPrecedentSRPContext().encryptData(kdfTk, useKeyDerivation);
                    finalKdfTk = tempTk;
                }
                byte[] encryptedUnlockKey = cryptoContext.encryptData(finalKdfTk, useKeyDerivation);
                // The ciphertext is sent as a Base64 string.
                source.put("encryptedUnlockKey", new String(Base64.encodeBase64(encryptedUnlockKey)));
            } else {
                // org.json removes a key that is put with a null value, so no encryptedUnlockKey
                // field is sent in this case.
                source.put("encryptedUnlockKey", null);
            }

            if (kdfTrans != null) {
                // The transcipher key gets only the current-context encryption, never the enhanced
                // layer, and the field is omitted when the key is null.
                byte[] encryptedTranscipherKey = cryptoContext.encryptData(kdfTrans, useKeyDerivation);
                source.put("encryptedTranscipherKey",
                        new String(Base64.encodeBase64(encryptedTranscipherKey)));
            }

            // Each face and eDoc value is copied unchanged under a new field name, and only when
            // its bundle key is present.
            if (bundle.containsKey("PARAM_FACE_DEVICE_TEMPLATE")) {
                source.put("encFaceTemplate", bundle.getString("PARAM_FACE_DEVICE_TEMPLATE"));
            }

            if (bundle.containsKey("PARAM_FACE_DEVICE_PHOTO")) {
                source.put("encFacePhoto", bundle.getString("PARAM_FACE_DEVICE_PHOTO"));
            }

            if (bundle.containsKey("PARAM_FACE_BIOMETRIC_ALGORITHM")) {
                source.put("biometricAlgorithm",
                        bundle.getString("PARAM_FACE_BIOMETRIC_ALGORITHM"));
            }

            if (bundle.containsKey("PARAM_EDOC_ENCRYPTED_MRZ")) {
                source.put("encryptedMRZ", bundle.getString("PARAM_EDOC_ENCRYPTED_MRZ"));
            }

            // The keyring id is written last and overrides any keyringId that buildRequestJson may
            // already have set.
            source.put("keyringId", keyringId);

        } catch (NoSuchAlgorithmException e1) {
            // NoSuchAlgorithmException is a GeneralSecurityException subclass, so it must be
            // caught before the general handler to keep its own message.
            throw new CcmidServiceException("Unable to instanciate algorithm", e1);
        } catch (JSONException e2) {
            // A JSONException here comes from building the request, although the message mentions
            // the server response.
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e2);
        } catch (GeneralSecurityException e) {
            // Any other crypto failure from either encryptData call lands here.
            throw new CcmidServiceException("Unable to secure data", e);
        }

        return source;
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        StringBuilder requestUrl = new StringBuilder();
        // API URI
        requestUrl.append("api/{version}/transactions/roaming");

        // Set version
        int version = AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl);
        // The template "api/{version}/transactions/roaming" is passed to applyVersion with the API
        // version stored for this server URL.
        String url = applyVersion(requestUrl.toString(), version);
        return url;
    }

}
