/*
 * Fetches one signature transaction by id from the CCMID server and returns it as a
 * SignatureTransaction. retrieveSignatureTransaction reads the session and transaction ids from
 * the bundle and throws if either is missing. It then builds the URL from the server URL, the
 * versioned signatures path and the transaction id, and sends a GET with session Authorization and
 * unique-id headers. The status and JSON body kept by the base module after doGet decide the path:
 * a non-2xx status goes to handleFailure, and the body is then wrapped with the crypto context and
 * the tid stored for that server.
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
import morpho.ccmid.sdk.data.SignatureTransaction;

import org.json.JSONObject;

/**
 * The purpose of this object is to send a HTTP request in order to receive a
 * signature transaction
 */
public class RetrieveSignatureTransactionModule extends
		GenericNetworkModule<SignatureTransaction>
{
	public static final String TAG = RetrieveSignatureTransactionModule.class
			.getSimpleName();

	/**
	 * Instantiates a new retrieve signature transaction module.
	 *
	 * @param context
	 *            A context
	 */
	public RetrieveSignatureTransactionModule(Context context)
	{
		// Ties the module to the signature request type and the synchronous CCMID HTTP client.
		super(NetworkRequest.RETRIEVE_SIGNATURE_TRANSACTION, NetworkEngine
				.getInstance(context).getSyncHttpClientCcmid());
	}

	/**
	 * Sends a HTTP request in order to receive a signature transaction
	 *
	 * @param networkParams
	 * 	      params needed to start the signature transaction retrieval
	 * @return the {@link SignatureTransaction} built from the server response
     */
	public SignatureTransaction retrieveSignatureTransaction(
			NetworkParameter networkParams)
	{
		Context context = networkParams.getContext();
		CryptoContext cryptoContext = networkParams.getCryptoContext();
		BaseBundle bundle = networkParams.getBundle();

		String sessionId = bundle.getString(PARAMETERS.APP_INSTANCE_SESSION_ID);

		// Both required ids are checked before the URL is built, so invalid input never reaches
		// the network.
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
		headers.put(PARAMETERS.UNIQUE_ID,
				bundle.getString(PARAMETERS.UNIQUE_ID, ""));

		RequestParams rp = new RequestParams();
		doGet(context, TAG, url, rp, headers);
		int statusCode = getStatusCode();
		JSONObject json = getResponseJson();

		// Integer division treats the whole 2xx range as success. For example, 201 gives 2 and
		// passes, while 401 gives 4 and goes to handleFailure.
		if (statusCode / 100 != 2)
		{
			handleFailure(cryptoContext, getStatusCode(), getLastError(), json);
		}

		// The tid is taken from the holder by server URL and given to the transaction constructor.
		String tid = TidTkHolder.getInstance(context).getTid(
				cryptoContext.getServerUrl());

		SignatureTransaction transaction = new SignatureTransaction(json,
				cryptoContext, tid);

		// Records on the transaction the session id that was used to fetch it.
		transaction.getSessionContext().setAppInstanceSessionId(sessionId);
		
		// The unique id is applied only when the bundle holds a non-null value for it.
		if (bundle.containsKey(PARAMETERS.UNIQUE_ID) && bundle.getString(PARAMETERS.UNIQUE_ID) != null)
		{
			transaction.setUniqueId(bundle.getString(PARAMETERS.UNIQUE_ID));
		}
		return transaction;
	}

	@Override
	public String buildRequestUrl(Context context, String serverUrl)
	{
		// {version} comes from AccountSettingsDAO for this server URL, so the path follows the
		// level saved for that server.
		return applyVersion("api/{version}/transactions/signatures", AccountSettingsDAO
				.getInstance().getApiVersion(context, serverUrl));
	}

}
