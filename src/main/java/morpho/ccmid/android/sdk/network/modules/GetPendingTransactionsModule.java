/*
 * Fetches the pending transactions of one keyring with a GET to the versioned appInstances path,
 * extended by the identity and the keyrings/{keyringId}/pendingTransactions segments. On a 2xx
 * reply it reads the optional "signatureTransactions" array and then the optional
 * "authenticationTransactions" array. Each entry passes through isTargetedToAppInstance and, if
 * accepted, through addTransactionIfAbsent, which drops repeated ids. Signature transactions
 * therefore come first in the result. I/O and JSON errors become network and validation exceptions
 * through enrichException.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.http.RequestParams;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.ccmid.api.error.exceptions.CcmidNetworkException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.AuthenticationTransaction;
import morpho.ccmid.sdk.data.SignatureTransaction;
import morpho.ccmid.sdk.data.Transaction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.path.PathResolver;

/**
 * GetPendingTransactionsModule
 *
 *
 */
public class GetPendingTransactionsModule extends GenericNetworkModule<List<Transaction>> {

    /** Logger tag. */
    public static final String TAG = "GetPendingTransactionsModule";

    /**
     * Constructor
     *
     * @param applicationContext the Android application context.
     */
    public GetPendingTransactionsModule(Context applicationContext) {
        // Takes the synchronous CCMID client from the NetworkEngine instance for the given
        // context.
        super(NetworkRequest.GET_PENDING_TRANSACTIONS, NetworkEngine.getInstance(applicationContext)
                .getSyncHttpClientCcmid());
    }

