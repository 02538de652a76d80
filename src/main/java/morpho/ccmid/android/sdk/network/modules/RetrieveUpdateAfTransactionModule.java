/*
 * Fetches one authentication-factor update transaction from the server with an authenticated GET
 * and wraps the JSON reply in an UpdateTransaction. execute reads the session id and transaction
 * id from the parameter bundle and builds the versioned path with buildRequestUrl. It appends the
 * transaction id through buildUrl and sends the GET with accept, session-authorization and
 * unique-id headers. The status code and response JSON are read from the module afterwards, so
 * they describe the most recent request it made. Non-2xx codes go to handleFailure; the result is
 * built with the tid stored for the same server URL.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.BaseBundle;

import java.util.HashMap;
import java.util.Map;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.http.RequestParams;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.UpdateTransaction;

import org.json.JSONObject;

public class RetrieveUpdateAfTransactionModule extends GenericNetworkModule<UpdateTransaction> {

    public static final String TAG = "RetrieveUpdateAfTransactionModule";

    public RetrieveUpdateAfTransactionModule(Context context) {
        // Uses the engine's shared synchronous CCMID client, so requests from this module run on
        // the calling thread.
        super(NetworkRequest.RETRIEVE_UPDATE_AF_TRANSACTION, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        // default url
        final int apiVersion = AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl);
        // The {version} placeholder is filled with the API version stored for this server URL.
        return applyVersion("api/{version}/transactions/updateAfs", apiVersion); //$NON-NLS-1$
    }

    public UpdateTransaction execute(NetworkParameter param) {
        try {
            Context context = param.getContext();
            CryptoContext cryptoContext = param.getCryptoContext();
            BaseBundle bundle = param.getBundle();

            /*
            Session id required
             */
            String sessionId = bundle.getString("APP_INSTANCE_SESSION_ID");
            // Both ids are checked before any URL is built, so a missing one fails without network
            // traffic.
            if (sessionId == null) {
                throw new IllegalArgumentException("The session id is null");
            }

            /*
            Transaction id required
             */
            String transactionId= bundle.getString("TRANSACTION_ID");
            if (transactionId == null) {
                throw new IllegalArgumentException("The transaction id is null");
            }

            String requestUrl = buildRequestUrl(context, cryptoContext.getServerUrl());
            // The transaction id becomes part of the request URL, appended to the versioned path
            // on the server URL.
            String urlRequest = buildUrl(cryptoContext.getServerUrl(), requestUrl, transactionId, null);

            // params
            RequestParams params = new RequestParams();

            Map<String, String> headers = new HashMap<>();
            headers.put("Accept", "application/json");
            // session id header
            headers.put("Authorization", "AppInstanceSession id=" + sessionId);
            // When the bundle has no UNIQUE_ID, the header is still sent, with an empty value.
            headers.put("UNIQUE_ID", bundle.getString("UNIQUE_ID", ""));

            // params is sent empty; every input is carried by the URL and the headers.
            doGet(context, TAG, urlRequest, params, headers);

            // getting result code
            int resultCode = getStatusCode();

            // getting json result
            JSONObject jsonResult = getResponseJson();

            // failure case
            if (resultCode / 100 != 2) {
                // Integer division keeps only the status class, e.g. 404 / 100 = 4, so anything
                // outside 200–299 takes this branch.
                handleFailure(cryptoContext, getStatusCode(), getLastError(), jsonResult);
            }

            // on success
            String tid = TidTkHolder.getInstance(context).getTid(cryptoContext.getServerUrl());

            UpdateTransaction updateTransaction = new UpdateTransaction(jsonResult, cryptoContext, tid);
            // The session id from the request is copied into the result's session context, so
            // later calls can reuse it.
            updateTransaction.getSessionContext().setAppInstanceSessionId(sessionId);
            // containsKey alone is not enough because a key may be mapped to null.
            if (bundle.containsKey("UNIQUE_ID") && bundle.getString("UNIQUE_ID")!=null) {
                updateTransaction.setUniqueId(bundle.getString("UNIQUE_ID"));
            }

            return updateTransaction;
        } catch (Throwable thrown) {
            // Checked exceptions leave execute unwrapped, even though it declares none.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
