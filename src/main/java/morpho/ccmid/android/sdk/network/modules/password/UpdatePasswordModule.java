/*
 * Changes an existing SRP password on the server for a transaction. updatePassword posts a payload
 * from buildUpdatePasswordPayload to the versioned updateAfs events endpoint. Like password
 * creation, the payload sends a fresh salt and an encrypted verifier computed from the keyring id,
 * the authentication data and that salt. It adds two values derived from the preceding SRP
 * context's password: one wrapped with the current context's password and one wrapped with the
 * authentication data. A 2xx reply gives an empty Bundle; otherwise handleFailure is called, and
 * null is returned if it does not throw.
 */
package morpho.ccmid.android.sdk.network.modules.password;

import android.content.Context;
import android.os.Bundle;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.CcmidTerminalPrefs;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.SP800SecureRandomHelper;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidServiceException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.api.network.SRPUtil;
import morpho.ccmid.sdk.data.Transaction;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

import util.crypto.CryptoUtils;

/**
 * Network module :
 * Request the update of the password authentication server side
 *
 */
public class UpdatePasswordModule extends GenericNetworkModule<Bundle> {

    public static final String LOG_TAG = UpdatePasswordModule.class.getSimpleName();

    /**
     * Instantiate the network engine modules.
     * @param context the Android context
     */
    public UpdatePasswordModule(Context context) {
        super(NetworkRequest.UPDATE_PASSWORD, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    /**
     * Change the password authentication with the CCMID server
     * @param networkParam the network parameter {@link NetworkParameter}
     * @return the result bundle {@link Bundle}
     * @throws CcmidException
     */
    public Bundle updatePassword(NetworkParameter networkParam) throws CcmidException {
        // There is no try block here, so every exception from payload building, including
        // IllegalArgumentException for a missing keyring or authentication data, reaches the
        // caller unchanged.
        Context context = networkParam.getContext();
        CryptoContext cryptoContext = networkParam.getCryptoContext();
        Bundle authData = networkParam.getBundle();
        Transaction transaction = networkParam.getTransaction();
        if(transaction == null) throw new IllegalArgumentException("Transaction can't be null");

        String registrationId = transaction.getId();

        NetworkEvent event = NetworkEvent.UPDATE_PASSWORD_SRP;
        String serverUrl = cryptoContext.getServerUrl();
        String serverPath = buildRequestUrl(context, serverUrl);
        String eventUrl = buildEventUrl(serverUrl, serverPath, registrationId, "events", event, context);
        JSONObject jsonRequest = buildUpdatePasswordPayload(networkParam, event);
        doPost(context, LOG_TAG, eventUrl, jsonRequest);

        // On success the response body is not parsed; only the status class is checked, e.g.
        // 204/100 = 2 succeeds and 409/100 = 4 fails.
        final int statusCode = getStatusCode();

        if ((statusCode / 100) == 2) {

            Bundle bundle = new Bundle();

            return bundle;
        }

        // If handleFailure returns without throwing, null is returned.
        handleFailure(cryptoContext, getStatusCode(), getLastError(), getResponseJson());
        return null;
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        // applyVersion fills {version} with the API version stored for this server URL, giving the
        // updateAfs path.
        return applyVersion("api/{version}/transactions/updateAfs", AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
    }

    /**
     * Requires KEYRING_ID and AUTHENTICATION_DATA in the bundle, and a crypto context whose
     * preceding SRP context supplies the old password; the new verifier is encrypted under the
     * current context.
     */
    public JSONObject buildUpdatePasswordPayload(NetworkParameter networkParam, NetworkEvent event) throws CcmidRequestValidationFailureException, CcmidServiceException {

        Context context = networkParam.getContext();
        CryptoContext cryptoContext = networkParam.getCryptoContext();
        Bundle authData = networkParam.getBundle();
        JSONObject jsonRequest = buildRequestJson(event, authData);

        try {
            // If this is null, the later getPassword calls throw NullPointerException, which none
            // of the catches below handles.
            CryptoContext oldCC = cryptoContext.getPrecedentSRPContext();

            byte[] authenticationData = authData.getByteArray("AUTHENTICATION_DATA");
            String keyringId = authData.getString("KEYRING_ID");
            if(keyringId == null) throw new IllegalArgumentException("Keyring can't be null");
            if(authenticationData == null) throw new IllegalArgumentException(("Authentication data can't be null"));

            String srpKeyLength;
            // A key size saved in terminal preferences takes precedence over the crypto context's
            // value.
            if(CcmidTerminalPrefs.getInstance(context).isSrpKeySizeSet()){
                srpKeyLength = CcmidTerminalPrefs.getInstance(context).getSrpKeySize();
            } else {
                srpKeyLength = cryptoContext.getSrpKey();
            }

            MessageDigest digest = SRPUtil.getMessageDigest();

            // The same fresh salt is both sent as zkPinSalt and used in computeVerifier, so salt
            // and verifier stay paired.
            byte[] saltBytes = SP800SecureRandomHelper.generateRandomBytes();
            String salt = new String(Base64.encodeBase64(saltBytes));
            jsonRequest.put("zkPinSalt", salt);

            BigInteger bigInteger = SRPUtil.computeVerifier(digest, keyringId.getBytes(), authenticationData, saltBytes, srpKeyLength);
            byte[] verifier = SRPUtil.asUnsignedByteArray(bigInteger);
            final byte[] encryptVerifier = cryptoContext.encryptData(verifier, useKeyDerivation);

            String zkPin = new String(Base64.encodeBase64(encryptVerifier));
            jsonRequest.put("encryptedZkPin", zkPin);

            // The old password is wrapped by kdfEncrypt with the current password, encrypted under
            // the current context, and sent as encryptedKdfAppKeyOldPin.
            final byte[] encOldPassword= cryptoContext.encryptData(CryptoUtils.kdfEncrypt(oldCC.getPassword(), cryptoContext.getPassword()), useKeyDerivation);

            String kdfActivationCodePin = new String(Base64.encodeBase64(encOldPassword));
            jsonRequest.put("encryptedKdfAppKeyOldPin", kdfActivationCodePin);

            // The old password is wrapped again, this time with the authentication data, and sent
            // as encryptedKdfAppKeyPin.
            final byte[] encTK = cryptoContext.encryptData(CryptoUtils.kdfEncrypt(oldCC.getPassword(), authenticationData), useKeyDerivation);

            String kdfAppKeyPin = new String(Base64.encodeBase64(encTK));
            jsonRequest.put("encryptedKdfAppKeyPin", kdfAppKeyPin);

            return jsonRequest;

        } catch (NoSuchAlgorithmException e) {
            // Mapped the same way as in password creation; NoSuchAlgorithmException is caught
            // before its superclass GeneralSecurityException, as Java requires.
            throw new CcmidServiceException("Unable to instanciate algorithm", e);
        } catch (JSONException e) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        } catch (GeneralSecurityException e) {
            throw new CcmidServiceException("Unable to secure data", e);
        }
    }

}
