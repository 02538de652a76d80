/*
 * Sends a device-only creation event for a registration transaction and, on a 2xx reply, returns
 * an accepted enrolment record. sendRequest builds the target from buildRequestUrl and the
 * inherited buildEventUrl, gets the JSON body from buildRequestBody, adds an optional UNIQUE_ID,
 * and only then calls doPost. The status code and response JSON it reads afterwards come from
 * inherited module state set by that post, so they are only meaningful after doPost has returned.
 */
package morpho.ccmid.android.sdk.network.modules.deviceonly;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.responses.EnrolmentData;
import morpho.ccmid.android.sdk.network.responses.IEnrolmentData;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.ccmid.android.sdk.util.StringUtils;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.RegistrationTransaction;
import morpho.ccmid.sdk.data.Transaction;

import org.json.JSONException;
import org.json.JSONObject;

import util.crypto.CryptoUtils;

/**
 * Typed on Bundle: sendRequest returns a Bundle whose only possible entry is ENROLMENT_DATA.
 */
public class CreateDeviceOnlyInstanceModule extends GenericNetworkModule<Bundle> {

	public static final String logTag = CreateDeviceOnlyInstanceModule.class.getSimpleName();

	public CreateDeviceOnlyInstanceModule(Context context) {
		super(NetworkRequest.CREATE_DEVICE_ONLY, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
	}

	public Bundle sendRequest(NetworkParameter params) {
		try {
			final Context context = params.getContext();
			final CryptoContext cryptoContext = params.getCryptoContext();
			final Bundle mResultBundle = params.getBundle();
			NetworkEvent event = NetworkEvent.CREATE_DEVICE_ONLY;

			// The cast requires a RegistrationTransaction; any other transaction type raises
			// ClassCastException, which the outer catch wraps as
			// CcmidRequestValidationFailureException.
			Transaction transaction = (RegistrationTransaction) params.getTransaction();

			String requestUrl = buildEventUrl(cryptoContext.getServerUrl(), buildRequestUrl(context, cryptoContext.getServerUrl()),
					transaction.getId(), "events", event, context);

			JSONObject requestJson = buildRequestBody(params, event);
			// UNIQUE_ID is optional. When present, a JSONException from put is only printed, so
			// the request is still posted without the key.
			if (mResultBundle.containsKey("UNIQUE_ID")) {
				try {
					try {
						requestJson.put("UNIQUE_ID", mResultBundle.getString("UNIQUE_ID"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} catch (Exception exception) {
					throw new CcmidRequestValidationFailureException("Unable to parse server response", exception);
				}
			}
			doPost(context, logTag, requestUrl, requestJson);

			Bundle responseBundle = new Bundle();
			int statusCode = getStatusCode();
			JSONObject responseJson = getResponseJson();
			// Integer division accepts every 2xx code, e.g. 201 / 100 = 2, while 302 / 100 = 3
			// goes to handleFailure.
			if (statusCode / 100 == 2) {
				// The enrolment entry is built from fixed values only; nothing in responseJson is
				// read on success.
				responseBundle.putParcelable("ENROLMENT_DATA", new EnrolmentData(0,1, IEnrolmentData.STATUS_ENROLLMENT.ACCEPTED,""));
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
	 * Starts from the inherited buildRequestJson for the event and adds key material only when the
	 * bundle carries AUTHENTICATION_DATA; without that key the base JSON is returned as is.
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

				// The app key is derived from the stored TK and the application instance id, then
				// encrypted by the crypto context using the inherited useKeyDerivation flag before
				// encoding.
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
		url.append("api/{version}/transactions/registrations");

		int apiVersion = AccountSettingsDAO.getInstance().getApiVersion(context,_url);
		return applyVersion(url.toString(),apiVersion);
	}

}
