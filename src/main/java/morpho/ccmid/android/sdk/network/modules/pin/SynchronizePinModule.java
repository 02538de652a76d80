/*
 * Synchronizes the PIN with the server by posting a SYNCH_PIN_SRP event to the versioned updateAfs
 * transaction path. Unlike the reset and update modules, the body carries no new salt or verifier.
 * It carries only two encrypted keys derived from the precedent SRP context's password: one with
 * the authentication data, one with the current context's password. On a 2xx status, an
 * encryptedPinSalt in the response is decrypted and saved as the PIN salt of the transaction's
 * keyring. CcmidExceptions leave sendSynchronizePinRequest unchanged, and every other exception is
 * wrapped in a CcmidRequestValidationFailureException.
 */
package morpho.ccmid.android.sdk.network.modules.pin;

import android.content.Context;
import android.os.Bundle;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;

import lombok.SneakyThrows;
import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.CcmidTerminalPrefs;
import morpho.ccmid.android.sdk.storage.OfflineAuthenticationHolder;
import morpho.ccmid.android.sdk.util.VersionUtils;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidServiceException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.api.network.SRPUtil;
import morpho.ccmid.sdk.data.Transaction;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

import util.crypto.CryptoUtils;

public class SynchronizePinModule extends GenericNetworkModule<Bundle> {

	public static final String TAG = SynchronizePinModule.class.getSimpleName();

