/*
 * Runs the confirmation-code verification step of a transaction: it posts a
 * VERIFY_CONFIRMATION_CODE event with a device-authentication body and, on a 2xx reply, checks the
 * server challenge against the CryptoContext. For every request type except registration it also
 * decodes the encryptedDeviceToken from the response and stores it through the authenticator's key
 * exchange. Subclasses choose the request type and HTTP client through the constructor, and the
 * event URL is built from the server URL, buildRequestUrl and the transaction id. Success returns
 * an empty Bundle; non-2xx replies go to handleFailure, and JSON or decoding errors become
 * CcmidRequestValidationFailureException.
 */
package morpho.ccmid.android.sdk.network.modules.otp;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkClient;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.responses.ChallengeResponse;
import morpho.ccmid.android.sdk.util.LogUtil;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.Transaction;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

import util.deviceauth.EnvironmentAuthenticator;

public abstract class AbstractVerifyConfirmationCodeModule extends GenericNetworkModule<Bundle> {

    public static final String LOG_TAG = "AbstractVerifyConfirmationCodeModule";

    public AbstractVerifyConfirmationCodeModule(NetworkRequest request, NetworkClient httpClient) {
        super(request, httpClient);
    }

    @Override
    public Bundle performRequest(NetworkParameter networkParameter) {

        try {
            Context context = networkParameter.getContext();
            CryptoContext cryptoContext = networkParameter.getCryptoContext();
            Bundle parameters = networkParameter.getParameters();

            NetworkEvent event = NetworkEvent.VERIFY_CONFIRMATION_CODE;
            Transaction transaction = networkParameter.getTransaction();
            String serverUrl = cryptoContext.getServerUrl();
            // build the request url
            String requestUrl = this.buildRequestUrl(context, cryptoContext.getServerUrl());
            String transactionId = transaction.getId();
            // build the url to request authentication with OTP
            String url = buildEventUrl(serverUrl, requestUrl, transactionId, "events", event, context);
            // The body comes from buildDeviceAuthJson; UNIQUE_ID is added only if present, and a
            // failed put is printed and skipped.
            JSONObject json = buildDeviceAuthJson(networkParameter, event);
            if (parameters.containsKey("UNIQUE_ID")) {
                try {
                    json.put("UNIQUE_ID", parameters.getString("UNIQUE_ID"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            doPost(context, LOG_TAG, url, json);
            int status = getStatusCode();
            JSONObject response = getResponseJson();

            // Validate the response
            if (status / 100 == 2) {
                // The challenge is parsed before the device token is handled, but it is verified
                // only after the token update below.
                ChallengeResponse challengeResponse = new ChallengeResponse(response);

                //for all request, except registration, update device token
                if (request != NetworkRequest.REGISTRATION_VERIFY_CONFIRMATION_CODE) {
                    // update device token
                    byte[] encryptedDeviceToken = Base64.decodeBase64(response.getString("encryptedDeviceToken").getBytes());
                    // A response without encryptedDeviceToken has already failed above with
                    // JSONException, which the outer handler turns into a validation failure.
                    try {
                        // The authenticator from the parameter is cast to
                        // EnvironmentAuthenticator, so this path needs that type.
                        EnvironmentAuthenticator deviceAuth = (EnvironmentAuthenticator) networkParameter.getAuthenticator();
                        deviceAuth.getKeyExchange().storeDeviceToken(encryptedDeviceToken);
                    } catch (IllegalStateException | DeviceAuthenticatorException e) {
                        // Token storage errors are only logged, so the server challenge is still
                        // verified and the call can succeed with the old token kept.
                        LogUtil.log(6, LOG_TAG, "Unable to update device token", e);
                    }
                }

                // verify challenge
                verifyServerChallenge(challengeResponse.getChallenge(), cryptoContext);
                // Returned only when verifyServerChallenge completes without throwing.
                return new Bundle();
            } else {
                handleFailure(cryptoContext, getStatusCode(), getLastError(), response);
                return null;
            }
        } catch (DecoderException e) {
            // Decoding and JSON errors both map to the same validation failure, so callers cannot
            // tell them apart by exception type.
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        } catch (JSONException e) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        }
    }
}
