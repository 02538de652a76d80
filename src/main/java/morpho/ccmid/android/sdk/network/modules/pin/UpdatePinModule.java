/*
 * Changes the PIN of a keyring by posting an UPDATE_PIN_SRP event to the versioned updateAfs
 * transaction path. buildUpdatePinBody builds a body like the reset body: a fresh salt, an
 * encrypted SRP verifier from the keyring id, the authentication data and that salt, and two
 * encrypted keys derived from the precedent context's password. sendUpdatePinRequest posts it and,
 * on a 2xx status, saves the sent salt and then stores offline authentication data for the
 * transaction's keyring. CcmidExceptions pass through unchanged, and every other exception is
 * wrapped in a CcmidRequestValidationFailureException.
 */
package morpho.ccmid.android.sdk.network.modules.pin;

import android.content.Context;
import android.os.Bundle;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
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
import morpho.etis.android.sdk.deviceauthenticator.client.utils.SP800SecureRandomHelper;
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

/**
 * A module to change the pin for a given keyring. 
 *
 */
public class UpdatePinModule extends GenericNetworkModule<Bundle> {

	public static final String TAG = UpdatePinModule.class.getSimpleName();

	public UpdatePinModule(Context context) {
		// Uses the synchronous CCMID HTTP client, so the status read after doPost refers to this
		// request.
		super(NetworkRequest.UPDATE_PIN,NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
	}
	
	/**
	 * Sends the update pin request to the server.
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
	public Bundle sendUpdatePinRequest(NetworkParameter networkParameter) {

		// Kept outside the try so it can be returned after the try; it holds only UNIQUE_ID when
		// one was given.
		Bundle result = new Bundle();
		try {
			// Parameters
			Context context = networkParameter.getContext();
			CryptoContext currentCryptoContext = networkParameter.getCryptoContext();
			Bundle params = networkParameter.getParams();
			Transaction transaction = networkParameter.getTransaction();

			// Raised inside the try, so the caller receives it wrapped as a
			// CcmidRequestValidationFailureException.
			if(transaction == null) {
				throw new IllegalArgumentException("Transaction can't be null");
			}
			String transactionId = transaction.getId();
			NetworkEvent networkEvent = NetworkEvent.UPDATE_PIN_SRP;

			String applicationUrl = currentCryptoContext.getServerUrl();
			String requestUrl = buildRequestUrl(context, applicationUrl);
			String eventUrl = buildEventUrl(applicationUrl, requestUrl, transactionId, "events", networkEvent, context);

			// The salt sent in this body is the one saved after success; building the body again
			// would draw a different salt.
			JSONObject jsonUpdatePin = buildUpdatePinBody(networkParameter, networkEvent);

			// UNIQUE_ID
			if (params.containsKey("UNIQUE_ID") && params.getString("UNIQUE_ID") != null) {
				// A JSONException here is wrapped by the outer catch, and the request is not
				// posted.
				jsonUpdatePin.put("UNIQUE_ID",params.getString("UNIQUE_ID"));
			}

			// Post
			doPost(context, TAG, eventUrl, jsonUpdatePin);

			// store offline authentication data if ok
			int status = getStatusCode();
			// On 2xx the zkPinSalt is read back with getString, so a missing field would throw and
			// be wrapped below. The salt is saved under the KEYRING_ID parameter before
			// storeOfflineAuthData runs.
			if (status / 100 == 2) {
				// The new pin salt is stored locally only once the server has accepted it.
				OfflineAuthenticationHolder.getInstance(context).savePinSaltData(Base64.decodeBase64(jsonUpdatePin.getString("zkPinSalt").getBytes()), params.getString("KEYRING_ID"));
				// Offline authentication data is stored with the current crypto context, keyed by
				// the transaction's keyring id rather than the KEYRING_ID parameter.
				storeOfflineAuthData(context, currentCryptoContext, transaction.getKeyring().getId());
				// Prepare result
				if (params.containsKey("UNIQUE_ID") && params.getString("UNIQUE_ID") != null) {
					result.putString("UNIQUE_ID", params.getString("UNIQUE_ID"));
				}
			} else {
				// handleFailure throws the exception matching the failed request
				handleFailure(currentCryptoContext, status, getLastError(), getResponseJson());
			}
		} catch (CcmidException ccmidException) {
			// Keeps SDK exceptions, including the one thrown by handleFailure, from being
			// rewrapped by the generic catch.
			throw ccmidException;
		} catch (Exception e) {
			// All other exceptions, including the argument checks and JSON errors, surface as this
			// validation failure with the cause attached.
			throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
		}

		return result;
	}

	/**
	 * Builds the body of the update pin request.
	 */
	public JSONObject buildUpdatePinBody(NetworkParameter networkParameter, NetworkEvent networkEvent) throws CcmidRequestValidationFailureException, CcmidServiceException {

		Context context = networkParameter.getContext();
		CryptoContext currentCryptoContext = networkParameter.getCryptoContext();
		Bundle params = networkParameter.getParams();

		// The base JSON from the event and params receives the salt, the verifier and the two
		// derived-key fields below.
		JSONObject jsonRequest = buildRequestJson(networkEvent, params);

		try {

			// The precedent SRP context's password is the common input of both derived keys.
			CryptoContext oldCryptoContext = currentCryptoContext.getPrecedentSRPContext();
			byte[] authenticationData = params.getByteArray("AUTHENTICATION_DATA");
			String keyringName = params.getString("KEYRING_ID");
			// Both inputs are checked before the salt is drawn; these IllegalArgumentExceptions
			// escape the catch blocks and are wrapped by the caller.
			if (keyringName == null ) {
				throw new IllegalArgumentException("Keyring can't be null");
			}
			if (authenticationData == null) {
				throw new IllegalArgumentException("Authentication data can't be null");
			}

			String srpKeyW = null;
			// The key size from the terminal preferences overrides the current context's SRP key
			// when it has been set.
			if(CcmidTerminalPrefs.getInstance(context).isSrpKeySizeSet()){
				srpKeyW = CcmidTerminalPrefs.getInstance(context).getSrpKeySize();
			}
			else{
				srpKeyW = currentCryptoContext.getSrpKey();
			}
			// SRP context
			MessageDigest hash = SRPUtil.getMessageDigest();
			// A fresh random salt on every call; it is sent Base64 encoded and also feeds the
			// verifier.
			byte[] newSalt = SP800SecureRandomHelper.generateRandomBytes();
			jsonRequest.put("zkPinSalt", new String(Base64.encodeBase64(newSalt)));
			// The verifier depends on the keyring id bytes, the new authentication data, the new
			// salt and the chosen SRP key setting.
			java.math.BigInteger zkPinAfs = SRPUtil.computeVerifier(hash, keyringName.getBytes(),authenticationData, newSalt, srpKeyW) ;

			// X9 encryption
			byte[] encryptedZkPinAfs = currentCryptoContext.encryptData(SRPUtil.asUnsignedByteArray(zkPinAfs), useKeyDerivation);
			// The verifier is converted by SRPUtil.asUnsignedByteArray before encryption and is
			// sent Base64 encoded.
			jsonRequest.put("encryptedZkPin", new String(Base64.encodeBase64(encryptedZkPinAfs)));

			// The old-pin field holds the old password derived with the current context's
			// password.
			byte[] encryptedGpOldPassword = currentCryptoContext.encryptData(CryptoUtils.deriveKey(oldCryptoContext.getPassword(), currentCryptoContext.getPassword()),useKeyDerivation);
			jsonRequest.put("encryptedKdfAppKeyOldPin",new String(Base64.encodeBase64(encryptedGpOldPassword)));
			// The pin field holds the old password derived with the new authentication data, as in
			// the reset body.
			byte[] encryptedNewDerivedPassword = currentCryptoContext.encryptData(CryptoUtils.deriveKey(oldCryptoContext.getPassword(), authenticationData),useKeyDerivation);
			jsonRequest.put("encryptedKdfAppKeyPin",new String(Base64.encodeBase64(encryptedNewDerivedPassword)));
		}
		catch (NoSuchAlgorithmException noSuchAlgorithmException) {
			// Missing algorithms and crypto errors become CcmidServiceException, and JSON errors
			// become CcmidRequestValidationFailureException.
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
		// The API version stored for this server URL fills the {version} placeholder of the shared
		// updateAfs path.
		int version = AccountSettingsDAO.getInstance().getApiVersion(context,serverUrl);
		return applyVersion("api/{version}/transactions/updateAfs", version);
	}

}
