/*
 * Creates the PIN credential for a registration transaction. It builds a CREATE_PIN_SRP body and
 * posts it to the registrations endpoint, and on a 2xx reply stores offline authentication data
 * for the keyring and returns accepted enrolment data. Building the body makes a new random salt
 * and saves it locally per keyring. From the PIN it computes the SRP verifier and two key
 * derivations, one from the activation password and one from the app key, each encrypted with the
 * CryptoContext and sent in Base64. Any non-Ccmid exception, runtime ones included, comes back as
 * CcmidRequestValidationFailureException.
 */
package morpho.ccmid.android.sdk.network.modules.pin;

import android.content.Context;
import android.os.Bundle;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.responses.EnrolmentData;
import morpho.ccmid.android.sdk.network.responses.IEnrolmentData;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.CcmidTerminalPrefs;
import morpho.ccmid.android.sdk.storage.OfflineAuthenticationHolder;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.SP800SecureRandomHelper;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidServiceException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.api.network.SRPUtil;
import morpho.ccmid.sdk.data.RegistrationTransaction;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

import util.crypto.CryptoUtils;

public class CreatePinInstanceModule extends GenericNetworkModule<Bundle> {

    public static final String LOG_TAG = "CreatePinInstanceModule";

    /**
     * Static, so one value is shared by every instance; each call to buildPinRequestBody
     * overwrites it with the encrypted app-key derivation it just sent.
     */
    public static String lastEncryptedKdfAppKeyPin;

