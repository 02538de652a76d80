/*
 * Opens a B2C authentication transaction by posting a keyring id to the server, authorised by an
 * existing app-instance session. createB2CAuthenticationTransaction checks the bundle, sets the
 * Accept and Authorization headers, and posts. On a 2xx status it builds an
 * AuthenticationTransaction from the reply, the crypto context and the stored tid for the server.
 * The session id is then copied into the new transaction's session context.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.AuthenticationTransaction;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateB2CAuthenticationTransactionModule extends GenericNetworkModule<AuthenticationTransaction> {
	
	public static final String TAG = "CreateB2CAuthenticationTransactionModule";
	
	/**
	 * Authorization scheme name; with session id "abc" the header becomes "AppInstanceSession
	 * id=abc".
	 */
	private static final String APP_INSTANCE_SESSION_AUTHORIZATION_SCHEME = "AppInstanceSession";

	public CreateB2CAuthenticationTransactionModule(final Context context) {
		super(NetworkRequest.CREATE_B2C_AUTHENTICATION_TRANSACTION, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
	}

	/**
	 * Both ids are checked before any network work, so a missing entry throws
	 * IllegalArgumentException and no request is sent.
	 */
	@SneakyThrows
	public AuthenticationTransaction createB2CAuthenticationTransaction(final NetworkParameter parameter) {
		try {
			final Context context = parameter.getContext();
			final CryptoContext cryptoContext = parameter.getCryptoContext();
			final Bundle bundle = parameter.getBundle();
			
			final String appInstanceSessionId = bundle.getString("APP_INSTANCE_SESSION_ID");
			if (appInstanceSessionId == null) {
				throw new IllegalArgumentException("The session id is null");
			}
			
			final String keyringId = bundle.getString("KEYRING_ID");
			if (keyringId == null) {
				throw new IllegalArgumentException("The keyring id is null");
			}
			
			// No transaction id or event goes into the URL, because this call creates the
			// transaction instead of posting an event to an existing one.
			final String fullUrl = buildUrl(cryptoContext.getServerUrl(), buildRequestUrl(context, cryptoContext.getServerUrl()), null, null);
			final Map<String, String> headers = new HashMap<String, String>();
			headers.put("Accept", "application/json");
			headers.put("Authorization", APP_INSTANCE_SESSION_AUTHORIZATION_SCHEME + " id=" + appInstanceSessionId);
			
			// buildRequestJson gets no event here; only keyringId is added to the base body.
			final JSONObject json = buildRequestJson(null, bundle);
			json.put("keyringId", keyringId);
			doPost(context, TAG, fullUrl, json, headers);
			final int status = getStatusCode();
			final JSONObject result = getResponseJson();
			// Any non-2xx status, for example 401 / 100 = 4, is handed to handleFailure, and the
			// method then returns null instead of a transaction.
			if (status / 100 != 2) {
				handleFailure(cryptoContext, status, getLastError(), result);
				return null;
			}
			final String tid = TidTkHolder.getInstance(context).getTid(cryptoContext.getServerUrl());
			final AuthenticationTransaction authenticationTransaction = new AuthenticationTransaction(result, cryptoContext, tid);
			authenticationTransaction.getSessionContext().setAppInstanceSessionId(appInstanceSessionId);
			return authenticationTransaction;
		} catch (JSONException e) {
			throw new CcmidRequestValidationFailureException("Unable to parse", e);
		}
	}
	

	/**
	 * Authentications path, filled with the account's API version for this server.
	 */
	@Override
	public String buildRequestUrl(final Context context, final String serverUrl) {
		final int accountVersion = AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl);
		return applyVersion("api/{version}/transactions/authentications", accountVersion);
	}
}
