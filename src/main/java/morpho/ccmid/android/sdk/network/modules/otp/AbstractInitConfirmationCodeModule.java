/*
 * Runs the opening SRP step of a confirmation-code transaction: it posts an INIT_CONFIRMATION_CODE
 * event, then feeds the server's salt and public key into the CryptoContext to compute the session
 * key and client challenge M1. Subclasses pick the request type and HTTP client through the
 * constructor, and the event URL is built from the server URL, buildRequestUrl and the transaction
 * id. The CryptoContext must already hold a precedent SRP context and is changed in place, so the
 * results live there rather than in the empty Bundle returned. JSON errors become validation
 * failures and SRP crypto errors become handshake failures.
 */
package morpho.ccmid.android.sdk.network.modules.otp;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkClient;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.responses.InitConfirmationResponse;
import morpho.ccmid.android.sdk.storage.CcmidTerminalPrefs;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidSRPHandshakeException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.Transaction;

import org.apache.commons.codec.DecoderException;
import org.json.JSONException;
import org.json.JSONObject;
import org.spongycastle.crypto.CryptoException;

public abstract class AbstractInitConfirmationCodeModule extends GenericNetworkModule<Bundle> {

    /**
     * performRequest is defined here, so this tag is used for doPost logging by every subclass.
     */
    public static final String LOG_TAG = "AbstractInitConfirmationCodeModule";

    public AbstractInitConfirmationCodeModule(NetworkRequest request, NetworkClient httpClient) {
        super(request, httpClient);
    }

    @Override
    public Bundle performRequest(NetworkParameter networkParameter) {
        try {
            Context context = networkParameter.getContext();
            CryptoContext cryptoContext = networkParameter.getCryptoContext();
            Bundle parameters = networkParameter.getParameters();

            NetworkEvent event = NetworkEvent.INIT_CONFIRMATION_CODE;
            Transaction transaction = networkParameter.getTransaction();
            String serverUrl = cryptoContext.getServerUrl();
            // build the request url
            String requestUrl = buildRequestUrl(context, cryptoContext.getServerUrl());
            // The transaction from the parameter is used without a null check; its id becomes a
            // path segment of the event URL.
            String transactionId = transaction.getId();
            // build the url to request authentication challenge (SRP_M1)
            String url = buildEventUrl(serverUrl, requestUrl, transactionId, "events", event, context);

            // This check runs before buildSrpRequestJson uses the crypto context; its
            // IllegalStateException is not caught by the handlers below and reaches the caller as
            // is.
            if (cryptoContext.getPrecedentSRPContext() == null) {
                throw new IllegalStateException("Invalid Context");
            }

            JSONObject json = buildSrpRequestJson(cryptoContext, event, parameters);

            // UNIQUE_ID is added to the body only when the key exists; a failed put is printed and
            // the request goes on without it.
            if (parameters.containsKey("UNIQUE_ID")) {
                try {
                    json.put("UNIQUE_ID", parameters.getString("UNIQUE_ID"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            //try to get srp_key size from preference
            String srpKey;
            // A key size stored in the terminal preferences takes priority over the one in the
            // crypto context.
            if (CcmidTerminalPrefs.getInstance(context).isSrpKeySizeSet()) {
                srpKey = CcmidTerminalPrefs.getInstance(context).getSrpKeySize();
            } else {
                srpKey = cryptoContext.getSrpKey();
            }

            //if srp_key is different than default value, it must be send in the payload
            if (!srpKey.equals(CcmidTerminalPrefs.getInstance(context).getDefaultSrpKeySize())) {
                json.put("srpKey", srpKey);
            }

            doPost(context, LOG_TAG, url, json);
            int status = getStatusCode();
            JSONObject response = getResponseJson();

            // Validate the response
            if (status / 100 == 2) {
                // A missing or badly formed field in the server response surfaces as JSONException
                // and becomes a validation failure.
                InitConfirmationResponse initConfirmationResponse = new InitConfirmationResponse(response);
                cryptoContext.computeSessionKey(initConfirmationResponse.getSalt(), initConfirmationResponse.getServerPublicKey());
                // In SRP the client evidence M1 is derived from the session key, so
                // computeSessionKey has to run before this call.
                cryptoContext.computeClientChallengeM1();
                return new Bundle();
            } else {
                handleFailure(cryptoContext, getStatusCode(), getLastError(), response);
                // Reached only when handleFailure returns instead of throwing; the crypto context
                // is then left without a new session key.
                return null;
            }
        } catch (JSONException e) {
            // JSON errors map to a validation failure. CryptoException maps to an SRP
            // handshake failure.
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        } catch (CryptoException e) {
            throw new CcmidSRPHandshakeException("Exception during SRP handshake", e);
        }
    }
}
