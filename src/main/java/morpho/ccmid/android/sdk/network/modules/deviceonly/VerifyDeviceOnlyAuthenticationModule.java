/*
 * Sends a device-only verification event for an authentication transaction, with the transaction
 * challenge signed by the key tied to the key ring. On a 2xx reply it stores any encrypted device
 * token returned, then attaches a new RoamingCryptoContext to the caller's CryptoContext. The
 * returned Bundle is always empty, so a successful verification is seen only through that
 * CryptoContext. Any non-2xx reply ends in an exception, and the status and response JSON are read
 * from inherited state only after doPost.
 */
package morpho.ccmid.android.sdk.network.modules.deviceonly;

import android.content.Context;
import android.os.Bundle;

import java.security.Signature;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.ccmid.android.sdk.util.EncryptionUtil;
import morpho.ccmid.android.sdk.util.LogUtil;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.SP800SecureRandomHelper;
import morpho.ccmid.android.sdk.util.StringUtils;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.RoamingCryptoContext;
import morpho.ccmid.sdk.data.Transaction;
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONObject;

import util.crypto.CryptoUtils;
import util.deviceauth.EnvironmentAuthenticator;

public class VerifyDeviceOnlyAuthenticationModule extends
		GenericNetworkModule<Bundle> {

	public static final String logTag = VerifyDeviceOnlyAuthenticationModule.class.getSimpleName();

	public VerifyDeviceOnlyAuthenticationModule(Context context) {
		super(NetworkRequest.VERIFY_AUTHENTICATION_DEVICE_ONLY, NetworkEngine.getInstance(context)
				.getSyncHttpClientCcmid());
	}

	public Bundle sendRequest(NetworkParameter params) {
		try {
			final Context context = params.getContext();
			final CryptoContext cryptoContext = params.getCryptoContext();
			final Bundle mResultBundle = params.getBundle();
			Transaction transaction = params.getTransaction();

			// A missing transaction is reported with a clear message; because it is an
			// IllegalArgumentException, the outer catch wraps it as a validation failure.
			if (transaction == null) {
				throw new IllegalArgumentException("Transaction can't be null");
			}
			String transactionId = transaction.getId();
			NetworkEvent event = NetworkEvent.VERIFY_DEVICE_ONLY;

			String requestUrl = buildEventUrl(cryptoContext.getServerUrl(), buildRequestUrl(context, cryptoContext.getServerUrl()),
					transactionId, "events", event, context);
			JSONObject requestJson = buildRequestBody(params, event);
			if (mResultBundle.containsKey("UNIQUE_ID")) {
				if(mResultBundle.getString("UNIQUE_ID")!=null){
					// This put is not guarded here, so a JSONException is wrapped by the outer
					// catch and fails the request.
					requestJson.put("UNIQUE_ID", mResultBundle.getString("UNIQUE_ID"));
				}
			}
			doPost(context, logTag, requestUrl, requestJson);

			Bundle responseBundle = new Bundle();

			int statusCode = getStatusCode();
			JSONObject responseJson = getResponseJson();

			if (statusCode / 100 == 2){
				// The device token is optional; when present it is Base64-decoded from the
				// string's bytes.
				if (responseJson.has("encryptedDeviceToken")) {
					byte[] encryptedDeviceToken = Base64.decodeBase64(responseJson.getString("encryptedDeviceToken").getBytes());
					// The authenticator must be an EnvironmentAuthenticator, since a
					// ClassCastException is not caught here and fails the whole request. Storage
					// errors are only logged, so verification still succeeds.
					try {
						((EnvironmentAuthenticator) params.getAuthenticator()).getKeyExchange().storeDeviceToken(encryptedDeviceToken);
					}catch (IllegalStateException | DeviceAuthenticatorException e){
						LogUtil.log(6, logTag,"Unable to update device token", e);
					}
				}

				// Random transcipher key; the TK is not used here.
				byte[] transcipherKey = SP800SecureRandomHelper.generateRandomBytes(32);
				// kdfTrans is derived from the random key and a fixed byte string, and both are
				// kept together in the roaming context.
				byte[] kdfTrans = CryptoUtils.deriveKey(transcipherKey, "1234".getBytes());

				RoamingCryptoContext roamingCryptoContext = new RoamingCryptoContext();
				roamingCryptoContext.setTranscipherKey(transcipherKey);
				roamingCryptoContext.setKdfTrans(kdfTrans);
				// This changes the CryptoContext the caller passed in, and it is the only output
				// of a successful verification.
				cryptoContext.setRoamingCryptoContext(roamingCryptoContext);
				return responseBundle;

			}

			else {
				// handleFailure is expected to throw. If it returns, the IllegalStateException
				// below is wrapped by the outer catch into CcmidRequestValidationFailureException.
				handleFailure(cryptoContext, getStatusCode(), getLastError(), responseJson);
				throw new IllegalStateException(
						"Server response indicates error but no CcmidException was thrown!");
			}

		} catch (CcmidException ce) {
			throw ce;
		} catch (Exception e) {
			throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
		}
	}

	/**
	 * AUTHENTICATION_DATA acts only as a switch here, and its bytes are not sent. Inside that
	 * branch every failure, including a missing keyring or challenge, becomes a CcmidException.
	 */
	public JSONObject buildRequestBody(NetworkParameter params, NetworkEvent event) throws CcmidException {
		final Context context = params.getContext();
		final CryptoContext cryptoContext = params.getCryptoContext();
		final Bundle bundle = params.getBundle();
		JSONObject result = buildRequestJson(event, bundle);

		if (bundle.containsKey("AUTHENTICATION_DATA")) {

			Transaction transaction = params.getTransaction();

			try {

				String aiId = transaction.getApplicationInstance().getId();

				// The app key is derived from the stored TK and the application instance id,
				// encrypted by the crypto context with the inherited useKeyDerivation flag, then
				// encoded.
				result.put("encryptedKdfAppKey",
						StringUtils.encodeBytes(cryptoContext.encryptData(CryptoUtils.deriveKey( TidTkHolder.getInstance(context).getTk().getBytes(), aiId.getBytes()),useKeyDerivation)));


				byte[] challenge = transaction.getChallenge();

				// The signing key is named by the key ring id plus the DEVICE_ONLY type name, e.g.
				// key ring "kr1" gives "kr1_DEVICE_ONLY".
				String krIdentifier = transaction.getKeyring().getId() + "_" + IAuthenticatorFactor.TYPE.DEVICE_ONLY.name();
				EncryptionUtil encryptionUtil = new EncryptionUtil();

				encryptionUtil.initializeSignature(krIdentifier);

				// The Signature is fetched only after initializeSignature has been given
				// krIdentifier, so it is the one set up for this key ring.
				Signature signature = encryptionUtil.getSignature();

				signature.update(challenge);

				// The signature over the raw challenge bytes is sent encoded under
				// clientChallenge.
				result.put("clientChallenge", StringUtils.encodeBytes(signature.sign()));
			} catch (Exception e) {

				throw new CcmidException("Error building JSON request", e);
			}
		}

		return result;
	}

	@Override
	public String buildRequestUrl(Context context, String _url) {
		StringBuilder url = new StringBuilder();
		url.append("api/{version}/transactions/authentications");
		int apiVersion = AccountSettingsDAO.getInstance().getApiVersion(context,_url);
		return applyVersion(url.toString(),apiVersion);
	}

}
