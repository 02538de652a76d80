/*
 * Posts a CREATE_SIGN_TOKEN event for an existing transaction to the versioned
 * transactions/updateAfs endpoint, using the transaction's server URL from the CryptoContext. The
 * body is the base request JSON plus UNIQUE_ID when one is supplied. A 2xx reply returns a bundle
 * that echoes that id, and other statuses go to handleFailure. Exceptions other than Ccmid ones
 * are wrapped as CcmidRequestValidationFailureException.
 */
package morpho.ccmid.android.sdk.network.modules.pin;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.Transaction;

import org.json.JSONObject;

public class CreateSignTokenForPinModule extends GenericNetworkModule<Bundle> {

    public static final String LOG_TAG = "CreateSignTokenForPinModule";

    public CreateSignTokenForPinModule(Context context) {
        // The request kind is fixed to CREATE_SIGN_TOKEN and the synchronous client comes from the
        // NetworkEngine singleton.
        super(NetworkRequest.CREATE_SIGN_TOKEN, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    /**
     * Performs the request.
     *
     * @param param the {@link NetworkParameter}.
     * @return Bundle holding the unique id when one was given
     */
    @Override
    public Bundle runRequest(final NetworkParameter param) throws CcmidException {
        try {
            // get parameters
            final Context context = param.getContext();
            final CryptoContext cryptoContext = param.getCryptoContext();
            final Bundle parameters = param.getParameters();
            final Transaction transaction = param.getTransaction();
            // This IllegalArgumentException lands in the catch-all below, so the caller receives
            // it wrapped as CcmidRequestValidationFailureException.
            if (transaction == null) {
                throw new IllegalArgumentException("Transaction can't be null");
            }
            final String transactionId = transaction.getId();

            final NetworkEvent event = NetworkEvent.CREATE_SIGN_TOKEN;

            final String url = cryptoContext.getServerUrl();

            String urlRequest = buildRequestUrl(context, url);

            final String httpRequest = buildEventUrl(url, urlRequest, transactionId, "events", event, context);

            // No crypto fields are added; the body holds only what buildRequestJson produces from
            // the event and parameters.
            final JSONObject body = buildRequestJson(event, parameters);

            // UNIQUE_ID is added only when present and non-null, and the same test decides whether
            // it is echoed in the result.
            if (parameters.containsKey("UNIQUE_ID") && parameters.getString("UNIQUE_ID") != null) {
                body.put("UNIQUE_ID", parameters.getString("UNIQUE_ID"));
            }

            doPost(context, LOG_TAG, httpRequest, body);

            int code = getStatusCode();

            // status codes between 200 and 300 are ok
            // otherwise, raise an exception
            if ((code / 100) == 2) {
                final Bundle bundle = new Bundle();
                if (parameters.containsKey("UNIQUE_ID") && parameters.getString("UNIQUE_ID") != null) {
                    bundle.putString("UNIQUE_ID", parameters.getString("UNIQUE_ID"));
                }
                // Without a unique id the bundle is empty, not null.
                return bundle;
            } else {
                handleFailure(cryptoContext, getStatusCode(), getLastError(), getResponseJson());
            }

            // Reached only if handleFailure returns without throwing.
            return null;

        } catch (CcmidException bpe) {
            // Ccmid exceptions pass through unchanged; any other exception, runtime ones included,
            // is wrapped below.
            throw bpe;
        } catch (Exception e) {
            // Add a global exception to wrap any kind of exception during the
            // whole request
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        }
    }

    @Override
    public String buildRequestUrl(final Context context, final String ccmidUrl) {
        StringBuilder requestUrl = new StringBuilder();
        // The sign token event goes under transactions/updateAfs, and the {version} placeholder is
        // filled by applyVersion with the API version stored for this server URL.
        requestUrl.append("api/{version}/transactions/updateAfs");

        final int requestEndUrl = AccountSettingsDAO.getInstance().getApiVersion(context, ccmidUrl);
        String requestUrlRet = applyVersion(requestUrl.toString(), requestEndUrl);
        return requestUrlRet;
    }
}
