/*
 * Sends a delete-keyrings request for one keyring and turns a 2xx JSON reply into a
 * DeleteTransaction. exec reads the session id and keyring id from the parameter bundle and builds
 * the versioned path through buildRequestUrl. It adds an AppInstanceSession authorization header,
 * then posts the generic payload from buildRequestJson with UNIQUE_ID and keyringId added. Status
 * and body are read from the inherited module state after doPost. Other statuses go to
 * handleFailure, and JSON errors become CcmidRequestValidationFailureException.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidServiceException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.DeleteTransaction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Get delete transaction network module
 *
 *
 */
public class GetDeleteTransactionModule extends GenericNetworkModule<DeleteTransaction> {

    /**
     * Logger tag.
     */
    public static final String TAG = "GetDeleteTransactionModule";

    /**
     * Constructor
     *
     * @param context the Android context.
     */
    public GetDeleteTransactionModule(Context context) {
        // The HTTP client is the synchronous CCMID client of the NetworkEngine instance for this
        // context; the request is sent with doPost even though the request type is
        // GET_DELETE_TRANSACTION.
        super(NetworkRequest.GET_DELETE_TRANSACTION, NetworkEngine.getInstance(context)
                .getSyncHttpClientCcmid());
    }

    /**
     * Get the delete transaction
     *
     */
    public DeleteTransaction exec(NetworkParameter networkParameter)
            throws CcmidRequestValidationFailureException, CcmidServiceException {

        Context context = networkParameter.getContext();
        CryptoContext cryptoContext = networkParameter.getCryptoContext();
        Bundle bundle = networkParameter.getBundle();

        try {
            // Get application instance session ID from the bundle
            String appInstanceSessionId = bundle.getString("APP_INSTANCE_SESSION_ID");

            // Check input parameters
            if (appInstanceSessionId == null) {
                // Both ids are checked before any network work. The IllegalArgumentException is
                // not a JSONException, so it escapes the catch below and reaches the caller.
                throw new IllegalArgumentException("The session id is null");
            }

            // Get the keyring id from the bundle
            String keyringId = bundle.getString("KEYRING_ID");

            // Check input parameters
            if (keyringId == null) {
                throw new IllegalArgumentException("The keyring id is null");
            }

            // Build and send the request
            String requestUrl = buildRequestUrl(context, cryptoContext.getServerUrl());
            // Null is passed for the last two buildUrl arguments, where the keyrings and pending
            // modules pass an identity and a path suffix.
            String url = buildUrl(cryptoContext.getServerUrl(), requestUrl, null, null);

            // Build the headers
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Accept", "application/json");
            headers.put("Authorization", "AppInstanceSession id=" + appInstanceSessionId);

            // Build the payload
            JSONObject source = buildRequestJson(null, bundle);
            // UNIQUE_ID is copied only when the key exists with a non-null value.
            if (bundle.containsKey("UNIQUE_ID") && bundle.getString("UNIQUE_ID") != null) {
                source.put("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
            }

            source.put("keyringId", keyringId);

            // getStatusCode and getResponseJson read the outcome of this call, so they must come
            // after it.
            doPost(context, TAG, url, source, headers);

            // Process the response
            int statusCode = getStatusCode();
            JSONObject json = getResponseJson();

            // Integer division accepts the whole 2xx range: 200/100 = 2 and 204/100 = 2, while
            // 304/100 = 3 goes to handleFailure.
            if (statusCode / 100 == 2) {

                // Get server TID
                String serverTid = TidTkHolder.getInstance(context).getTid(cryptoContext.getServerUrl());

                // The server TID is looked up by server URL only on success and passed into the
                // transaction together with the crypto context.
                DeleteTransaction deleteTransaction = new DeleteTransaction(json, cryptoContext, serverTid);
                if (bundle.getString("UNIQUE_ID") != null) {
                    deleteTransaction.setUniqueId(bundle.getString("UNIQUE_ID"));
                }

                return deleteTransaction;

            } else {
                handleFailure(cryptoContext, getStatusCode(), getLastError(), json);
            }
        } catch (JSONException e2) {
            throw new CcmidRequestValidationFailureException("Unable to parse", e2);
        }

        // Reached only when handleFailure returns instead of throwing.
        return null;
    }


    @Override
    public String buildRequestUrl(Context context, String serverUrl) {

        StringBuilder requestUrl = new StringBuilder();

        // API URI
        requestUrl.append("api/{version}/transactions/");
        // The template becomes "api/{version}/transactions/deleteKeyrings" and is passed to
        // applyVersion with the API version stored for this server URL.
        requestUrl.append("deleteKeyrings");

        // Set version
        int version = AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl);
        String url = applyVersion(requestUrl.toString(), version);
        return url;
    }

}
