/*
 * Sends a device-only update event for a transaction to the updateAfs endpoint and, on a 2xx
 * reply, echoes the caller's UNIQUE_ID back in the result. sendRequest takes the URL from
 * buildRequestUrl and the inherited buildEventUrl, the body from buildRequestBody, and posts it
 * with doPost. The status code and response JSON are read from inherited state after that post, so
 * they must not be read earlier. Any non-2xx reply is passed to handleFailure.
 */
package morpho.ccmid.android.sdk.network.modules.deviceonly;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.ccmid.android.sdk.util.StringUtils;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.Transaction;

import org.json.JSONException;
import org.json.JSONObject;

import util.crypto.CryptoUtils;

public class UpdateDeviceOnlyModule extends GenericNetworkModule<Bundle> {

	public static final String logTag = UpdateDeviceOnlyModule.class.getSimpleName();

	public UpdateDeviceOnlyModule(Context context) {
		super(NetworkRequest.UPDATE_DEVICE_ONLY, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
	}

	public Bundle sendRequest(NetworkParameter params) {

		try {
			final Context context = params.getContext();
			final CryptoContext cryptoContext = params.getCryptoContext();
			final Bundle mResultBundle = params.getBundle();
			NetworkEvent event = NetworkEvent.UPDATE_DEVICE_ONLY;

			// Unlike the registration module, no transaction type is required here; a null
			// transaction fails at getId and is wrapped by the outer catch.
			Transaction transaction = params.getTransaction();

			String requestUrl = buildEventUrl(cryptoContext.getServerUrl(), buildRequestUrl(context, cryptoContext.getServerUrl()),
					transaction.getId(), "events", event, context);


			JSONObject requestJson = buildRequestBody(params, event);
			if (mResultBundle.containsKey("UNIQUE_ID")) {
				// Only a non-null UNIQUE_ID is added. A JSONException is printed and the request
				// still goes out without the key.
				if (mResultBundle.getString("UNIQUE_ID")!=null) {
					try {
						requestJson.put("UNIQUE_ID",
								mResultBundle.getString("UNIQUE_ID"));
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception exception) {
						throw new CcmidRequestValidationFailureException("Unable to parse server response", exception);
					}
				}
			}
			doPost(context, logTag, requestUrl, requestJson);


			Bundle responseBundle = new Bundle();
			int statusCode = getStatusCode();
			JSONObject responseJson = getResponseJson();
			// Accepts every 2xx code, e.g. 204 / 100 = 2.
			if (statusCode / 100 == 2) {
				// The response body is not read on success. The result holds only the UNIQUE_ID
				// the caller supplied, or is empty when none was given.
				if (mResultBundle.containsKey("UNIQUE_ID") && mResultBundle.getString("UNIQUE_ID")!=null) {
					responseBundle.putString("UNIQUE_ID", mResultBundle.getString("UNIQUE_ID"));
				}
			}else{

				// If handleFailure returns instead of throwing, the caller receives an empty
				// Bundle.
				handleFailure(cryptoContext, getStatusCode(), getLastError(), responseJson);
			}

			return responseBundle;

		} catch (CcmidException e) {
			throw e;
		} catch (Exception e) {
			throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
		}
	}

	/**
	 * Extends the inherited buildRequestJson output only when AUTHENTICATION_DATA is present;
	 * otherwise the base JSON is returned unchanged.
	 */
	public JSONObject buildRequestBody(NetworkParameter params, NetworkEvent event) throws CcmidException {
		final Context context = params.getContext();
		final CryptoContext cryptoContext = params.getCryptoContext();
		final Bundle bundle = params.getBundle();
		JSONObject result = buildRequestJson(event, bundle);

		try {
			if (bundle.containsKey("AUTHENTICATION_DATA")) {
				Transaction transaction = params.getTransaction();
				byte[] devicePublicKey = bundle.getByteArray("AUTHENTICATION_DATA");
				// The AUTHENTICATION_DATA bytes are sent encoded as the device public key.
				result.put("devicePublicKey", StringUtils.encodeBytes(devicePublicKey));
				String aiId = transaction.getApplicationInstance().getId();

				// The app key is derived from the stored TK and the application instance id,
				// encrypted by the crypto context with the inherited useKeyDerivation flag, then
				// encoded.
				result.put("encryptedKdfAppKey",
						StringUtils.encodeBytes(cryptoContext.encryptData(CryptoUtils.deriveKey( TidTkHolder.getInstance(context).getTk().getBytes(), aiId.getBytes()),useKeyDerivation)));

			}

			return result;

		} catch (JSONException e) {
			throw new CcmidRequestValidationFailureException("Error building JSON request", e);
		} catch (Exception e) {
			throw new CcmidException("Error building JSON request", e);
		}
	}

	@Override
	public String buildRequestUrl(Context context, String _url) {
		StringBuilder url = new StringBuilder();
		url.append("api/{version}/transactions/updateAfs");

		int apiVersion = AccountSettingsDAO.getInstance().getApiVersion(context,_url);
		return applyVersion(url.toString(),apiVersion);
	}

}
