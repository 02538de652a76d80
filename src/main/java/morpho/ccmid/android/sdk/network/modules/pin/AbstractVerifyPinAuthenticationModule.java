/*
 * Runs the PIN verification step of SRP for an existing transaction: it posts a VERIFY_PIN_SRP
 * event carrying device authentication data and, when the keyring has one, the offline counter
 * encrypted under the precedent SRP context. A 2xx reply drives a fixed sequence. The device token
 * is refreshed except for registration approval, the server proof M2 is checked, the offline
 * counter is replaced, and a roaming crypto context may be derived from the PIN. The CryptoContext
 * is then attached to the transaction's session. Parsing, algorithm and security failures are
 * mapped onto Ccmid exceptions.
 */
package morpho.ccmid.android.sdk.network.modules.pin;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;

import morpho.ccmid.android.sdk.network.NetworkClient;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.responses.ChallengeResponse;
import morpho.ccmid.android.sdk.storage.OfflineAuthenticationHolder;
import morpho.ccmid.android.sdk.util.LogUtil;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.SP800SecureRandomHelper;
import morpho.ccmid.android.sdk.util.VersionUtils;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidServiceException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.RoamingCryptoContext;
import morpho.ccmid.sdk.data.Transaction;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

import util.crypto.CryptoUtils;
import util.deviceauth.EnvironmentAuthenticator;

/**
 * Module verifying a PIN through SRP.
 *
 */
public abstract class AbstractVerifyPinAuthenticationModule extends GenericNetworkModule<Bundle> {

    public static final String LOG_TAG = "AbstractVerifyPinAuthenticationModule";

    /**
     * Build an {@link AbstractVerifyPinAuthenticationModule} that will perform the authentication.
     *
     * @param request       the kind of request
     * @param networkClient the {@link NetworkClient} to be used
     */
    public AbstractVerifyPinAuthenticationModule(final NetworkRequest request, final NetworkClient networkClient) {
        super(request, networkClient);
    }