    public CreatePinInstanceModule(Context context) {
        // The request kind is fixed to CREATE_PIN_SRP and the synchronous client comes from the
        // NetworkEngine singleton.
        super(NetworkRequest.CREATE_PIN_SRP, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    public Bundle runRequest(final NetworkParameter param) throws CcmidException {
        try {
            // get parameters
            final Context context = param.getContext();
            final CryptoContext cryptoContext = param.getCryptoContext();
            final Bundle parameters = param.getParameters();
            RegistrationTransaction transaction;

            final NetworkEvent event = NetworkEvent.CREATE_PIN_SRP;

            // The cast requires a RegistrationTransaction; another type, or a null transaction at
            // getId, ends in the generic catch and is wrapped.
            transaction = (RegistrationTransaction) param.getTransaction();
            final String transactionId = transaction.getId();

            final String url = cryptoContext.getServerUrl();

            String urlRequest = buildRequestUrl(context, url);

            final String httpRequest = buildEventUrl(url, urlRequest, transactionId, "events", event, context);

            final JSONObject body = buildPinRequestBody(param, event);

            if (parameters.containsKey("UNIQUE_ID")) {

                // A JSONException here is only printed, so the request is still sent without
                // UNIQUE_ID.
                try {
                    body.put("UNIQUE_ID", parameters.getString("UNIQUE_ID"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            doPost(context, LOG_TAG, httpRequest, body);

            int code = getStatusCode();
            JSONObject responseJson = getResponseJson();

            // status codes between 200 and 300 are ok
            // otherwise, raise an exception
            if ((code / 100) == 2) {
                final Bundle bundle = new Bundle();
                bundle.putParcelable("ENROLMENT_DATA", new EnrolmentData(0, 1, IEnrolmentData.STATUS_ENROLLMENT.ACCEPTED, ""));
                // Offline authentication data is stored only after the server has accepted the
                // PIN.
                storeOfflineAuthData(context, cryptoContext, transaction.getKeyring().getId());
                return bundle;
            } else {
                handleFailure(cryptoContext, getStatusCode(), getLastError(), getResponseJson());
            }

            return null;

        } catch (CcmidException bpe) {
            // Ccmid exceptions are rethrown first so the catch-all below does not wrap them.
            throw bpe;
        } catch (Exception e) {
            // Add a global exception to wrap any kind of exception during the
            // whole request
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        }
    }

    /**
     * Adds zkPinSalt, encryptedZkPin, encryptedKdfActivationCodePin and encryptedKdfAppKeyPin to
     * the base request JSON. KEYRING_ID and AUTHENTICATION_DATA are mandatory. Each encryption
     * uses this.useKeyDerivation from the base class.
     */
    public JSONObject buildPinRequestBody(final NetworkParameter param, final NetworkEvent event) throws CcmidRequestValidationFailureException, CcmidServiceException {
        final Context context = param.getContext();
        final CryptoContext cryptoContext = param.getCryptoContext();
        final Bundle parameters = param.getParameters();
        final JSONObject request = buildRequestJson(event, parameters);
        try {
            final byte[] setPin = parameters.getByteArray("AUTHENTICATION_DATA");

            // The app key is the TK string from TidTkHolder, turned into bytes with the platform
            // default charset.
            byte[] appKey = TidTkHolder.getInstance(context).getTk().getBytes();
            String srpKeyEnv;

            // mandatory parameters
            final String keyringId = parameters.getString("KEYRING_ID");

            if (keyringId == null) {
                throw new IllegalArgumentException("Keyring can't be null");
            }

            if (setPin == null) {
                throw new IllegalArgumentException("Authentication data can't be null");
            }
            // A key size stored in preferences overrides the CryptoContext's own value, as in the
            // SRP init step.
            if (CcmidTerminalPrefs.getInstance(context).isSrpKeySizeSet()) {
                srpKeyEnv = CcmidTerminalPrefs.getInstance(context).getSrpKeySize();
            } else {
                srpKeyEnv = cryptoContext.getSrpKey();

            }

            // parameters for Crypto
            final MessageDigest digest = SRPUtil.getMessageDigest();

            // build verifier
            byte[] salt = SP800SecureRandomHelper.generateRandomBytes();

            // save the pin salt for the keyring
            final OfflineAuthenticationHolder offlineAuthenticationHolder = OfflineAuthenticationHolder.getInstance(context);
            offlineAuthenticationHolder.savePinSaltData(salt, keyringId);

            //JSON request attributes
            final String saltString = new String(Base64.encodeBase64(salt));

            request.put("zkPinSalt", saltString);

            // The keyring id bytes serve as the SRP identity, and the verifier depends on
            // identity, PIN, salt and the selected key size.
            java.math.BigInteger verifier = SRPUtil.computeVerifier(digest, keyringId.getBytes(), setPin, salt, srpKeyEnv);

            // The verifier is turned into an unsigned byte array, so no extra sign byte goes into
            // the encryption.
            final byte[] encryptedZkPin = cryptoContext.encryptData(SRPUtil.asUnsignedByteArray(verifier), this.useKeyDerivation);

            String encryptedZkPinString = new String(Base64.encodeBase64(encryptedZkPin));

            //JSON request attributes
            request.put("encryptedZkPin", encryptedZkPinString);

            // This derivation mixes the CryptoContext password with the PIN.
            final byte[] setPinkdfTk = CryptoUtils.deriveKey(cryptoContext.getPassword(), setPin);
            final byte[] kdfActivationCodePin = cryptoContext.encryptData(setPinkdfTk, this.useKeyDerivation);

            final String encryptedKdfActivationCodePinString = new String(
                    Base64.encodeBase64(kdfActivationCodePin));

            //JSON request attributes
            request.put("encryptedKdfActivationCodePin", encryptedKdfActivationCodePinString);

            final byte[] setPinAppKey = CryptoUtils.deriveKey(appKey, setPin);
            final byte[] kdfAppKeyPin = cryptoContext.encryptData(setPinAppKey, this.useKeyDerivation);
            final String encryptedKdfAppKeyPinString = new String(Base64.encodeBase64(kdfAppKeyPin));

            lastEncryptedKdfAppKeyPin = encryptedKdfAppKeyPinString;
            //JSON request attributes
            request.put("encryptedKdfAppKeyPin", encryptedKdfAppKeyPinString);

        } catch (NoSuchAlgorithmException e) {
            throw new CcmidServiceException("Unable to instanciate algorithm", e);
        } catch (JSONException e) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        } catch (GeneralSecurityException e) {
            throw new CcmidServiceException("Unable to secure data", e);
        }
        return request;
    }

    /**
     * Registration events go under transactions/registrations, and applyVersion fills the
     * {version} placeholder with the API version stored for this server URL.
     */
    @Override
    public String buildRequestUrl(final Context context, final String ccmidUrl) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append("api/{version}/transactions/registrations");

        final int requestEndUrl = AccountSettingsDAO.getInstance().getApiVersion(context, ccmidUrl);
        String requestUrlRet = applyVersion(requestUrl.toString(), requestEndUrl);
        return requestUrlRet;
    }

}
