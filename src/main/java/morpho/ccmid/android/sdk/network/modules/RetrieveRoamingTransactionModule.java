/*
 * Fetches one roaming transaction by id from the CCMID server and returns it as a
 * RoamingTransaction. retrieveRoamingTransaction checks the session and transaction ids in the
 * bundle, then builds the URL from the server URL, the versioned roaming path and the transaction
 * id. It sends a GET with JSON Accept, session Authorization and unique-id headers. Status and
 * body are read from the base module after doGet, and a non-2xx status goes to handleFailure. The
 * transaction is built from the body, the crypto context, the server's stored tid and the
 * inherited key derivation flag.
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
import morpho.ccmid.sdk.data.RoamingTransaction;

import org.json.JSONObject;

/**
 * The purpose of this object is to send a HTTP request in order to receive a
 * roaming transaction
 */
public class RetrieveRoamingTransactionModule extends
		GenericNetworkModule<RoamingTransaction>
{
	public static final String TAG = RetrieveRoamingTransactionModule.class
			.getSimpleName();

	/**
	 * Instantiates a new retrieve roaming transaction module.
	 *
	 * @param context
	 *            A context
	 */
	public RetrieveRoamingTransactionModule(Context context)
	{
		// Binds this module to the roaming request type and the synchronous CCMID client from the
		// NetworkEngine singleton.
		super(NetworkRequest.RETRIEVE_ROAMING_TRANSACTION, NetworkEngine
				.getInstance(context).getSyncHttpClientCcmid());
	}

	/**
	 * Sends a HTTP request in order to receive a roaming transaction
	 *
	 * @param networkParams
	 * 		  params needed to start the roaming transaction retrieval
     * @return the {@link RoamingTransaction} built from the server response
     */
	public RoamingTransaction retrieveRoamingTransaction(
			NetworkParameter networkParams)
	{
		Context context = networkParams.getContext();
		CryptoContext cryptoContext = networkParams.getCryptoContext();
		BaseBundle bundle = networkParams.getBundle();

		String sessionId = bundle.getString(PARAMETERS.APP_INSTANCE_SESSION_ID);

		// A null session id throws IllegalArgumentException before anything is sent. The
		// transaction id is checked the same way just below.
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
		// With no unique id in the bundle, the header is sent with an empty string value.
		headers.put(PARAMETERS.UNIQUE_ID,
				bundle.getString(PARAMETERS.UNIQUE_ID, ""));

		RequestParams rp = new RequestParams();
		doGet(context, TAG, url, rp, headers);
		int statusCode = getStatusCode();
		JSONObject json = getResponseJson();

		// Any status outside 200 to 299 goes to handleFailure, including 0, since 0 / 100 is 0.
		if (statusCode / 100 != 2)
		{
			handleFailure(cryptoContext, getStatusCode(), getLastError(), json);
		}

		String tid = TidTkHolder.getInstance(context).getTid(
				cryptoContext.getServerUrl());
		
		// Unlike the other transaction modules, this constructor also receives the inherited
		// useKeyDerivation field.
		RoamingTransaction transaction = new RoamingTransaction(json,
				cryptoContext, tid, useKeyDerivation);
		
		transaction.getSessionContext().setAppInstanceSessionId(sessionId);
		
		// Only a present, non-null unique id is copied onto the transaction.
		if( bundle.containsKey(PARAMETERS.UNIQUE_ID) && bundle.getString(PARAMETERS.UNIQUE_ID) != null)
		{
			transaction.setUniqueId(bundle.getString(PARAMETERS.UNIQUE_ID));			
		}

		return transaction;
	}

	@Override
	public String buildRequestUrl(Context context, String serverUrl)
	{
		// Resolves {version} from the API version saved for this server URL.
		return applyVersion("api/{version}/transactions/roaming", AccountSettingsDAO
				.getInstance().getApiVersion(context, serverUrl));
	}

}
