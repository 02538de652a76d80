/*
 * Asks the server to delete a keyring by posting a DELETE_KEYRING event on the given transaction;
 * the caller chooses between wiping the account and detaching it. JSON errors while building the
 * body surface as CcmidNetworkException.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import lombok.SneakyThrows;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.api.error.exceptions.CcmidNetworkException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.Transaction;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteAccountModule extends GenericNetworkModule<Bundle> {

	public static final String TAG = "DeleteAccountModule";

	public DeleteAccountModule(final Context context) {
		super(NetworkRequest.DELETE_ACCOUNT, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
	}

	/**
	 * Execute a delete account request.
	 * 
	 * @param parameter
	 *            Parameters for the request.
	 * @return An empty bundle.
	 */
	@SneakyThrows
	public Bundle deleteAccount(final NetworkParameter parameter) {
		try {
			final Context context = parameter.getContext();
			final CryptoContext cryptoContext = parameter.getCryptoContext();
			final Bundle bundle = parameter.getBundle();

			// The transaction's id forms the event URL, so a missing transaction is rejected
			// before any request.
			final Transaction transaction = parameter.getTransaction();
			if (transaction == null) {
				throw new IllegalArgumentException("Transaction can't be null");
			}
			final String fullUrl = buildEventUrl(cryptoContext.getServerUrl(), buildRequestUrl(context, cryptoContext.getServerUrl()),
					transaction.getId(), "events", NetworkEvent.DELETE_KEYRING, context);
			
			// DETACH_ACCOUNT defaults to false, so the body asks for a wipe unless the caller
			// requests a detach: false gives "wipe": true, and true gives "wipe": false.
			boolean detachAccount = bundle.getBoolean("DETACH_ACCOUNT", false); 
			
			JSONObject json = buildRequestJson(NetworkEvent.DELETE_KEYRING, bundle);
			json.put("wipe", !detachAccount);
			// UNIQUE_ID is forwarded only when the key exists and holds a non-null value.
			if (bundle.containsKey("UNIQUE_ID")
					&& bundle.getString("UNIQUE_ID") != null) {
				json.put("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
			}

			doPost(context, TAG, fullUrl, json);

			final int status = getStatusCode();
			final JSONObject result = getResponseJson();

			// Non-2xx statuses go to handleFailure with no early return after it; if handleFailure
			// returns, the empty Bundle below is returned just as on success.
			if (status / 100 != 2) {
				handleFailure(cryptoContext, status, getLastError(), result);
			}

			return new Bundle();
		} catch (JSONException e) {
			throw new CcmidNetworkException("Unable to get data from remote server", e);
		}
	}

	/**
	 * Keyring-deletion path, filled with the account's API version for this server.
	 */
	@Override
	public String buildRequestUrl(final Context context, final String serverUrl) {
		final int accountVersion = AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl);
		return applyVersion("api/{version}/transactions/deleteKeyrings", accountVersion);
	}

}
