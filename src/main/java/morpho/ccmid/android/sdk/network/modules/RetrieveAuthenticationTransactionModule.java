/*
 * Fetches one authentication transaction from the CCMID server with a GET and turns the JSON reply
 * into an AuthenticationTransaction. retrieveAuthenticationTransaction reads the session id,
 * transaction id and optional unique id from the parameter bundle, and builds the URL from the
 * server URL and the versioned path of buildRequestUrl. After doGet it reads the status and body
 * kept by the base module. A non-2xx status is passed to handleFailure. The transaction is built
 * with the tid stored for the server and stamped with the session and unique ids.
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
import morpho.ccmid.sdk.data.AuthenticationTransaction;

import org.json.JSONObject;

/**
 * The purpose of this object is to send a HTTP request in order to receive an
 * authentication transaction
 */
public class RetrieveAuthenticationTransactionModule extends
		GenericNetworkModule<AuthenticationTransaction>
{
	public static final String TAG = RetrieveAuthenticationTransactionModule.class
			.getSimpleName();

	/**
	 * Instantiates a new retrieve authentication transaction module.
	 *
	 * @param context
	 *            A context
	 */
	public RetrieveAuthenticationTransactionModule(Context context)
	{
		// Uses the NetworkEngine's synchronous CCMID client, so the status can be read right after
		// doGet.
		super(NetworkRequest.RETRIEVE_AUTHENTICATION_TRANSACTION, NetworkEngine
				.getInstance(context).getSyncHttpClientCcmid());
	}

	/**
	 * Sends a HTTP request in order to receive an authentication transaction
	 *
	 * @param networkParams
	 * 		  params needed to start the authentication transaction retrieval
     * @return the {@link AuthenticationTransaction} built from the server response
     */
	public AuthenticationTransaction retrieveAuthenticationTransaction(
			NetworkParameter networkParams)
	{
		Context context = networkParams.getContext();
		CryptoContext cryptoContext = networkParams.getCryptoContext();
		BaseBundle bundle = networkParams.getBundle();

		String sessionId = bundle.getString(PARAMETERS.APP_INSTANCE_SESSION_ID);

		// Both ids are checked before any request is made. A missing one throws
		// IllegalArgumentException and nothing is sent.
		if (sessionId == null)
		{
			throw new IllegalArgumentException("The session id is null");
		}
		String transactionId = bundle.getString(PARAMETERS.TRANSACTION_ID);
        if (transactionId == null)
        {
            throw new IllegalArgumentException("The transaction id is null");
        }

		String url = buildUrl(cryptoContext.getServerUrl(),
				buildRequestUrl(context, cryptoContext.getServerUrl()),
				transactionId, null);
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Accept", "application/json");
		headers.put("Authorization", "AppInstanceSession id=" + sessionId);
		// getString with a default yields "" when the key is absent or mapped to null, so this
		// header is always present.
		headers.put(PARAMETERS.UNIQUE_ID,
				bundle.getString(PARAMETERS.UNIQUE_ID, ""));

		RequestParams rp = new RequestParams();
		doGet(context, TAG, url, rp, headers);
		// Status and body come from state the base module keeps from the last doGet, so they must
		// be read after it.
		int statusCode = getStatusCode();
		JSONObject json = getResponseJson();

		// Integer division maps the whole 2xx range to 2, so 200 and 204 pass. A 404 gives 4 and a
		// status of 0 gives 0, and both go to handleFailure.
		if (statusCode / 100 != 2)
		{
			handleFailure(cryptoContext, getStatusCode(), getLastError(), json);
		}

		String tid = TidTkHolder.getInstance(context).getTid(
				cryptoContext.getServerUrl());
		
		AuthenticationTransaction transaction = new AuthenticationTransaction(
				json, cryptoContext, tid);
		transaction.getSessionContext().setAppInstanceSessionId(sessionId);
		
		// Unlike the header, the transaction only gets a unique id when a non-null one is in the
		// bundle.
		if (bundle.containsKey(PARAMETERS.UNIQUE_ID) && bundle.getString(PARAMETERS.UNIQUE_ID) != null)
		{
			transaction.setUniqueId(bundle.getString(PARAMETERS.UNIQUE_ID));
		}
		return transaction;
	}

	@Override
	public String buildRequestUrl(Context context, String serverUrl)
	{
		// {version} is filled with the API version AccountSettingsDAO holds for this server URL.
		return applyVersion("api/{version}/transactions/authentications",
				AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
	}

}
