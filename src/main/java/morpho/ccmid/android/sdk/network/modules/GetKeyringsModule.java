/*
 * Lists the keyrings of the application instance by sending a GET to the versioned appInstances
 * path, with the server TID and "keyrings" appended through buildUrl. Each element of the reply's
 * "response" array becomes a Keyring built with that TID and tagged with the server URL. The list
 * keeps server order and is returned only on a 2xx status. Other statuses go to handleFailure, and
 * parse errors are wrapped through enrichException.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.http.RequestParams;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidServiceException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.model.Keyring;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Get keyrings network module
 *
 *
 */
public class GetKeyringsModule extends GenericNetworkModule<List<Keyring>> {

    /**
     * Logger tag.
     */
    public static final String TAG = "GetKeyringsModule";

    /**
     * Constructor
     *
     * @param applicationContext the Android application context.
     */
    public GetKeyringsModule(Context applicationContext) {
        // Takes the synchronous CCMID client from the NetworkEngine instance for the given
        // context.
        super(NetworkRequest.GET_KEYRINGS, NetworkEngine.getInstance(applicationContext).getSyncHttpClientCcmid());
    }

    /**
     * Get the keyrings of the application instance
     *
     */
    public List<Keyring> exec(NetworkParameter networkParameter) throws CcmidServiceException {
        Context context = networkParameter.getContext();
        CryptoContext cryptoContext = networkParameter.getCryptoContext();
        Bundle extra = networkParameter.getBundle();


        List<Keyring> keyringList = new ArrayList<Keyring>();

        try {
            String appInstanceSessionId;

            // Get application instance session ID from the bundle
            appInstanceSessionId = extra.getString("APP_INSTANCE_SESSION_ID");

            // Check input parameters
            if (appInstanceSessionId == null) {
                // Thrown before any request is built. It is not caught by the JSONException
                // handler, so the caller receives it directly.
                throw new IllegalArgumentException("The activation id is null");
            }

            // The TID is read before the request because it is used both in the URL and in every
            // Keyring built below.
            String serverTid = TidTkHolder.getInstance(context).getTid(cryptoContext.getServerUrl());
            // Build and send the request
            String requestUrl = buildRequestUrl(context, cryptoContext.getServerUrl());
            // The server TID and "keyrings" fill the last two buildUrl arguments and extend the
            // base appInstances path.
            String url = buildUrl(cryptoContext.getServerUrl(), requestUrl, serverTid, "keyrings");

            // Build the headers
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Accept", "application/json");
            headers.put("Authorization", "AppInstanceSession id=" + appInstanceSessionId);
            // A missing UNIQUE_ID sends an empty header value instead of leaving the header out.
            headers.put("UNIQUE_ID", extra.getString("UNIQUE_ID", ""));

            // The RequestParams are empty, so the GET carries only the URL and headers.
            RequestParams requestParams = new RequestParams();
            doGet(context, TAG, url, requestParams, headers);

            int statusCode = getStatusCode();
            JSONObject json = getResponseJson();

            if (statusCode / 100 == 2) {
                // getJSONArray throws JSONException when "response" is missing or is not an array,
                // which ends up as a CcmidRequestValidationFailureException; an empty array yields
                // an empty list.
                JSONArray responseJsonArray = json.getJSONArray("response");

                // Elements are added in array order without duplicate checks.
                for (int i = 0; i < responseJsonArray.length(); i++) {
                    JSONObject keyringJson = responseJsonArray.getJSONObject(i);

                    // Create object Keyring from JSON object
                    Keyring keyring = new Keyring(keyringJson, serverTid);

                    // Set server URL
                    keyring.setServerUrl(cryptoContext.getServerUrl());

                    keyringList.add(keyring);
                }

                return keyringList;

            } else {
                handleFailure(cryptoContext, getStatusCode(), getLastError(), json);
            }
        } catch (JSONException e2) {
            // The parse failure passes through enrichException before it is thrown.
            throw enrichException(new CcmidRequestValidationFailureException("Unable to parse server response", e2));
        }

        // Reached only when handleFailure returns instead of throwing.
        return null;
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
