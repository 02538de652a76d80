/*
 * Runs the opening SRP step of a PIN authentication for an existing transaction: it posts an
 * INIT_PIN_SRP event and feeds the server's answer into the shared CryptoContext. The
 * CryptoContext must already hold a precedent SRP context. After a 2xx reply it also holds a
 * session key computed from the server salt and public key, plus the client challenge M1.
 * Subclasses pick the request kind and HTTP client through the constructor; everything else comes
 * from the NetworkParameter, and checked crypto and JSON errors are mapped onto Ccmid exceptions.
 */
package morpho.ccmid.android.sdk.network.modules.pin;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkClient;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.responses.InitConfirmationResponse;
import morpho.ccmid.android.sdk.storage.CcmidTerminalPrefs;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidSRPHandshakeException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.Transaction;

import org.apache.commons.codec.DecoderException;
import org.json.JSONException;
import org.json.JSONObject;
import org.spongycastle.crypto.CryptoException;

public abstract class AbstractInitPinAuthenticationModule extends GenericNetworkModule<Bundle> {

    public static final String LOG_TAG = "AbstractInitPinAuthenticationModule";

    public AbstractInitPinAuthenticationModule(NetworkRequest request, NetworkClient networkClient) {
        super(request, networkClient);
    }

    @Override
    public Bundle runRequest(NetworkParameter param) throws CcmidException {
        try {
            final Context context = param.getContext();
            final CryptoContext cryptoContext = param.getCryptoContext();
            final Bundle parameters = param.getParameters();
            Transaction transaction = param.getTransaction();
            // The transaction id is part of the event URL, so a missing transaction stops the call
            // before any network work; this IllegalArgumentException is not caught below and
            // reaches the caller unwrapped.
            if (transaction == null) {
                throw new IllegalArgumentException("Transaction can't be null");
            }
            final String transactionId = transaction.getId();

            final NetworkEvent event = NetworkEvent.INIT_PIN_SRP;
            final String urlApi = cryptoContext.getServerUrl();
            String urlRequest = buildRequestUrl(context, urlApi);
            final String httpRequest = buildEventUrl(urlApi, urlRequest, transactionId, "events", event, context);

            // Checked before the body is built; like the transaction check, this runtime exception
            // bypasses the catch blocks and propagates as is.
            if (cryptoContext.getPrecedentSRPContext() == null) {
                throw new IllegalStateException("Invalid Context");
            }

            final JSONObject body = buildSrpRequestJson(cryptoContext, event, parameters);

            // UNIQUE_ID is copied into the body only when the key exists and holds a non-null
            // value.
            if (parameters.containsKey("UNIQUE_ID") && parameters.getString("UNIQUE_ID") != null) {
                body.put("UNIQUE_ID", parameters.getString("UNIQUE_ID"));
            }
            // send the SRP key only if it differs from the default one
            String srpKey;
            // A key size stored in terminal preferences takes priority over the one carried by the
            // CryptoContext.
            if (CcmidTerminalPrefs.getInstance(context).isSrpKeySizeSet()) {
                srpKey = CcmidTerminalPrefs.getInstance(context).getSrpKeySize();
            } else {
                srpKey = cryptoContext.getSrpKey();
            }

            // Only a non-default size is sent: if the chosen value equals the default from
            // preferences, the body carries no srpKey field at all.
            if (!srpKey.equals(CcmidTerminalPrefs.getInstance(context).getDefaultSrpKeySize())) {
                body.put("srpKey", srpKey);
            }

            doPost(context, LOG_TAG, httpRequest, body);

            int statusCode = getStatusCode();
            JSONObject responseJson = getResponseJson();
            // Integer division keeps only the hundreds digit, so 200 through 299 pass; for example
            // 204 / 100 = 2, while 302 / 100 = 3 goes to handleFailure.
            if ((statusCode / 100) == 2) {
                InitConfirmationResponse response = new InitConfirmationResponse(responseJson);
                // The session key is computed first, because in SRP the client proof M1 is derived
                // from that key.
                cryptoContext.computeSessionKey(response.getSalt(), response.getServerPublicKey());
                cryptoContext.computeClientChallengeM1();

                Bundle outPut = new Bundle();
                // Echoes UNIQUE_ID back; if the input had none, the bundle stores null under that
                // key.
                outPut.putString("UNIQUE_ID", parameters.getString("UNIQUE_ID"));
                return outPut;
            } else {
                handleFailure(cryptoContext, getStatusCode(), getLastError(), responseJson);
            }
            // Reached only when handleFailure returns instead of throwing.
            return null;
        } catch (CcmidException ce) {
            // Rethrown as is, so Ccmid errors raised by handleFailure or the helpers are not
            // wrapped a second time.
            throw ce;
        } catch (CryptoException ce) {
            throw new CcmidSRPHandshakeException("Exception during SRP handshake", ce);
        } catch (JSONException e) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        }
    }
}
