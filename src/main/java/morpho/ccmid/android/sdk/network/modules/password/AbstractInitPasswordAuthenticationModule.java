/*
 * Sends the first SRP step of a password authentication for an existing transaction and, on
 * success, advances the caller's CryptoContext in place. initPasswordSrp takes the context, crypto
 * context, bundle and transaction from the NetworkParameter. It builds an events URL from the
 * server URL and the transaction id, and posts an SRP request built from the crypto context. It
 * then feeds the salt and server public key from the reply back into that crypto context.
 * Subclasses choose the request and client through the constructor.
 */
package morpho.ccmid.android.sdk.network.modules.password;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkClient;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.responses.InitConfirmationResponse;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidSRPHandshakeException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.Transaction;

import org.apache.commons.codec.DecoderException;
import org.json.JSONException;
import org.json.JSONObject;
import org.spongycastle.crypto.CryptoException;

/**
 * Network module :
 * Initialize a SRP Password authentication with the CCMID server
 *
 */
public abstract class AbstractInitPasswordAuthenticationModule extends GenericNetworkModule<Bundle>{

    /**
     * Tag passed to doPost so the exchange is logged under this class name.
     */
    public static final String LOG_TAG = AbstractInitPasswordAuthenticationModule.class.getSimpleName();

    /**
     * Instantiate the network engine modules.
     * @param request the network request {@link NetworkRequest}
     * @param client the network client
     */
    public AbstractInitPasswordAuthenticationModule(NetworkRequest request, NetworkClient client) {
        super(request, client);
    }

    /**
     * Init a password authentication with the CCMID server
     * @param networkParam the network parameter {@link NetworkParameter}
     * @return the result bundle {@link Bundle}
     * @throws CcmidException
     */
    public Bundle initPasswordSrp(NetworkParameter networkParam) throws CcmidException {
        try {
            Context context = networkParam.getContext();
            CryptoContext cryptoContext = networkParam.getCryptoContext();
            Bundle authData = networkParam.getBundle();
            Transaction transaction = networkParam.getTransaction();
            // The transaction id becomes part of the event URL, so a missing transaction is
            // rejected before any URL or network work.
            if(transaction == null) throw new IllegalArgumentException("Transaction can't be null");

            String registrationId = transaction.getId();

            NetworkEvent event = NetworkEvent.INIT_PASSWORD_SRP;
            String serverUrl = cryptoContext.getServerUrl();
            // buildRequestUrl is overridable; its result is the path joined to serverUrl by
            // buildEventUrl.
            String serverPath = buildRequestUrl(context, serverUrl);
            String eventUrl = buildEventUrl(serverUrl, serverPath, registrationId, "events", event, context);
            // Checked before the request JSON is built, so nothing is posted when the crypto
            // context has no preceding SRP context.
            if(cryptoContext.getPrecedentSRPContext() == null) throw new IllegalStateException("Invalid Context");
            JSONObject jsonRequest = buildSrpRequestJson(cryptoContext, event, authData);
            doPost(context, LOG_TAG, eventUrl, jsonRequest);

            final int statusCode = getStatusCode();
            JSONObject response  = getResponseJson();
            // Integer division keeps only the hundreds digit: 200 and 204 give 2 and succeed,
            // while 302 gives 3 and 401 gives 4 and both go to handleFailure.
            if((statusCode/100) == 2) {
                InitConfirmationResponse initConfirmationResponse = new InitConfirmationResponse(response);
                // The session key is derived from the server's salt and public key first; the
                // client challenge M1 is computed after it, from the state that derivation leaves
                // in cryptoContext.
                cryptoContext.computeSessionKey(initConfirmationResponse.getSalt(), initConfirmationResponse.getServerPublicKey());
                cryptoContext.computeClientChallengeM1();

                // The result is an empty Bundle; everything computed stays inside cryptoContext.
                return new Bundle();
            }
            // If handleFailure returns instead of throwing, control reaches the final return null.
            handleFailure(cryptoContext, getStatusCode(), getLastError(), response);
        } catch (CryptoException e) {
            // Crypto errors while deriving the key become an SRP handshake failure and JSON errors
            // become a validation failure; other exceptions, such as the IllegalArgumentException
            // above, propagate unchanged.
            throw new CcmidSRPHandshakeException("Exception during SRP handshake", e);
        } catch (JSONException e) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        }
        return null;
    }
}
