/*
 * Posts a signature event for a pending transaction. The event carries an encrypted derived key
 * and, when the transaction has a sender name and a description, an encrypted SHA-256 digest of
 * its sender name, visual, description and data-to-sign representation. createSignature builds the
 * event URL, gets the body from buildSignatureJson, adds an optional UNIQUE_ID and posts it; a
 * non-2xx status goes to handleFailure and yields null. buildSignatureJson needs the crypto
 * context to hold a precedent SRP context, whose password and encryption are used first.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import lombok.SneakyThrows;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidServiceException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.PendingTransaction;
import morpho.ccmid.sdk.data.Transaction;
import morpho.ccmid.utils.StringUtils;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

import util.crypto.CryptoUtils;

public class CreateSignatureModule extends GenericNetworkModule<Bundle> {
	
	public static final String TAG = "CreateSignatureModule";

	public CreateSignatureModule(final Context context) {
		super(NetworkRequest.CREATE_SIGNATURE, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
	}
	
	public Bundle createSignature(final NetworkParameter parameter) {
		final Context context = parameter.getContext();
		final CryptoContext cryptoContext = parameter.getCryptoContext();
		final Bundle bundle = parameter.getBundle();

		// The cast accepts null, so the check below still catches a missing transaction; any other
		// Transaction type fails the cast with ClassCastException.
		final Transaction transaction = (PendingTransaction) parameter.getTransaction();
		if (transaction == null) {
			throw new IllegalArgumentException("Transaction can't be null");
		}
		
		final String fullUrl = buildEventUrl(cryptoContext.getServerUrl(), buildRequestUrl(context, cryptoContext.getServerUrl()),
				transaction.getId(), "events", NetworkEvent.CREATE_SIGNATURE, context);
		
		final JSONObject json = buildSignatureJson(parameter, NetworkEvent.CREATE_SIGNATURE);
		// UNIQUE_ID is added only when present and non-null; a JSON error is printed and the post
		// goes ahead without it.
		if (bundle.containsKey("UNIQUE_ID") && bundle.getString("UNIQUE_ID") != null) {
			try {
				json.put("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		doPost(context, TAG, fullUrl, json);
		
		int status = getStatusCode();

		// 2xx statuses return an empty Bundle; others, for example 403 / 100 = 4, are passed to
		// handleFailure and the method returns null.
		if (status / 100 != 2) {
			handleFailure(cryptoContext, status, getLastError(), getResponseJson());
			return null;
		}
		
		return new Bundle();
	}
	


	@SneakyThrows
	public JSONObject buildSignatureJson(final NetworkParameter parameter, final NetworkEvent event) {
		final CryptoContext cryptoContext = parameter.getCryptoContext();
		
		final JSONObject json = buildRequestJson(event, parameter.getBundle());
		try {

			final PendingTransaction transaction = (PendingTransaction) parameter.getTransaction();
			if (transaction == null) {
				throw new IllegalArgumentException("Transaction can't be null");
			}
			// The key is derived from the precedent SRP context's password combined with the
			// current password.
			final byte[] password = CryptoUtils.deriveKey(cryptoContext.getPrecedentSRPContext().getPassword(), cryptoContext.getPassword());
			final byte[] passwordToEncrypt;
			// With enhanced key encryption set in the keyring policy, the key is encrypted first
			// under the precedent context and then under the current one. Otherwise only the
			// current context encrypts it. A null enhanced-security block counts as disabled.
			if ((transaction.getKeyring().getPolicy().getEnhancedSecurity() != null) && (transaction.getKeyring().getPolicy().getEnhancedSecurity().isEnhancedKeyEncryption())){
			passwordToEncrypt = cryptoContext.getPrecedentSRPContext().encryptData(password,useKeyDerivation);
			} else {
				passwordToEncrypt = password;
			}
			final byte[] encryptedPassword = cryptoContext.encryptData(passwordToEncrypt,useKeyDerivation);
			json.put("encryptedKdfAppKeyPin", new String(Base64.encodeBase64(encryptedPassword)));

			
			// encryptedRequestInfo is sent only when both sender name and description are
			// non-empty; a transaction with an empty description sends no digest.
			if (!StringUtils.isEmpty(transaction.getSenderName()) && !StringUtils.isEmpty(transaction.getDescription())) {
				// Fields are hashed in a fixed order (sender name, visual, description, data
				// representation), and absent optional parts are skipped. Reordering them or
				// changing the charset used by getBytes changes the digest.
				final MessageDigest md = MessageDigest.getInstance("SHA-256");
				md.update(transaction.getSenderName().getBytes());
				if (transaction.getVisual() != null) {
					md.update(transaction.getVisual());
				}
				md.update(transaction.getDescription().getBytes());
				if(transaction.getDataToSignRepresentation()!=null) {
					md.update(transaction.getDataToSignRepresentation());}
				final byte[] securityToken = cryptoContext.encryptData(md.digest(),useKeyDerivation);
				json.put("encryptedRequestInfo", new String(Base64.encodeBase64(securityToken)));
			}
		} catch (final NoSuchAlgorithmException e) {
			throw new CcmidServiceException("Unable to instanciate algorithm", e);
		} catch (final JSONException e) {
			throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
		} catch (final GeneralSecurityException e){
			throw new CcmidServiceException("Unable to secure data", e);
		}
		return json;
	}
	
	/**
	 * Signatures path, versioned by the account's API version for this server.
	 */
	@Override
	public String buildRequestUrl(final Context context, final String serverUrl) {
		final int accountVersion = AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl);
		return applyVersion("api/{version}/transactions/signatures", accountVersion);
	}
	
}
