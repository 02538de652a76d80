/*
 * Resets the PIN of a keyring by posting one RESET_PIN_SRP event to the server's versioned
 * updateAfs transaction path. sendResetPinRequest asks buildResetPinBody for the JSON body, adds
 * the optional UNIQUE_ID and posts it to the event URL of the current transaction. On a 2xx status
 * it saves the new PIN salt locally for offline authentication. buildResetPinBody draws a fresh
 * random salt and computes an SRP verifier from the keyring id, the authentication data and that
 * salt. It encrypts the verifier, and a key derived from the precedent SRP context's password,
 * with the current crypto context. The salt reaches local storage by being read back out of the
 * same body that was sent.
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
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidServiceException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.api.network.SRPUtil;
import morpho.ccmid.sdk.data.Transaction;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

import util.crypto.CryptoUtils;

public class ResetPinSrpModule extends GenericNetworkModule<Bundle>{

	public static final String TAG = ResetPinSrpModule.class.getSimpleName();

	public ResetPinSrpModule(Context context) {
		// Requests go through the synchronous CCMID HTTP client of the NetworkEngine singleton, so
		// the status read right after doPost belongs to this post.
		super(NetworkRequest.RESET_PIN,NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
	}

	/**
	 * Call to server to send a new pin
	 * 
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
	public Bundle sendResetPinRequest(NetworkParameter networkParameter) {
		
		// Parameters
		Context context = networkParameter.getContext();
		CryptoContext currentCryptoContext = networkParameter.getCryptoContext();
		Bundle params = networkParameter.getParams();
		Transaction transaction = networkParameter.getTransaction();

		// Checked first because the transaction id is needed to build the event URL.
		if(transaction == null) {
			throw new IllegalArgumentException("Transaction can't be null");
		}

		String transactionId = transaction.getId();
		NetworkEvent networkEvent = NetworkEvent.RESET_PIN_SRP;

		String applicationUrl = currentCryptoContext.getServerUrl();
		String requestUrl = buildRequestUrl(context, applicationUrl);
		// The event URL joins the server URL, the versioned request path, the transaction id, the
		// "events" segment and the RESET_PIN_SRP event.
		String eventUrl = buildEventUrl(applicationUrl, requestUrl, transactionId, "events", networkEvent, context);

		// The body is built before UNIQUE_ID is added and already holds the Base64 zkPinSalt that
		// is decoded and saved after a successful post.
		JSONObject jsonResetPin = buildResetPinBody(networkParameter, networkEvent);

		// UNIQUE_ID
		if (params.containsKey("UNIQUE_ID") && params.getString("UNIQUE_ID") != null) {
			// A JSONException here is only printed, and the request is still posted without
			// UNIQUE_ID.
			try {
				jsonResetPin.put("UNIQUE_ID",params.getString("UNIQUE_ID"));
			} catch (JSONException jsonException) {
				jsonException.printStackTrace();
			}
		}

		// Send Request
		doPost(context, TAG, eventUrl, jsonResetPin);

		//Handle server response
		int status = getStatusCode();
		// Integer division keeps the hundreds digit, so 200 or 204 give 2 and pass, while 404
		// gives 4 and 500 gives 5 and go to handleFailure.
		if (status / 100 != 2) {
			// handleFailure throws the exception matching the failed request
			handleFailure(currentCryptoContext, status, getLastError(), getResponseJson());
		}
		// The new pin salt is stored locally only once the server has accepted it.
		OfflineAuthenticationHolder.getInstance(context).savePinSaltData(Base64.decodeBase64(jsonResetPin.optString("zkPinSalt").getBytes()), params.getString("KEYRING_ID"));

		// Prepare result
		Bundle result = new Bundle();
		// UNIQUE_ID is echoed back only when the caller supplied a non-null one; otherwise the
		// returned bundle is empty.
		if (params.containsKey("UNIQUE_ID") && params.getString("UNIQUE_ID") != null) {
			result.putString("UNIQUE_ID", params.getString("UNIQUE_ID"));
		}

		return result;
	}

	/**
	 * Builds the body of the reset pin request.
	 */
	@SneakyThrows
	public JSONObject buildResetPinBody(NetworkParameter networkParameter, NetworkEvent networkEvent) {

		Context context = networkParameter.getContext();
		CryptoContext currentCryptoContext = networkParameter.getCryptoContext();
		Bundle params = networkParameter.getParams();

		// The base JSON from the event and params receives the SRP fields below; a failure between
		// here and the return leaves no partial body behind.
		JSONObject jsonRequest = buildRequestJson(networkEvent, params);

		try {

			// The precedent SRP context supplies the old password that the derived key is built
			// from.
			CryptoContext oldCryptoContext = currentCryptoContext.getPrecedentSRPContext();
			byte[] authenticationData = params.getByteArray("AUTHENTICATION_DATA");
			String keyringName = params.getString("KEYRING_ID");
			// Both inputs are checked before any random or crypto work; these
			// IllegalArgumentExceptions are not caught by the catch blocks below.
			if (keyringName == null ) {
				throw new IllegalArgumentException("Keyring can't be null");
			}
			if (authenticationData == null) {
				throw new IllegalArgumentException("Authentication data can't be null");
			}

			String srpKeyW = null;
			// A key size stored in the terminal preferences takes precedence over the SRP key of
			// the current crypto context.
			if(CcmidTerminalPrefs.getInstance(context).isSrpKeySizeSet()){
				srpKeyW = CcmidTerminalPrefs.getInstance(context).getSrpKeySize();
			}
			else{
				srpKeyW = currentCryptoContext.getSrpKey();
			}
			// SRP context
			MessageDigest hash = SRPUtil.getMessageDigest();
			// A new salt is drawn on every call, so each built body carries a different salt and
			// verifier; only the posted body's salt is saved.
			byte[] newSalt = SP800SecureRandomHelper.generateRandomBytes();
			jsonRequest.put("zkPinSalt", new String(Base64.encodeBase64(newSalt)));
			// The verifier is computed from the keyring id bytes, the authentication data and the
			// new salt, with the chosen SRP key setting.
			java.math.BigInteger zkPinAfs = SRPUtil.computeVerifier(hash, keyringName.getBytes(),authenticationData, newSalt, srpKeyW) ;

			// X9 encryption
			byte[] encryptedZkPinAfs = currentCryptoContext.encryptData(SRPUtil.asUnsignedByteArray(zkPinAfs), useKeyDerivation);
			// Base64 output is ASCII, so building a String from it with the default charset keeps
			// the bytes as they are.
			jsonRequest.put("encryptedZkPin", new String(Base64.encodeBase64(encryptedZkPinAfs)));
			
			// The derived key combines the old password with the new authentication data, and it
			// is encrypted under the current context with the inherited useKeyDerivation flag.
			byte[] encryptedGpOldPassword = currentCryptoContext.encryptData(CryptoUtils.deriveKey(oldCryptoContext.getPassword(), authenticationData),useKeyDerivation);
			jsonRequest.put("encryptedKdfAppKeyPin",new String(Base64.encodeBase64(encryptedGpOldPassword)));
		}
		catch (NoSuchAlgorithmException noSuchAlgorithmException) {
			// Checked exceptions are mapped to SDK exceptions: a missing algorithm or a crypto
			// failure becomes CcmidServiceException, and a JSON failure becomes
			// CcmidRequestValidationFailureException.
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
		// The API version is looked up per server URL in the account settings and substituted for
		// the {version} placeholder by applyVersion.
		int version = AccountSettingsDAO.getInstance().getApiVersion(context,serverUrl);
		return applyVersion("api/{version}/transactions/updateAfs", version);
	}

}