    /**
     * Get the pending transactions
     *
     */
    public List<Transaction> exec(NetworkParameter networkParameter)
            throws CcmidNetworkException, CcmidRequestValidationFailureException {

        Context context = networkParameter.getContext();
        CryptoContext cryptoContext = networkParameter.getCryptoContext();
        Bundle bundle = networkParameter.getBundle();

        List<Transaction> transactionList = new ArrayList<Transaction>();

        try {
            String appInstanceSessionId;
            String keyringId;

            // Get application instance session ID from the bundle
            appInstanceSessionId = bundle.getString("APP_INSTANCE_SESSION_ID");
            // Get the keyring id from the bundle
            keyringId = bundle.getString("KEYRING_ID");

            // Check input parameters
            if (appInstanceSessionId == null) {
                // Both ids are read before either is checked, and the session id is checked first,
                // so that message wins when both are missing. These exceptions are not caught by
                // the handlers below.
                throw new IllegalArgumentException("The session id is null");
            }

            // Check input parameters
            if (keyringId == null) {
                throw new IllegalArgumentException("The keyring id is null");
            }

            // Build and send the request

            StringBuilder requestUrl = new StringBuilder();
            // Each segment, including the caller-supplied keyringId, goes through
            // PathResolver.formatPathSegment before joining, giving keyrings, then the id, then
            // pendingTransactions.
            requestUrl.append(PathResolver.formatPathSegment("keyrings"));
            requestUrl.append(PathResolver.formatPathSegment(keyringId));
            requestUrl.append(PathResolver.formatPathSegment("pendingTransactions"));

            // Decoding the identity with the "UTF-8" name uses a String constructor that declares
            // UnsupportedEncodingException, an IOException subclass, which is one reason the
            // IOException handler below exists.
            String url = buildUrl(cryptoContext.getServerUrl(),
                    buildRequestUrl(context, cryptoContext.getServerUrl()),
                    new String(cryptoContext.getIdentity(), "UTF-8"), requestUrl.toString());

            // Build the headers
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Accept", "application/json");
            headers.put("Authorization", "AppInstanceSession id=" + appInstanceSessionId);
            // A missing UNIQUE_ID sends an empty header value.
            headers.put("UNIQUE_ID", bundle.getString("UNIQUE_ID", ""));

            // Build the request
            RequestParams requestParams = new RequestParams();
            doGet(context, TAG, url, requestParams, headers);

            int statusCode = getStatusCode();
            JSONObject resultJson = getResponseJson();
            // The whole 2xx range counts as success: 200/100 = 2, 404/100 = 4.
            if (statusCode / 100 == 2) {

                // The TID is read once and shared by every transaction built below.
                String serverTid = TidTkHolder.getInstance(context).getTid(cryptoContext.getServerUrl());

                // SignatureTransaction
                if (resultJson.has("signatureTransactions")) {
                    // Each array is optional. A reply with neither key returns an empty list, not
                    // null.
                    JSONArray array = resultJson.getJSONArray("signatureTransactions");

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject transaction = array.getJSONObject(i);

                        // Entries aimed at another instance are skipped silently.
                        if (isTargetedToAppInstance(context, transaction, cryptoContext.getServerUrl())) {
                            Transaction trans = new SignatureTransaction(transaction, cryptoContext, serverTid);

                            // Deduplication is by getId, so the first entry seen with a given id
                            // is kept.
                            addTransactionIfAbsent(transactionList, trans);
                        }
                    }
                }

                // AuthenticationTransaction
                if (resultJson.has("authenticationTransactions")) {
                    JSONArray array = resultJson.getJSONArray("authenticationTransactions");

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject transaction = array.getJSONObject(i);

                        if (isTargetedToAppInstance(context, transaction, cryptoContext.getServerUrl())) {
                            Transaction trans = new AuthenticationTransaction(transaction, cryptoContext, serverTid);
                            if (bundle.containsKey("UNIQUE_ID")) {
                                String uniqueId = bundle.getString("UNIQUE_ID");
                            }
                            // Because signature entries are added first, an authentication entry
                            // whose id matches an earlier signature entry is dropped.
                            addTransactionIfAbsent(transactionList, trans);
                        }
                    }
                }

                return transactionList;

            } else {
                handleFailure(cryptoContext, getStatusCode(), getLastError(), resultJson);
            }
        } catch (IOException ioe) {
            // The IOException is wrapped as a CcmidNetworkException and passed through
            // enrichException.
            throw enrichException(new CcmidNetworkException("Unable to get data from remote server", ioe));
        } catch (JSONException jsonException) {
            // Missing or malformed array entries end here, including JSON errors raised inside the
            // transaction constructors.
            throw enrichException(new CcmidRequestValidationFailureException("Unable to parse server response",
                    jsonException));
        }

        // Reached only when handleFailure returns instead of throwing.
        return null;
    }

    /**
     * Add new Transaction in target list if not yet present. WARNING: Not very effective implementation.
     *
     * @param list List which can contain transaction.
     * @param newTrans Transaction to add.
     */
    public void addTransactionIfAbsent(List<Transaction> list, Transaction newTrans) {
        // A linear scan with equals on ids, so building a list of n transactions costs on the
        // order of n squared comparisons.
        for (Transaction trans : list) {
            if (trans.getId().equals(newTrans.getId())) {
                return;
            }
        }

        // Appends at the end, keeping first-seen order.
        list.add(newTrans);
    }

    /**
     * Check if the incoming payload object is destined to the Application Instance.
     *
     * @param context the application context
     * @param pushMessage the push message
     * @return true if the incoming transaction is targeted on the application instance
     */
    public final boolean isTargetedToAppInstance(Context context, JSONObject pushMessage, String serverUrl)
            throws JSONException {

        // Check if the push message contains a targetAppInstanceId
        if (pushMessage.has("targetAppInstanceId")) {

            // Retrieves the target appInstanceId
            String targetAppInstanceId = pushMessage.getString("targetAppInstanceId");
            // This is the same per-server TID that exec passes to the transactions.
            String appInstanceId = TidTkHolder.getInstance(context).getTid(serverUrl);

            // Check if transaction TID obtained from securestore and targetAppInstanceId are the same
            if (!TextUtils.isEmpty(targetAppInstanceId) && targetAppInstanceId.equalsIgnoreCase(appInstanceId)) {
                return true;
            } else {
                return false;
            }
        }

        // A payload without targetAppInstanceId is accepted for every instance.
        return true;
    }


    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        StringBuilder requestUrl = new StringBuilder();
        // API URI
        requestUrl.append("api/{version}/appInstances");

        // Set version
        int version = AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl);
        // The template "api/{version}/appInstances" is passed to applyVersion with the API version
        // stored for this server URL.
        String url = applyVersion(requestUrl.toString(), version);
        return url;
    }

}
