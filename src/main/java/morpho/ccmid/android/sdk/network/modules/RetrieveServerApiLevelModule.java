package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.http.RequestParams;
import morpho.ccmid.android.sdk.util.VersionUtils;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The purpose of this object is to send a HTTP request in order to receive the
 * latest server api level available for this server
 */
public class RetrieveServerApiLevelModule extends GenericNetworkModule<Bundle>
{
	public static final String TAG = RetrieveServerApiLevelModule.class
			.getSimpleName();

	/**
	 * Instantiates a new retrieve server api level module.
	 *
	 * @param context
	 *            A context
	 */
	public RetrieveServerApiLevelModule(Context context)
	{
		// The version probe uses the CCMID client, like the transaction modules.
		super(NetworkRequest.RETRIEVE_SERVER_API_LEVEL, NetworkEngine
				.getInstance(context).getSyncHttpClientCcmid());
	}

	/**
	 * Sends a HTTP request in order to receive the latest server api level
	 * available for this server
	 *
	 * @param networkParams
	 * 		  params needed to start the server API level retrieval
     * @return a {@link Bundle} containing the {@link PARAMETERS#SERVER_API_LEVEL} parameter
     */
	public Bundle retrieveServerApiLevel(NetworkParameter networkParams)
	{
		Context context = networkParams.getContext();
		CryptoContext cryptoContext = networkParams.getCryptoContext();
		Bundle bundle = networkParams.getBundle();
		// The URL is read from the bundle, so any server passed in can be probed.
		String serverUrl = bundle.getString(PARAMETERS.SERVER_URL);

		// The path is unversioned because this endpoint is what reports the versions.
		String url = buildUrl(serverUrl, "api/version", null,
				null);

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Accept", "application/json");

		RequestParams rp = new RequestParams();
		doGet(context, TAG, url, rp, headers);
		int statusCode = getStatusCode();
		JSONObject json = getResponseJson();

		Bundle params = new Bundle();
		if ((statusCode / 100) == 2)
		{
			try
			{
				// Keep the highest supported version of the CCMID API in the list
				JSONArray array = json.getJSONArray("api");
				// Stays 0 if no listed level is supported, and 0 is then returned as the level.
				int latestApiLevel = 0;

				for (int i = 0; i < array.length(); i++)
				{
					// Remove non numeric chars (like "v")
					String sRevLevel = array.getString(i);
					// Strips every non-digit: "v5" becomes "5", and "v5.1" becomes "51". An entry
					// with no digits becomes "", and Integer.valueOf then throws
					// NumberFormatException, which the JSONException catch does not take.
					sRevLevel = sRevLevel.replaceAll("[^0-9]", "");
					
					// parse revision level string
					int rev = Integer.valueOf(sRevLevel);
					// Keeps the highest supported level in any order; for ["v3","v9","v5"] with 9
					// unsupported, the result is 5.
					if (latestApiLevel < rev)
					{
						if (VersionUtils.isServerVersionSupported(rev))
						{
							latestApiLevel = rev;
						}
					}
				}
				
				params.putInt(PARAMETERS.SERVER_API_LEVEL, latestApiLevel);
			} catch (JSONException e)
			{
				throw new CcmidRequestValidationFailureException("Unable to parse response.", e);
			}
		}
		else if (statusCode == 0)
		{
			// 0 is not an HTTP status, so no server reply arrived; this is the only failure not
			// mapped to a level.
			handleFailure(cryptoContext, getStatusCode(), getLastError(), json);
		}
		else
		{
			// Consider the server as CCMID legacy (rev4)
			params.putInt(PARAMETERS.SERVER_API_LEVEL, 4);
		}

		return params;
	}

	@Override
	public String buildRequestUrl(Context context, String serverUrl)
	{
		return "api/version";
	}
}
