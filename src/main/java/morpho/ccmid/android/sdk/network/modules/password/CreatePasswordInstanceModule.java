/*
 * Registers a new SRP password on the server within a registration transaction.
 * createPasswordInstance posts a payload from buildCreatePasswordPayload to the versioned
 * registrations events endpoint. The payload holds a fresh random salt and the SRP verifier
 * computed from the keyring id, the authentication data and that salt. It also holds two secrets,
 * the crypto context's password and the stored tk, each passed through CryptoUtils.kdfEncrypt with
 * the authentication data and then through cryptoContext.encryptData. All four values are Base64
 * strings in the JSON. On a 2xx reply the caller gets a Bundle holding an accepted EnrolmentData;
 * other statuses go to handleFailure.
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
import morpho.ccmid.android.sdk.network.responses.EnrolmentData;
import morpho.ccmid.android.sdk.network.responses.IEnrolmentData;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.CcmidTerminalPrefs;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.SP800SecureRandomHelper;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidServiceException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.api.network.SRPUtil;
import morpho.ccmid.sdk.data.RegistrationTransaction;
import morpho.ccmid.sdk.data.Transaction;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

import util.crypto.CryptoUtils;

/**
 * Network module :
 * Request the creation of a SRP Password authentication server side
 *
 */
public class CreatePasswordInstanceModule extends GenericNetworkModule<Bundle> {

    public static final String LOG_TAG = CreatePasswordInstanceModule.class.getSimpleName();

