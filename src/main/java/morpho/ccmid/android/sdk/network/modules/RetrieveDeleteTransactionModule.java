/*
 * Fetches one delete transaction by id from the CCMID server and returns it as a
 * DeleteTransaction. retrieveDeleteTransaction validates the session and transaction ids from the
 * bundle, then builds the URL from the server URL, the versioned deleteKeyrings path and the
 * transaction id. It sends a GET with JSON Accept, session Authorization and unique-id headers,
 * and reads the status and body the base module kept from doGet. A non-2xx status goes to
 * handleFailure. The reply is wrapped together with the crypto context and the tid stored for that
 * server.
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
import morpho.ccmid.sdk.data.DeleteTransaction;

import org.json.JSONObject;

/**
 * The purpose of this object is to send a HTTP request in order to receive a
 * delete transaction
 */
public class RetrieveDeleteTransactionModule extends
		GenericNetworkModule<DeleteTransaction>
{
	public static final String TAG = RetrieveDeleteTransactionModule.class
			.getSimpleName();

	/**
	 * Instantiates a new retrieve delete transaction module.
	 *
	 * @param context
	 *            A context
	 */
	public RetrieveDeleteTransactionModule(Context context)
	{
		// The request kind and the synchronous CCMID client are fixed here, so each instance
		// serves only this request type.
		super(NetworkRequest.RETRIEVE_DELETE_TRANSACTION, NetworkEngine
				.getInstance(context).getSyncHttpClientCcmid());
	}

	/**
	 * Sends a HTTP request in order to receive a delete transaction
	 *
	 * @param networkParams
	 * 		  params needed to start the delete transaction retrieval
     * @return the {@link DeleteTransaction} built from the server response
     */
	public DeleteTransaction retrieveDeleteTransaction(
			NetworkParameter networkParams)
	{
		Context context = networkParams.getContext();
		CryptoContext cryptoContext = networkParams.getCryptoContext();
		BaseBundle bundle = networkParams.getBundle();

		String sessionId = bundle.getString(PARAMETERS.APP_INSTANCE_SESSION_ID);

		// Checked up front: a null session id throws before any URL is built or request sent.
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
		// Falls back to "" when no unique id is in the bundle, so the header value is never null.
		headers.put(PARAMETERS.UNIQUE_ID,
				bundle.getString(PARAMETERS.UNIQUE_ID, ""));

		RequestParams rp = new RequestParams();
		doGet(context, TAG, url, rp, headers);
		int statusCode = getStatusCode();
		JSONObject json = getResponseJson();

		// For example, 204 / 100 is 2 and passes, while 500 / 100 is 5 and goes to handleFailure
		// with the status, the last error and the body.
		if (statusCode / 100 != 2)
		{
			handleFailure(cryptoContext, getStatusCode(), getLastError(), json);
		}

		// The tid is looked up by server URL, so it matches the server this request went to.
		String tid = TidTkHolder.getInstance(context).getTid(
				cryptoContext.getServerUrl());

		DeleteTransaction transaction = new DeleteTransaction(json,
				cryptoContext, tid);
		// Carries the session id used for this fetch onto the returned transaction's session
		// context.
		transaction.getSessionContext().setAppInstanceSessionId(sessionId);
		
		// The unique id is set only when the key exists with a non-null value.
		if (bundle.containsKey(PARAMETERS.UNIQUE_ID) && bundle.getString(PARAMETERS.UNIQUE_ID) != null)
		{
			transaction.setUniqueId(bundle.getString(PARAMETERS.UNIQUE_ID));
		}
		return transaction;
	}

	@Override
	public String buildRequestUrl(Context context, String serverUrl)
	{
		// The path template's {version} is replaced with the API version stored for this server
		// URL.
		return applyVersion("api/{version}/transactions/deleteKeyrings",
				AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
	}

}