    /**
     * Posts VERIFY_PIN_SRP with device authentication data and, when stored, the encrypted offline
     * counter. On 2xx it updates the device token, checks the server proof M2, then updates the
     * local counter, and may store a roaming context derived from the PIN.
     */
    @Override
    public Bundle runRequest(final NetworkParameter param) throws CcmidException {
        try {
            final Context context = param.getContext();
            final CryptoContext cryptoContext = param.getCryptoContext();
            final Bundle parameters = param.getParameters();
            final Transaction transaction = param.getTransaction();
            // This IllegalArgumentException is not among the caught types, so it reaches the
            // caller unwrapped.
            if (transaction == null) {
                throw new IllegalArgumentException("Transaction can't be null");
            }
            final String transactionId = transaction.getId();
            final NetworkEvent event = NetworkEvent.VERIFY_PIN_SRP;
            final String urlApi = cryptoContext.getServerUrl();
            String urlRequest = buildRequestUrl(context, urlApi);

            final String httpRequest = buildEventUrl(urlApi, urlRequest, transactionId, "events", event, context);
            // Unlike the init step, the body starts from device authentication data rather than
            // SRP request fields.
            final JSONObject body = buildDeviceAuthJson(param, event);

            if (parameters.containsKey("UNIQUE_ID") && parameters.getString("UNIQUE_ID") != null) {
                body.put("UNIQUE_ID", parameters.getString("UNIQUE_ID"));
            }
            final OfflineAuthenticationHolder offlineAuthenticationHolder = OfflineAuthenticationHolder.getInstance(context);
            // The stored counter is looked up by keyring id, so the transaction must carry a
            // keyring.
            final byte[] cData = offlineAuthenticationHolder.getOfflineCounterCDataFromAppLocalStorage(transaction.getKeyring().getId());

            // Share the offline counter only when one is stored locally.
            if (cData != null) {
                // The server's advertised support for DEVICE_AUTH_SHA256 is passed to encryptData
                // as its second argument, so the encryption form follows what that server version
                // can handle.
                final boolean isHashCdataAlgorithmSupported = VersionUtils.serverSupportsFunctionality(context, cryptoContext.getServerUrl(),
                        VersionUtils.ServerFunctionality.DEVICE_AUTH_SHA256);
                // The counter is encrypted with the precedent SRP context, not with the
                // CryptoContext itself.
                byte[] encryptedC = cryptoContext.getPrecedentSRPContext().encryptData(cData, isHashCdataAlgorithmSupported);
                final String encryptedCData = new String(Base64.encodeBase64(encryptedC));
                body.put("encryptedC", encryptedCData);
            }

            // Unlike the guarded put above, this one runs whenever the key exists; with org.json,
            // putting a null value removes the key instead of storing it.
            if (parameters.containsKey("UNIQUE_ID")) {
                body.put("UNIQUE_ID", parameters.getString("UNIQUE_ID"));
            }

            doPost(context, LOG_TAG, httpRequest, body);

            int statusCode = getStatusCode();
            JSONObject responseJson = getResponseJson();

            // Same 2xx test as elsewhere: status / 100 must equal 2, so 200 to 299 count as
            // success.
            if ((statusCode / 100) == 2) {
                ChallengeResponse challengeResponse = new ChallengeResponse(responseJson);

                // Skip token updating when approving a registration
                if (request != NetworkRequest.VERIFY_APPROVE_REGISTRATION_PIN) {
                    // getString throws JSONException when the field is missing, which the outer
                    // catch turns into CcmidRequestValidationFailureException.
                    final String encryptedToken = responseJson.getString("encryptedDeviceToken");
                    final byte[] encryptedTokenBytes = Base64.decodeBase64(encryptedToken.getBytes());

                    // A failure to store the token is only logged; verification still goes on to
                    // check M2.
                    try {
                        EnvironmentAuthenticator deviceAuthenticator = (EnvironmentAuthenticator) param.getAuthenticator();
                        deviceAuthenticator.getKeyExchange().storeDeviceToken(encryptedTokenBytes);
                    } catch (IllegalStateException | DeviceAuthenticatorException e) {
                        LogUtil.log(Log.ERROR, LOG_TAG, "Unable to update device token", e);
                    }
                }
                final byte[] challengeResponseM2 = challengeResponse.getM2();

                verifyServerChallenge(challengeResponseM2, cryptoContext);
                // The counter is stored only once the server's proof has been checked.
                updateOfflineCounter(context, responseJson, transaction.getKeyring().getId());

                // A fresh 32-byte transcipher key is drawn on every successful reply, even when no
                // roaming context ends up being built.
                byte[] transcipherKey = SP800SecureRandomHelper.generateRandomBytes(32);

                // update the roaming crypto context
                byte[] setPin = parameters.getByteArray("AUTHENTICATION_DATA");

                // Both the precedent SRP context and the PIN bytes are required; if either is
                // missing, any roaming context already set on the CryptoContext stays unchanged.
                if (cryptoContext.getPrecedentSRPContext() != null && (setPin != null)) {
                    //compute kdf(TK,setpin)
                    byte[] kdftk = CryptoUtils.deriveKey(cryptoContext.getPrecedentSRPContext().getPassword(), setPin);

                    //compute kdf(transcipher,setPIn)
                    byte[] kdfTrans = CryptoUtils.deriveKey(transcipherKey, setPin);

                    // The roaming context keeps the raw transcipher key next to both PIN-derived
                    // keys.
                    RoamingCryptoContext tempRoamingCryptoContext = new RoamingCryptoContext();
                    tempRoamingCryptoContext.setKdfTk(kdftk);
                    tempRoamingCryptoContext.setKdfTrans(kdfTrans);
                    tempRoamingCryptoContext.setTranscipherKey(transcipherKey);
                    cryptoContext.setRoamingCryptoContext(tempRoamingCryptoContext);
                }

                // Stores the CryptoContext in the transaction's session so later steps of the same
                // transaction can use it.
                transaction.getSessionContext().setAuthenticationContext(cryptoContext);
                // The unique id is recorded on the transaction only when one was supplied and
                // non-null.
                if (parameters.containsKey("UNIQUE_ID") && parameters.getString("UNIQUE_ID") != null) {
                    transaction.setUniqueId(parameters.getString("UNIQUE_ID"));
                }
                final Bundle outputParameters = new Bundle();
                return outputParameters;
            } else {
                handleFailure(cryptoContext, getStatusCode(), getLastError(), responseJson);
            }
            // Reached only if handleFailure returns without throwing.
            return null;
        } catch (JSONException | DecoderException e) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        } catch (NoSuchAlgorithmException e) {
            throw new CcmidServiceException("Unable to instanciate algorithm", e);
        } catch (GeneralSecurityException e) {
            throw new CcmidServiceException("Unable to secure data", e);
        }
    }

    /**
     * Replaces the stored counter for the keyring with the encryptedC value from the reply. A
     * reply without that field, or one whose decoded bytes are null, leaves the stored counter as
     * it was. A malformed field value throws JSONException to the caller.
     */
    public final void updateOfflineCounter(final Context context, final JSONObject responseJson, final String keyringId) throws JSONException {
        if (responseJson.has("encryptedC")) {
            final String cData = responseJson.getString("encryptedC");
            final byte[] cDataBytes = Base64.decodeBase64(cData.getBytes());

            if (cDataBytes == null) {
                return;
            }

            final OfflineAuthenticationHolder offlineAuthenticationHolder = OfflineAuthenticationHolder.getInstance(context);
            offlineAuthenticationHolder.updateOfflineCounterInAppLocalStorage(cDataBytes, keyringId);
        }
    }
}
