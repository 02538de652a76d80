/*
 * Fetches one page of a keyring's transaction history with an HTTP GET. fetchTransactionHistory
 * reads the session id and keyring id from the request bundle and builds the URL from the
 * versioned keyrings path, the keyring id and a resolved history segment. It sends JSON Accept,
 * session Authorization and UNIQUE_ID headers, and takes its query string from buildQueryParams.
 * After doGet it reads the status and JSON body back from the inherited module state. A 2xx body
 * is wrapped in a HistoryPageResponse; any other status goes to handleFailure.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.http.RequestParams;
import morpho.ccmid.android.sdk.network.responses.HistoryPageResponse;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.util.ISO8601Util;
import morpho.ccmid.api.network.CryptoContext;

import org.json.JSONObject;

import util.path.PathResolver;

public class GetTransactionHistoryResponseModule extends GenericNetworkModule<HistoryPageResponse> {

	public static final String TAG = GetTransactionHistoryResponseModule.class.getSimpleName();
	

	public GetTransactionHistoryResponseModule(Context context) {
		// Binds the module to its request kind and to the engine's synchronous HTTP client, which
		// doGet later uses.
		super(NetworkRequest.GET_TRANSACTION_HISTORY_PAGE, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
	}

	@Override
	public String buildRequestUrl(Context context, String serverUrl) {
		// applyVersion fills the {version} placeholder with the API version stored for this server
		// URL.
		return applyVersion("api/{version}/keyrings", AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
	}

    public RequestParams buildQueryParams  (Bundle bundle){
        // Build query parameters
        RequestParams params = new RequestParams();

        // A page of -1 falls back to page 0
        int page = bundle.getInt("PAGE");
        // Bundle.getInt returns 0 for a missing key, so both an absent PAGE and -1 send page "0".
        if (page == -1) {
            page = 0;
        }
        params.put("page", Integer.toString(page));

        // Check if user want to order transaction
        if (bundle.getBoolean("SORT_DESCENDING")) {
            // getBoolean is false when the key is absent, so the sort parameter is sent only when
            // descending order is asked for.
            params.put("sort", "desc");
        }

        // Check if user want to filter transactions
        if (bundle.containsKey("APP_INSTANCE_ID")) {
            params.put("appInstanceId", bundle.getString("APP_INSTANCE_ID"));
        }
        if (bundle.containsKey("TRANSACTION_TYPE")) {
            params.put("transactionType", bundle.getString("TRANSACTION_TYPE"));
        }
        if (bundle.containsKey("TRANSACTION_STATUS")) {
            params.put("transactionStatus", bundle.getString("TRANSACTION_STATUS"));
        }
        if (bundle.containsKey("START_DATE")) {
            // The dates must be stored as java.util.Date; a Serializable of another type fails
            // this cast with ClassCastException.
            params.put("startDate", ISO8601Util.format((Date) bundle.getSerializable("START_DATE")));
        }
        if (bundle.containsKey("END_DATE")) {
            params.put("endDate", ISO8601Util.format((Date) bundle.getSerializable("END_DATE")));
        }
        return params;
    }

	/**
	 * Fetches a page of the transaction history of a keyring.
	 *
	 * @param networkParameter the network parameter
	 * @return the history page
	 */
	public HistoryPageResponse fetchTransactionHistory(NetworkParameter networkParameter){

		// Read parameters
		Context context = networkParameter.getContext();
		CryptoContext cryptoContext = networkParameter.getCryptoContext();
		
		Bundle bundle = networkParameter.getBundle();
        // The session id becomes the credential in the Authorization header below.
        String activationId = bundle.getString("APP_INSTANCE_SESSION_ID");
        String keyringId = bundle.getString("KEYRING_ID");

		// Only the session id is checked here; the keyring id goes into the URL as it is.
		if (activationId == null) {
			throw new IllegalArgumentException("The activation id is null");
		}

		// Build URL
		String finalUrl = PathResolver.resolve("history");
		// buildUrl joins the server URL, the versioned path, the keyring id and the history
		// segment into one address.
		String url = buildUrl(cryptoContext.getServerUrl(), buildRequestUrl(context, cryptoContext.getServerUrl()), keyringId, finalUrl);

		// Build request
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Accept", "application/json");
		headers.put("Authorization", "AppInstanceSession id=" + activationId);
		// The default of an empty string means this header is sent even when the bundle has no
		// UNIQUE_ID.
		headers.put("UNIQUE_ID",bundle.getString("UNIQUE_ID",""));

		// Build query parameters
        RequestParams params =buildQueryParams(bundle);

		// Call webservice
		doGet(context, TAG, url, params, headers);

		// Build result object
		HistoryPageResponse result;
		Bundle resultBundle = new Bundle();
		// Status and body come from state that doGet leaves on the module, so they must be read
		// after the call.
		int statusCode = getStatusCode();
		JSONObject responseBody = getResponseJson();

		// Integer division picks out the 2xx class: 204 / 100 = 2 passes, 404 / 100 = 4 fails.
		if (statusCode / 100 != 2) {
            // handleFailure always throws
            handleFailure(cryptoContext, getStatusCode(), getLastError(), responseBody);
        }

		// This line is reached only with a 2xx status.
		result = new HistoryPageResponse(responseBody);
		return result;
	}
}