	public SynchronizePinModule(Context context) {
		// The synchronous CCMID HTTP client of the NetworkEngine singleton lets the status and
		// response be read right after doPost.
		super(NetworkRequest.SYNCHRONIZE_PIN,NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
	}
	
	/**
	 * Sends the synchronize pin request to the server.
	 * <strong>INPUTS</strong>
	 * <ul>
	 * <li>UNIQUE_ID : (optional) (String) an identifier given to the response</li>
	 * <li>KEYRING_ID : (String) the keyring identifier</li>
	 * <li>AUTHENTICATION_DATA : (byte[]) the authentication data</li>
	 * <li>TRANSACTION : (Transaction) the current transaction</li>
	 * </ul>
	 * 
	 * <strong>OUTPUTS</strong>
	 * <ul>
	 * <li>UNIQUE_ID : (optional) (String) an identifier given to the response</li>
	 * </ul>
	 */
	@SneakyThrows
	public Bundle sendSynchronizePinRequest(NetworkParameter networkParameter) {

		// Created outside the try so it can be returned after the try; it ends up holding at most
		// UNIQUE_ID.
		Bundle result = new Bundle();
		try {
			// Parameters
			Context context = networkParameter.getContext();
			CryptoContext currentCryptoContext = networkParameter.getCryptoContext();
			Bundle params = networkParameter.getParams();
			Transaction transaction = networkParameter.getTransaction();

			// This IllegalArgumentException is caught by the generic catch below and reaches the
			// caller as a CcmidRequestValidationFailureException.
			if(transaction == null) {
				throw new IllegalArgumentException("Transaction can't be null");
			}
			String transactionId = transaction.getId();
			NetworkEvent networkEvent = NetworkEvent.SYNCH_PIN_SRP;

			String applicationUrl = currentCryptoContext.getServerUrl();
			String requestUrl = buildRequestUrl(context, applicationUrl);
			// The event URL joins the server URL, the versioned request path, the transaction id,
			// the "events" segment and the SYNCH_PIN_SRP event.
			String eventUrl = buildEventUrl(applicationUrl, requestUrl, transactionId, "events", networkEvent, context);

			JSONObject jsonSynchronizePin = buildSynchronizePinBody(networkParameter, networkEvent);

			// UNIQUE_ID
			if (params.containsKey("UNIQUE_ID") && params.getString("UNIQUE_ID") != null) {
				// Unlike the reset module, a JSONException here is not swallowed; it is wrapped by
				// the outer catch and no request is sent.
				jsonSynchronizePin.put("UNIQUE_ID",params.getString("UNIQUE_ID"));
			}

			// Post
			doPost(context, TAG, eventUrl, jsonSynchronizePin);

			// decode data if ok
			int status = getStatusCode();
			// Hundreds digit check: 200 or 204 give 2 and succeed, while 401 gives 4 and goes to
			// handleFailure.
			if (status / 100 == 2) {
				// The salt is optional in the response; without it nothing is saved locally, but
				// the call still succeeds.
				if (responseJson.has("encryptedPinSalt")) {
					//retrieve salt
					byte[] encryptedSalt = Base64.decodeBase64(responseJson.getString("encryptedPinSalt").getBytes());
					// The decryption flag comes from whether the server version supports
					// DEVICE_AUTH_SHA256, not from useKeyDerivation as in encryption.
					byte[] salt = currentCryptoContext.decryptData(encryptedSalt, VersionUtils.serverSupportsFunctionality(context,currentCryptoContext.getServerUrl(),VersionUtils.ServerFunctionality.DEVICE_AUTH_SHA256));
					// The salt is keyed by the transaction's keyring id, not by the KEYRING_ID
					// parameter.
					OfflineAuthenticationHolder.getInstance(context).savePinSaltData(salt, transaction.getKeyring().getId());	
				}
				// Prepare result
				if (params.containsKey("UNIQUE_ID") && params.getString("UNIQUE_ID") != null) {
					result.putString("UNIQUE_ID", params.getString("UNIQUE_ID"));
				}
			} else {
				// handleFailure throws the exception matching the failed request
				handleFailure(currentCryptoContext, status, getLastError(), getResponseJson());
			}
		} catch (CcmidException ccmidException) {
			// Rethrown as is so that exceptions from handleFailure and the body builder keep their
			// type instead of being wrapped below.
			throw ccmidException;
		} catch (Exception e) {
			// Any other failure, such as a missing transaction, bad Base64, or a JSON or
			// decryption error, is reported as a validation failure with the cause attached.
			throw new CcmidRequestValidationFailureException("Error when calling to server", e);
		}

		return result;
	}

	/**
	 * Builds the body of the synchronize pin request.
	 */
	public JSONObject buildSynchronizePinBody(NetworkParameter networkParameter, NetworkEvent networkEvent) throws CcmidRequestValidationFailureException, CcmidServiceException {

		Context context = networkParameter.getContext();
		CryptoContext currentCryptoContext = networkParameter.getCryptoContext();
		Bundle params = networkParameter.getParams();

		JSONObject jsonRequest = buildRequestJson(networkEvent, params);

		try {

			// The precedent SRP context supplies the old password that both derived keys start
			// from.
			CryptoContext oldCryptoContext = currentCryptoContext.getPrecedentSRPContext();
			byte[] authenticationData = params.getByteArray("AUTHENTICATION_DATA");
			String keyRingId = params.getString("KEYRING_ID");
			// Both inputs are required before any key is derived; the error message names the
			// keyring although the value is the keyring id.
			if (keyRingId == null ) {
				throw new IllegalArgumentException("Keyring can't be null");
			}
			if (authenticationData == null) {
				throw new IllegalArgumentException("Authentication data can't be null");
			}

			// SRP context
			if(CcmidTerminalPrefs.getInstance(context).isSrpKeySizeSet()){
				CcmidTerminalPrefs.getInstance(context).getSrpKeySize();
			}
			else{
				currentCryptoContext.getSrpKey();
			}
			SRPUtil.getMessageDigest();
			// The old-pin field holds the old password derived with the authentication data,
			// encrypted under the current context.
			byte[] encryptedGpOldPassword = currentCryptoContext.encryptData(CryptoUtils.deriveKey(oldCryptoContext.getPassword(), authenticationData),useKeyDerivation);
			jsonRequest.put("encryptedKdfAppKeyOldPin",new String(Base64.encodeBase64(encryptedGpOldPassword)));
			// The pin field holds the old password derived with the current context's password.
			byte[] encryptedNewDerivedPassword = currentCryptoContext.encryptData(CryptoUtils.deriveKey(oldCryptoContext.getPassword(),currentCryptoContext.getPassword()),useKeyDerivation);
			jsonRequest.put("encryptedKdfAppKeyPin",new String(Base64.encodeBase64(encryptedNewDerivedPassword)));

		}
		catch (NoSuchAlgorithmException noSuchAlgorithmException) {
			// A missing algorithm and crypto failures become CcmidServiceException, and JSON
			// failures become CcmidRequestValidationFailureException; IllegalArgumentException
			// passes through.
			throw new CcmidServiceException("Unable to instanciate algorithm",noSuchAlgorithmException);
		} catch (JSONException jsonException) {
			throw new CcmidRequestValidationFailureException("Unable to parse server response",jsonException);
		} catch (GeneralSecurityException generalSecurityException) {
			throw new CcmidServiceException("Unable to secure data",generalSecurityException);
		}

		return jsonRequest;
	}


	@Override
	public String buildRequestUrl(Context context, String serverUrl) {
		// The API version is looked up per server URL and substituted for {version} by
		// applyVersion, giving the same updateAfs path as the other PIN modules.
		int version = AccountSettingsDAO.getInstance().getApiVersion(context,serverUrl);
		return applyVersion("api/{version}/transactions/updateAfs", version);
	}

}
