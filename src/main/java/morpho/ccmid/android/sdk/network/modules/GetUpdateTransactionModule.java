/*
 * Asks the server for an update transaction on a keyring by POSTing JSON to the versioned
 * transactions/updateAfs endpoint. fetchUpdateTransaction requires both a session id and a keyring
 * id in the bundle. It builds the body from buildRequestJson plus the keyring id and an optional
 * UNIQUE_ID, and posts it with a session Authorization header. On a 2xx status it builds an
 * UpdateTransaction from the body, the crypto context and the tid stored for the server, then
 * stamps the session id and unique id onto it. JSON errors are rethrown as
 * CcmidRequestValidationFailureException.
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
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.UpdateTransaction;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUpdateTransactionModule extends GenericNetworkModule<UpdateTransaction> {

	public static final String TAG = GetUpdateTransactionModule.class.getSimpleName();

	public GetUpdateTransactionModule(Context context) {
		super(NetworkRequest.GET_UPDATE_TRANSACTION, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
	}

	@Override
	public String buildRequestUrl(Context context, String serverUrl) {
		return applyVersion("api/{version}/transactions/updateAfs", AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
	}


	public UpdateTransaction fetchUpdateTransaction(NetworkParameter networkParameter) {

		try {
			// Check parameters
			Context context = networkParameter.getContext();
			CryptoContext cryptoContext = networkParameter.getCryptoContext();
			Bundle bundle = networkParameter.getBundle();

			String activationId = bundle.getString("APP_INSTANCE_SESSION_ID");
			if (activationId == null) {
				throw new IllegalArgumentException("The session id is null");
			}

			String keyringId = bundle.getString("KEYRING_ID");
			if (keyringId == null)	{
				throw new IllegalArgumentException("The keyring id is null");
			}

			// Build URL
			String url = buildUrl(cryptoContext.getServerUrl(), buildRequestUrl(context, cryptoContext.getServerUrl()), null, null);

			// Build request
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Accept", "application/json");
			headers.put("Authorization", "AppInstanceSession id=" + activationId);

			// Build Json request
			JSONObject jsonRequest = buildRequestJson(null, bundle);
			// JSONObject.put replaces any keyringId already set by buildRequestJson.
			jsonRequest.put("keyringId", keyringId);

			// Both checks are needed because containsKey is true for a key stored with a null
			// value.
			if (bundle.containsKey("UNIQUE_ID") && bundle.getString("UNIQUE_ID") != null) {
				jsonRequest.put("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
			}

			// Call webservice
            doPost(context, TAG, url, jsonRequest, headers);

            // Handle result
            UpdateTransaction result = null;
            int statusCode = getStatusCode();
            JSONObject responseBody = getResponseJson();

            if (statusCode / 100 == 2) {
                // The tid held for this server URL is passed into the transaction along with the
                // crypto context.
                String tid = TidTkHolder.getInstance(context).getTid(cryptoContext.getServerUrl());
                result = new UpdateTransaction(responseBody, cryptoContext, tid);

                // The result's session context gets the same session id that authorized this
                // request.
                result.getSessionContext().setAppInstanceSessionId(activationId);
                if (bundle.containsKey("UNIQUE_ID") && bundle.getString("UNIQUE_ID") != null) {
                    result.setUniqueId(bundle.getString("UNIQUE_ID"));
                }
            } else {
                // handleFailure always throws
                handleFailure(cryptoContext, getStatusCode(), getLastError(), responseBody);
            }

            return result;

		} catch (JSONException exception) {
			// Covers JSON errors from building the request and from parsing the response; other
			// exceptions pass through unchanged.
			throw new CcmidRequestValidationFailureException("Unable to parse", exception);
		}
	}

}
