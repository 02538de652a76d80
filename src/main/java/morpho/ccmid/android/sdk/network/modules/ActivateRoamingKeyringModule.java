/*
 * Asks the ccmid server to roam a keyring by posting a ROAM_KEYRING event on a registration
 * transaction, with a body of values encrypted under the request's CryptoContext.
 * buildRoamingRequestBody derives an SRP verifier, an unlock key, a transcipher key and the app
 * instance id, then encrypts and Base64-encodes each one into the JSON. On a 2xx reply, execute
 * stores the enhanced-key-encryption flag, optional enrolment data, a decrypted PIN salt and
 * offline authentication data, and returns a result bundle. Other statuses go to handleFailure.
 * Exceptions that are not CcmidException become CcmidRequestValidationFailureException.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import lombok.SneakyThrows;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.responses.EnrolmentData;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.CcmidTerminalPrefs;
import morpho.ccmid.android.sdk.storage.OfflineAuthenticationHolder;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.SP800SecureRandomHelper;
import morpho.ccmid.android.sdk.util.VersionUtils;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidNetworkException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidServiceException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.api.network.SRPUtil;
import morpho.ccmid.sdk.data.RegistrationTransaction;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

import util.crypto.CryptoUtils;

public class ActivateRoamingKeyringModule extends GenericNetworkModule<Bundle> {

    public static final String moduleName = "ActivateRoamingKeyringModule";

    public ActivateRoamingKeyringModule(Context context) {
        super(NetworkRequest.ACTIVATE_ROAMING_KEYRING, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    public String buildRequestUrl(Context context, String baseUrl) {
        return applyVersion("api/{version}/transactions/registrations",
                AccountSettingsDAO.getInstance().getApiVersion(context, baseUrl));
    }

    @SneakyThrows
    public Bundle execute(NetworkParameter networkParameter) {
        byte[] transcipherKey;
        boolean isEnhancedKeyEncryption;

        try {
            Context context = networkParameter.getContext();
            CryptoContext cryptoContext = networkParameter.getCryptoContext();
            Bundle data = networkParameter.getData();

            NetworkEvent networkEvent = NetworkEvent.ROAM_KEYRING;
            RegistrationTransaction transaction = (RegistrationTransaction) networkParameter.getTransaction();
            String url = buildEventUrl(cryptoContext.getServerUrl(), buildRequestUrl(context, cryptoContext.getServerUrl()), transaction.getId(), "events", networkEvent, context);
            // The flag defaults to false when the policy has no enhanced security block. The same
            // value decides whether the unlock key gets a second encryption layer and what is
            // stored locally after success.
            isEnhancedKeyEncryption = transaction.getKeyring().getPolicy().getEnhancedSecurity() != null ? transaction.getKeyring().getPolicy().getEnhancedSecurity().isEnhancedKeyEncryption() : false;
            // This is the raw key from the transaction; buildRoamingRequestBody derives the key
            // that is actually sent by combining it with the physical key.
            transcipherKey = transaction.getTranscipherKey();


            // The body is built first so that the optional UNIQUE_ID below is added to the
            // finished JSON.
            JSONObject body = buildRoamingRequestBody(networkParameter, transcipherKey, isEnhancedKeyEncryption, networkEvent);

            if (data.containsKey("UNIQUE_ID") && data.getString("UNIQUE_ID") != null) {
                try {
                    body.put("UNIQUE_ID", data.getString("UNIQUE_ID"));
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            doPost(context, moduleName, url, body);

            Bundle responseBundle = new Bundle();
            int responseCode = getStatusCode();
            // The status and response JSON are read once after the post and used by both branches.
            JSONObject response = getResponseJson();

            if (responseCode / 100 == 2) {
                // The setting is saved only on success, so the stored flag matches how the unlock
                // key in the accepted request was wrapped.
                AccountSettingsDAO.getInstance().setEnhKeyEncryption(context, transaction.getKeyring().getId(), isEnhancedKeyEncryption);
                // EnrolmentData is attached when at least one of the three fields is present and
                // not JSON null; otherwise the bundle has no ENROLMENT_DATA key.
                if ((response.has("encryptedTemplate") && !response.isNull("encryptedTemplate")
                        || response.has("zkAppKeySalt") && !response.isNull("zkAppKeySalt")
                        || response.has("encryptedMRZ") && !response.isNull("encryptedMRZ"))) {

                    responseBundle.putParcelable("ENROLMENT_DATA", new EnrolmentData(response));
                }
                // The salt is Base64-decoded and then decrypted. The boolean given to decryptData
                // is true only when VersionUtils reports that this server supports
                // DEVICE_AUTH_SHA256. The decrypted salt is saved under the keyring id.
                if (response.has("encryptedPinSalt")) {
                    byte[] kdfPinSalt = cryptoContext.decryptData(Base64.decodeBase64(response.getString("encryptedPinSalt").getBytes()),
                            VersionUtils.serverSupportsFunctionality(context, cryptoContext.getServerUrl(),
                                    VersionUtils.ServerFunctionality.DEVICE_AUTH_SHA256));
                    OfflineAuthenticationHolder.getInstance(context).savePinSaltData(kdfPinSalt, transaction.getKeyring().getId());
                }

                // Offline authentication data is stored on every successful reply, whether or not
                // a PIN salt came back.
                storeOfflineAuthData(context, cryptoContext, transaction.getKeyring().getId());
                // UNIQUE_ID is echoed back to the caller in the result bundle, just as it was sent
                // in the request body.
                if (data.containsKey("UNIQUE_ID") && data.getString("UNIQUE_ID") != null) {
                    responseBundle.putString("UNIQUE_ID", data.getString("UNIQUE_ID"));
                }

                return responseBundle;
            } else {
                handleFailure(cryptoContext, getStatusCode(), getLastError(), getResponseJson());
            }
        } catch (CcmidException ex) {
            // CcmidExceptions from handleFailure or from the body builder pass through unchanged.
            // Other failures, such as the IllegalArgumentException for a missing keyring id or a
            // JSONException while reading the salt, are wrapped.
            throw ex;
        } catch (Exception ex) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", ex);
        }

        // Reached only when handleFailure returns without throwing.
        return null;
    }

    /**
     * Builds the event JSON and adds five Base64 fields and one plain Base64 field, each value
     * encrypted with cryptoContext and useKeyDerivation. KEYRING_ID is required.
     * NoSuchAlgorithmException and GeneralSecurityException map to CcmidServiceException, and
     * JSONException maps to CcmidRequestValidationFailureException.
     */
    public JSONObject buildRoamingRequestBody(NetworkParameter networkParameter, byte[] transcipherKey, boolean isEnhancedKeyEncryption, NetworkEvent networkEvent)
            throws CcmidRequestValidationFailureException, CcmidServiceException {

        Context context = networkParameter.getContext();
        CryptoContext cryptoContext = networkParameter.getCryptoContext();
        Bundle data = networkParameter.getData();

        JSONObject body = buildRequestJson(networkEvent, data);

        try {
            byte[] physicalKey = data.getByteArray("AUTHENTICATION_DATA");
            // The tk bytes feed both the SRP verifier and the unlock-key derivation. The tid is
            // looked up for this crypto context's server URL.
            byte[] kdfAppInstanceId = TidTkHolder.getInstance(context).getTk().getBytes();
            byte[] tid = TidTkHolder.getInstance(context).getTid(cryptoContext.getServerUrl()).getBytes();
            String almaliasKs = data.getString("KEYRING_ID");

            if (almaliasKs == null) {
                throw new IllegalArgumentException("Keyring can't be null");
            }

            // When the bundle has no AUTHENTICATION_DATA, the bytes of a fixed literal are used as
            // the physical key for the transcipher-key derivation.
            if (physicalKey == null) {
                physicalKey = "12345678".getBytes();
            }

            String srpKeySize;
            // A key size set in the terminal preferences takes precedence over the one carried by
            // the crypto context.
            if (CcmidTerminalPrefs.getInstance(context).isSrpKeySizeSet()) {
                srpKeySize = CcmidTerminalPrefs.getInstance(context).getSrpKeySize();
            } else {
                srpKeySize = cryptoContext.getSrpKey();
            }

            MessageDigest digest = SRPUtil.getMessageDigest();
            // A new random salt is generated on each call and sent in plain Base64 as
            // zkAppKeySalt, alongside the encrypted verifier computed from that same salt.
            byte[] saltSRP = SP800SecureRandomHelper.generateRandomBytes();
            body.put("zkAppKeySalt", new String(Base64.encodeBase64(saltSRP)));


            // The verifier is a BigInteger, so it is converted to an unsigned byte array before it
            // is encrypted.
            java.math.BigInteger verifier = SRPUtil.computeVerifier(digest, almaliasKs.getBytes(), kdfAppInstanceId, saltSRP, srpKeySize);
            byte[] sdkEncryptedVerifier = cryptoContext.encryptData(SRPUtil.asUnsignedByteArray(verifier), useKeyDerivation);
            body.put("encryptedZkAppKey", new String(Base64.encodeBase64(sdkEncryptedVerifier)));


            // The unlock key is derived from the tk and the crypto context password. With enhanced
            // key encryption and a precedent SRP context, it is first encrypted by that context
            // and then again by the current one. With enhanced key encryption but no precedent
            // context, it gets only the outer layer.
            byte[] unlock_key = CryptoUtils.deriveKey(kdfAppInstanceId, cryptoContext.getPassword());
            if (isEnhancedKeyEncryption && cryptoContext.getPrecedentSRPContext() != null) {
                unlock_key = cryptoContext.getPrecedentSRPContext().encryptData(unlock_key, useKeyDerivation);
            }

            byte[] sdkEncryptedUnlockKey = cryptoContext.encryptData(unlock_key, useKeyDerivation);
            body.put("encryptedUnlockKey", new String(Base64.encodeBase64(sdkEncryptedUnlockKey)));

            //construction transcipherKey
            transcipherKey = CryptoUtils.deriveKey(transcipherKey, physicalKey);
            // The transcipherKey parameter was reassigned to the derived key just above. The
            // caller's variable in execute still refers to the original array.
            byte[] sdkEncryptedTranscipherKey = cryptoContext.encryptData(transcipherKey, useKeyDerivation);
            body.put("encryptedTranscipherKey", new String(Base64.encodeBase64(sdkEncryptedTranscipherKey)));


            // The tid is sent twice: once encrypted as encryptedAppInstanceId and once in plain
            // Base64 as appInstanceId.
            byte[] ciphertextInstanceId = cryptoContext.encryptData(tid, useKeyDerivation);
            body.put("encryptedAppInstanceId", new String(Base64.encodeBase64(ciphertextInstanceId)));
            body.put("appInstanceId", new String(Base64.encodeBase64(tid)));

            return body;
        } catch (NoSuchAlgorithmException e) {
            throw new CcmidServiceException("Unable to instanciate algorithm", e);
        } catch (JSONException e) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        } catch (GeneralSecurityException e) {
            throw new CcmidServiceException("Unable to secure data", e);
        }
    }
}