    /**
     * Instantiate the network engine modules.
     * @param context the Android context
     */
    public CreatePasswordInstanceModule(Context context) {
        // Request type and client are fixed here: the CREATE_PASSWORD_SRP request and the engine's
        // synchronous client, so callers only supply a context.
        super(NetworkRequest.CREATE_PASSWORD_SRP, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    /**
     * Creates a password authentication with the CCMID server
     * @param networkParam the network parameter {@link NetworkParameter}
     * @return the result bundle {@link Bundle}
     * @throws CcmidException
     */
    public Bundle createPasswordInstance(NetworkParameter networkParam) throws CcmidException {
        try {
            Context context = networkParam.getContext();
            CryptoContext cryptoContext = networkParam.getCryptoContext();
            Bundle authData = networkParam.getBundle();

            NetworkEvent event = NetworkEvent.CREATE_PASSWORD_SRP;
            // The cast requires a RegistrationTransaction; another subtype throws
            // ClassCastException, and a null transaction fails at getId below, both turned into a
            // validation failure by the catch-all.
            Transaction transaction = (RegistrationTransaction) networkParam.getTransaction();
            String serverUrl = cryptoContext.getServerUrl();
            // Resolves to the overridden registrations path below, not the inherited one.
            String serverPath = buildRequestUrl(context, serverUrl);
            String registrationId = transaction.getId();
            String eventUrl = buildEventUrl(serverUrl, serverPath, registrationId, "events", event, context);
            JSONObject jsonRequest = buildCreatePasswordPayload(networkParam, event);
            doPost(context, LOG_TAG, eventUrl, jsonRequest);

            final int statusCode = getStatusCode();
            JSONObject response = getResponseJson();
            if ((statusCode / 100) == 2) {

                Bundle bundle = new Bundle();

                // The constructor arguments are fixed values; the status is ACCEPTED without
                // reading anything from the response body.
                EnrolmentData enrolmentData = new EnrolmentData(0, 1, IEnrolmentData.STATUS_ENROLLMENT.ACCEPTED ,"");

                // Callers read the result under the key ENROLMENT_DATA.
                bundle.putParcelable("ENROLMENT_DATA", enrolmentData);
                return bundle;
            }
            // If handleFailure returns without throwing, the method falls through to return null.
            handleFailure(cryptoContext, getStatusCode(), getLastError(), getResponseJson());
        } catch (CcmidException e) {
            // Rethrown as is, so SDK errors from payload building or handleFailure are not
            // rewrapped by the catch-all below.
            throw e;
        } catch (Exception e) {
            // Every other exception becomes a validation failure, including runtime ones such as
            // the IllegalArgumentException for a missing keyring or authentication data.
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        }

        return null;
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        // applyVersion fills the {version} placeholder with the API version that
        // AccountSettingsDAO holds for this server URL.
        return applyVersion("api/{version}/transactions/registrations", AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
    }

    /**
     * Build the <code>create password</code> request payload.
     * The payload must contains :
     * <ul>
     *     <li>salt used for srp calculation</li>
     *     <li>the verifier calculated</li>
     *     <li>the activation code encrypted with the pin</li>
     *     <li>the applicationKey encrypted with the pin</li>
     * </ul>
     * @param networkParam the network parameter {@link NetworkParameter}
     * @param event the event to be notified {@link NetworkEvent}
     * @return a {@link JSONObject}
     * @throws CcmidRequestValidationFailureException
     * @throws CcmidServiceException
     */
    public JSONObject buildCreatePasswordPayload(NetworkParameter networkParam, NetworkEvent event) throws CcmidRequestValidationFailureException, CcmidServiceException {
        Context context = networkParam.getContext();
        CryptoContext cryptoContext = networkParam.getCryptoContext();
        Bundle authData = networkParam.getBundle();
        // Starts from the generic event JSON and adds four fields; authData is dereferenced below,
        // so a null bundle throws NullPointerException.
        JSONObject jsonRequest = buildRequestJson(event, authData);

        try {

            byte[] authenticationData = authData.getByteArray("AUTHENTICATION_DATA");
            // String.getBytes here and for keyringId below uses the platform default charset,
            // which is UTF-8 on Android.
            byte[] tk = TidTkHolder.getInstance(context).getTk().getBytes();
            String keyringId = authData.getString("KEYRING_ID");
            // These checks run after tk is read, so a tk failure surfaces before a missing keyring
            // or authentication data does.
            if(keyringId == null) throw new IllegalArgumentException("Keyring can't be null");
            if(authenticationData == null) throw new IllegalArgumentException(("Authentication data can't be null"));

            String srpKeyLength;
            // A key size saved in terminal preferences overrides the one carried by the crypto
            // context; the chosen value feeds computeVerifier.
            if(CcmidTerminalPrefs.getInstance(context).isSrpKeySizeSet()){
                srpKeyLength = CcmidTerminalPrefs.getInstance(context).getSrpKeySize();
            } else {
                srpKeyLength = cryptoContext.getSrpKey();
            }

            MessageDigest digest = SRPUtil.getMessageDigest();

            // A new salt is drawn on each call. The same bytes are both sent as zkPinSalt and used
            // for the verifier, so the server holds the salt that matches the verifier.
            byte[] saltBytes = SP800SecureRandomHelper.generateRandomBytes();
            String salt = new String(Base64.encodeBase64(saltBytes));
            jsonRequest.put("zkPinSalt", salt);

            BigInteger bigInteger = SRPUtil.computeVerifier(digest, keyringId.getBytes(), authenticationData, saltBytes, srpKeyLength);
            // The verifier is converted to a byte array before it is encrypted and sent.
            byte[] verifier = SRPUtil.asUnsignedByteArray(bigInteger);
            // Each secret in the payload goes through encryptData with the inherited
            // useKeyDerivation flag before Base64 encoding.
            final byte[] encryptVerifier = cryptoContext.encryptData(verifier, useKeyDerivation);

            String zkPin = new String(Base64.encodeBase64(encryptVerifier));
            jsonRequest.put("encryptedZkPin", zkPin);


            // The crypto context's password is wrapped by kdfEncrypt with the authentication data,
            // then encrypted, and sent as encryptedKdfActivationCodePin.
            final byte[] encPassword = cryptoContext.encryptData(CryptoUtils.kdfEncrypt(cryptoContext.getPassword(), authenticationData), useKeyDerivation);

            String kdfActivationCodePin = new String(Base64.encodeBase64(encPassword));
            jsonRequest.put("encryptedKdfActivationCodePin", kdfActivationCodePin);

            // tk gets the same two-stage wrapping and is sent as encryptedKdfAppKeyPin.
            final byte[] encTK = cryptoContext.encryptData(CryptoUtils.kdfEncrypt(tk, authenticationData), useKeyDerivation);

            String kdfAppKeyPin = new String(Base64.encodeBase64(encTK));
            jsonRequest.put("encryptedKdfAppKeyPin", kdfAppKeyPin);

            return jsonRequest;

        } catch (NoSuchAlgorithmException e) {
            // A missing digest algorithm becomes a service exception; a JSON put failure becomes a
            // validation failure.
            throw new CcmidServiceException("Unable to instanciate algorithm", e);
        } catch (JSONException e) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        } catch (GeneralSecurityException e) {
            // This catch must follow its subclass NoSuchAlgorithmException, as Java requires; any
            // other security failure from encryption lands here.
            throw new CcmidServiceException("Unable to secure data", e);
        }
    }
}
