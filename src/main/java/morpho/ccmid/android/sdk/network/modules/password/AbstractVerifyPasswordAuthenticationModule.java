/*
 * Sends the verification step of an SRP password authentication and checks the server's answer.
 * verifyPasswordSrp builds an events URL from the server URL and the transaction id, and posts a
 * device-authentication payload built from the whole NetworkParameter. On a 2xx reply it parses
 * the challenge and stores the decoded encrypted device token through the parameter's
 * authenticator. It then checks the server challenge against the crypto context. A token that
 * cannot be stored is only logged, so the challenge is still checked.
 */
package morpho.ccmid.android.sdk.network.modules.password;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkClient;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.responses.ChallengeResponse;
import morpho.ccmid.android.sdk.util.LogUtil;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.Transaction;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

import util.deviceauth.EnvironmentAuthenticator;

/**
 * Network module :
 * Verify a SRP Password authentication with the CCMID server
 *
 */
public abstract class AbstractVerifyPasswordAuthenticationModule extends GenericNetworkModule<Bundle>{

    public static final String LOG_TAG = AbstractVerifyPasswordAuthenticationModule.class.getSimpleName();

    /**
     * Instantiate the network engine modules.
     * @param request the network request {@link NetworkRequest}
     * @param client the network client
     */
    public AbstractVerifyPasswordAuthenticationModule(NetworkRequest request, NetworkClient client) {
        super(request, client);
    }

    /**
     * Verify a SRP Password authentication with the CCMID server
     * @param networkParam the network parameter {@link NetworkParameter}
     * @return the result bundle {@link Bundle}
     * @throws CcmidException
     */
    public Bundle verifyPasswordSrp(NetworkParameter networkParam) throws CcmidException {
        try {
            Context context = networkParam.getContext();
            CryptoContext cryptoContext = networkParam.getCryptoContext();
            Bundle authData = networkParam.getBundle();
            Transaction transaction = networkParam.getTransaction();
            // Rejected early because the transaction id is needed for the event URL.
            if(transaction == null) throw new IllegalArgumentException("Transaction can't be null");

            String registrationId = transaction.getId();

            NetworkEvent event = NetworkEvent.VERIFY_PASSWORD_SRP;
            String serverUrl = cryptoContext.getServerUrl();
            String serverPath = buildRequestUrl(context, serverUrl);
            String eventUrl = buildEventUrl(serverUrl, serverPath, registrationId, "events", event, context);
            // Unlike the init step, the payload comes from buildDeviceAuthJson over the whole
            // NetworkParameter, and no preceding SRP context is checked here.
            JSONObject jsonRequest = buildDeviceAuthJson(networkParam, event);

            doPost(context, LOG_TAG, eventUrl, jsonRequest);

            final int statusCode = getStatusCode();
            JSONObject response  = getResponseJson();
            // Only a status whose hundreds digit is 2 succeeds, e.g. 201/100 = 2; 403/100 = 4 goes
            // to handleFailure.
            if((statusCode/100) == 2) {
                ChallengeResponse challenge = new ChallengeResponse(response);

                // The token arrives Base64-encoded under encryptedDeviceToken; if the key is
                // absent, getString throws JSONException, which is reported as a validation
                // failure.
                byte[] t = Base64.decodeBase64(response.getString("encryptedDeviceToken").getBytes());
                try {
                    ((EnvironmentAuthenticator) networkParam.getAuthenticator()).getKeyExchange().storeDeviceToken(t);
                }catch (IllegalStateException|DeviceAuthenticatorException e) {
                    // An IllegalStateException or DeviceAuthenticatorException from storing the
                    // token is logged and swallowed, so verification continues.
                    LogUtil.log(6, LOG_TAG, "Unable to update device token", e);
                }

                // The token is stored before this check, so it stays stored even if the challenge
                // check throws.
                verifyServerChallenge(challenge.getChallenge(), cryptoContext);
                // Success yields an empty Bundle.
                return new Bundle();
            }
            // If handleFailure returns without throwing, the method returns null.
            handleFailure(cryptoContext, getStatusCode(), getLastError(), response);
        } catch (JSONException | DecoderException e) {
            // DecoderException is mapped to the same validation failure as JSON errors.
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        }
        return null;
    }
}
