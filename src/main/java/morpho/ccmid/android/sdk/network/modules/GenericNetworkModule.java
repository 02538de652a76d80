/*
 * Base class for network modules that send one HTTP request through OkHttp and keep the outcome in
 * public fields. A subclass builds its URL with buildRequestUrl, buildUrl, buildEventUrl and
 * applyVersion, and builds a JSON body with buildRequestJson, buildSrpRequestJson or
 * buildDeviceAuthJson. It then calls doGet or doPost, which reset the state, add the API-key and
 * version headers, run the call and fill statusCode, responseString, responseJson, the timestamps
 * and lastError instead of throwing. handleFailure and handleServerError turn that state into
 * enriched CcmidException types. applyVersion must run before the JSON builders, because it sets
 * useKeyDerivation, which their HMAC calls read.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.math.BigInteger;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLException;

import morpho.ccmid.android.sdk.network.NetworkClient;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.http.RequestParams;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.OfflineAuthenticationHolder;
import morpho.ccmid.android.sdk.util.AppSettingsResources;
import morpho.ccmid.android.sdk.util.ExceptionUtil;
import morpho.ccmid.android.sdk.util.LogUtil;
import morpho.ccmid.android.sdk.util.StringUtils;
import morpho.ccmid.android.sdk.util.VersionUtils;
import morpho.ccmid.api.error.ErrorCode;
import morpho.ccmid.api.error.exceptions.CcmidDeviceAuthenticationException;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidNetworkException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidSSLConnectionException;
import morpho.ccmid.api.error.exceptions.CcmidServiceException;
import morpho.ccmid.api.error.exceptions.ExceptionFactory;
import morpho.ccmid.api.network.CryptoContext;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import util.crypto.CryptoUtils;
import util.path.PathResolver;
import com.ixdebex.eq.myedenred.R;
import util.deviceauth.DeviceAuthConfig;
import morpho.etis.deviceauthenticator.messages.DeviceAuthenticationInitResponse;
import morpho.etis.deviceauthenticator.messages.DeviceAuthenticationRequest;
import util.deviceauth.EnvironmentAuthenticator;

/**
 * The type parameter is what the overriding runRequest, executeRequest or performRequest returns;
 * each doGet or doPost overwrites the public fields, so they describe only the latest call on this
 * instance.
 */
abstract public class GenericNetworkModule<ResultType> {
	public static final String LOG_TAG = "GenericNetworkModule";
	/**
	 * Its name() appears in the log lines, in the UnsupportedOperationException messages and in
	 * the network.requestName entry of enriched exceptions.
	 */
	public NetworkRequest request;
	/**
	 * Parsed body of the last response; after an I/O or JSON failure in doGet or doPost it is an
	 * empty object, which handleFailure treats as "no server error".
	 */
	public JSONObject responseJson = null;
	/**
	 * Exception caught by doGet or doPost, or null when the call completed; resetState clears it.
	 */
	public Throwable lastError;
	/**
	 * HTTP status of the last response, or 0 before any response arrives or when a 2xx response
	 * could not be read or parsed.
	 */
	public int statusCode = 0;
	/**
	 * HTTP status as text, kept even when statusCode is forced to 0; for example, a 200 response
	 * with a non-JSON body leaves statusCode at 0 and this field at "200".
	 */
	public String originalStatusCode;
	public String responseString;
	/**
	 * Both timestamps use the pattern yyyy-MM-dd HH:mm:ss.SSS Z and are taken just around the
	 * blocking execute() call.
	 */
	public String responseTimestamp;
	public String requestTimestamp;
	/**
	 * Final URL including query parameters, set just before the call; it stays null when header
	 * building fails first.
	 */
	public String requestUrl;
	public NetworkClient networkClient;
    /**
     * Set by applyVersion and passed to CryptoUtils.computeHmac in both request builders;
     * resetState leaves it untouched, so it keeps its value until applyVersion runs again.
     */
    public boolean useKeyDerivation = false;

	/**
	 * Construct a network module handler for the given request.
	 */
	public GenericNetworkModule(final NetworkRequest request,
			final NetworkClient client) {
		this.request = request;
		this.networkClient = client;
	}

	/**
	 * At the end of the doXxx() methods, this contains an exception or null.
	 *
	 * @return The exception if it occurred, or null.
	 */
	public Throwable getLastError() {
		return this.lastError;
	}

	/**
	 * getHttpClient passes the full request URL here, and the setting is reread on each call, so a
	 * change takes effect on the next request.
	 */
	public boolean isCertificatePinningEnabled(Context context, String serverUrl) {
		if (AccountSettingsDAO.getInstance().isCertificatePinningEnabled(context, serverUrl)) {
			Log.i(LOG_TAG, "Certificate Pinning status: ENABLED");
			return true;
		}
		Log.i(LOG_TAG, "Certificate Pinning status: DISABLED");
		return false;
	}

	// ********************************//
	// * Methods to access internals * //
	// ********************************//

	public void setLastError(Throwable lastError) {
		this.lastError = lastError;
	}

	// *******************************//
	// * Methods affecting state * //
	// *******************************//

	public final void resetState() {
		setResponseJson(null);
		setStatusCode(0);
		setLastError(null);
		this.originalStatusCode = null;
		this.responseTimestamp = null;
		this.requestTimestamp = null;
		this.requestUrl = null;
		this.responseString = null;
	}

	public void setStatusCode(final int statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * Each subclass supplies the endpoint URL for the given account.
	 */
	public abstract String buildRequestUrl(Context context, String accountId);

	/**
	 * The request a module sends, for the modules whose logic requests run them by one of these names
	 * (each module defines the one it is called by).
	 */
	public ResultType runRequest(NetworkParameter parameter) throws CcmidException {
		// Default for a module that does not override this entry point: it fails at once and names
		// the request, so the message shows which module was called through the wrong method.
		throw new UnsupportedOperationException(request.name());
	}

	/**
	 * Same default as runRequest; a module overrides only the entry point it is called by.
	 */
	public ResultType executeRequest(NetworkParameter parameter) throws CcmidException {
		throw new UnsupportedOperationException(request.name());
	}

	public ResultType performRequest(NetworkParameter parameter) throws CcmidException {
		throw new UnsupportedOperationException(request.name());
	}

	/**
	 * Replaces every {version} placeholder with "v" plus the number, so "/api/{version}/login"
	 * with 12 becomes "/api/v12/login". It also switches on key derivation when the version
	 * reaches KEY_DERIVATION_MIN_VERSION.
	 */
	public String applyVersion(String url, int serverVersion) {
		url = url.replace("{version}", "v" + serverVersion);
		useKeyDerivation = (serverVersion >= VersionUtils.KEY_DERIVATION_MIN_VERSION.getValue());
		return url;
	}

	public String buildUrl(String baseUrl, String relativePath,
			String version, String action) {
		// Joins the resolved base URL and relative path, then the resolved version if it is
		// non-null, then the action as given without resolving it; a null version or action is
		// skipped.
		String url = PathResolver.resolve(baseUrl) + PathResolver.resolve(relativePath);
		if (version != null) {
			url += PathResolver.resolve(version);
		}
		if (action != null) {
			url += action;
		}
		return url;
	}

	public String buildEventUrl(String baseUrl, String relativePath, String version, String action, NetworkEvent event, Context context) {
		String url = buildUrl(baseUrl, relativePath, version, action);
		// The event path is added only when both context and event are present and the stored
		// server version for baseUrl is at least SERVER_VERSION_V12; otherwise the plain buildUrl
		// result is returned.
		if (context == null || event == null
				|| AccountSettingsDAO.getInstance().getServerVersion(context, baseUrl) < VersionUtils.ServerVersion.SERVER_VERSION_V12.getValue())
			return url;
		// A slash is inserted when needed so the event path starts a new segment.
		if (!url.endsWith("/")) {
			url += PathResolver.resolve("/");
		}
		return url + event.getPath();
	}

	// *******************************//
	// * Methods dealing with JSON * //
	// *******************************//

	@SuppressWarnings("rawtypes")
	public final String mapToString(Map map) {
		return map.toString();
	}

	public final String readResponseBody(Response response) throws IOException, JSONException {
		ResponseBody body = response.body();
		MediaType contentType = body.contentType();
		String contentTypeAsString = null;
		if (contentType != null) {
			contentTypeAsString = contentType.toString();
		}
		// Binary octet-stream bodies of known positive length are wrapped as {"SERVER_RESPONSE":
		// encoded bytes} so parseJson can treat them like JSON. An unknown length (-1), an empty
		// body or any other content type is returned as text; either branch reads the body only
		// once.
		if (body.contentLength() > 0
				&& "application/octet-stream".equals(contentTypeAsString)) {
			JSONObject responseJson = new JSONObject();
			responseJson.put("SERVER_RESPONSE", StringUtils.encodeBytes(body.bytes()));
			return responseJson.toString();
		}
		return body.string();
	}

	/**
	 * Enrich the given exception with built-in information for analysis.
	 */
	public CcmidException enrichException(final CcmidException exception) {
		// Attaches the request name, URL, timestamps, raw and parsed response and both status
		// codes, so it carries useful data only after doGet or doPost; fields that are still null
		// are passed as null.
		ExceptionUtil exUtil = new ExceptionUtil(exception).prepare()
				.put("network.requestName", request.name())
				.put("network.requestUrl", requestUrl)
				.put("network.requestTimestamp", requestTimestamp)
				.put("network.responseTimestamp", responseTimestamp)
				.put("network.responseString", responseString)
				.put("network.responseJson",
						responseJson != null ? responseJson.toString() : null)
				.put("network.originalStatusCode", originalStatusCode)
				.put("network.statusCode", Integer.toString(statusCode));
		return exUtil.build();
	}

	/**
	 * Create a CCMID error from the JSON response if possible.
	 */
	public CcmidException createExceptionFromJson(final JSONObject errorJson) {
		// The defaults give an UNKNOWN_EXCEPTION with no message or detail when the JSON is null
		// or lacks these keys.
		ErrorCode errorCode = ErrorCode.UNKNOWN_EXCEPTION;
		String message = null;
		String detail = null;
		try {
			if (errorJson != null && errorJson.has("code")) {
				// valueOf throws for a code that is not an ErrorCode constant. The catch then
				// keeps UNKNOWN_EXCEPTION, and because the later reads are skipped, message and
				// detail stay null.
				errorCode = ErrorCode.valueOf(errorJson.getString("code"));
			}
			message = errorJson != null && errorJson.has("message") ? errorJson
					.getString("message") : null;
			if (errorJson != null && errorJson.has("detail")) {
				detail = errorJson.getString("detail");
			}
		} catch (Exception e) {
			// Keep whatever could be read before the failure
		}
		return ExceptionFactory.createExceptionFromError(errorCode, message, detail);
	}

	public final OkHttpClient getHttpClient(Context context, String url) {
		// Chooses between the pinned and the plain client kept by the NetworkClient, based on the
		// per-URL pinning setting.
		if (isCertificatePinningEnabled(context, url)) {
			return networkClient.getPinnedHttpClient();
		}
		return networkClient.getHttpClient();
	}

	public JSONObject getResponseJson() {
		return responseJson;
	}

	public void setResponseJson(final JSONObject responseJson) {
		this.responseJson = responseJson;
	}

	public JSONObject parseJson(String jsonString) throws JSONException {
		JSONObject obj = null;
		// Only the first JSON value of the text is read. An object is returned as is, and an array
		// is wrapped as {"response": [...]} so callers always get a JSONObject. Anything else,
		// such as a bare quoted string or a number, raises JSONException, which doGet and doPost
		// record in lastError.
		JSONTokener jsonTokener = new JSONTokener(jsonString);
		Object jsonRoot = jsonTokener.nextValue();
		if (jsonRoot instanceof JSONObject) {
			obj = (JSONObject) jsonRoot;
		} else if (jsonRoot instanceof JSONArray) {
			obj = new JSONObject();
			obj.put("response", jsonRoot);
		} else {
			throw new JSONException("Could not parse response: " + jsonString);
		}
		return obj;
	}

    /**
     * Build the json object and add few optional fields:
     * type, appInstanceSessionId, encryptedKdfAppKeyPin,
     * registrationSessionId and cancellationReason.
     */
	public JSONObject buildRequestJson(NetworkEvent networkEvent, Bundle receivedParams) {
		JSONObject jsonRequest = null;
		try {
			jsonRequest = new JSONObject();
			if (networkEvent != null) {
				// type is the event's enum constant name.
				jsonRequest.put("type", networkEvent.name());
			}
			// receivedParams must be non-null. Each Bundle key is copied only when it holds a
			// value, so an absent key leaves its field out of the JSON.
			String appInstanceSessionId = receivedParams.getString("APP_INSTANCE_SESSION_ID");
			if (appInstanceSessionId != null)
				jsonRequest.put("appInstanceSessionId", appInstanceSessionId);
			
			String encryptedKdfAppKeyPin = receivedParams.getString("encryptedKdfAppKeyPin");
			if (encryptedKdfAppKeyPin != null)
				jsonRequest.put("encryptedKdfAppKeyPin", encryptedKdfAppKeyPin);

			String registrationSessionId = receivedParams.getString("REGISTRATION_SESSION_ID");
			if (registrationSessionId != null)
				jsonRequest.put("registrationSessionId", registrationSessionId);

			String cancellationReason = receivedParams.getString("cancellationReason");
			if (cancellationReason != null)
				jsonRequest.put("cancellationReason", cancellationReason);
		} catch (JSONException e) {
			// JSON errors become a REQUEST_VALIDATION_FAILURE exception, which is not enriched
			// here.
			throw ExceptionFactory.createExceptionFromErrorCode(ErrorCode.REQUEST_VALIDATION_FAILURE, e);
		}
		return jsonRequest;
	}

	public JSONObject buildDeviceAuthJson(NetworkParameter params, NetworkEvent requestEvent) throws CcmidException {
		// The config is read outside the try so that the DeviceAuthenticatorException handler can
		// add its identity, suffix, alias and key id to the error.
		DeviceAuthConfig envAuth = params.getDeviceAuthConfig();

		try {
			CryptoContext cryptoContext = params.getCryptoContext();
			Bundle receivedParams = params.getBundle();
			JSONObject jsonRequest = buildRequestJson(requestEvent, receivedParams);
			byte[] m1 = cryptoContext.getM1();
			// clientChallenge carries M1 from the crypto context; the same M1 bytes end the HMAC
			// input below.
			jsonRequest.put("clientChallenge", StringUtils.encodeBytes(m1));

			CryptoContext precedentSRPContext = cryptoContext.getPrecedentSRPContext();
			// When this SRP session is chained to a previous one, the request proves it holds the
			// previous session key. It sends an HMAC keyed with that K over the current SRP type,
			// the current identity as UTF-8, the previous type, the previous identity and the
			// formatted M1, all joined without separators.
			if (precedentSRPContext != null) {
				String sharedConstant = cryptoContext.getSRPType() + new String(
						cryptoContext.getIdentity(), "UTF-8")
						+ precedentSRPContext.getSRPType()
						+ new String(precedentSRPContext
								.getIdentity(), "UTF-8")
						+ StringUtils.formatBytes(m1);


				// useKeyDerivation comes from applyVersion; without that call the HMAC uses the
				// default false.
				byte[] kProof = CryptoUtils.computeHmac(precedentSRPContext.getK(),
						sharedConstant.getBytes("UTF-8"), useKeyDerivation);
				jsonRequest.put("hmac", StringUtils.encodeBytes(kProof));
			}

			// Only the VERIFY_APP_INSTANCE event adds device-authentication material.
			if (requestEvent == NetworkEvent.VERIFY_APP_INSTANCE) {

				// The init response must already be in the Bundle under
				// DEVICE_AUTHENTICATION_INIT_RESPONSE.
				DeviceAuthenticationInitResponse deviceAuthInitResponse = (DeviceAuthenticationInitResponse) receivedParams
						.getSerializable("DEVICE_AUTHENTICATION_INIT_RESPONSE");

				// Signature
				DeviceAuthenticationRequest deviceAuthResult = ((EnvironmentAuthenticator) envAuth).processResponse(deviceAuthInitResponse);
				byte[] signature = deviceAuthResult.getSignature();
				// The signature and the three encrypted values are sent as standard Base64 from
				// commons-codec, whereas the challenge and HMAC use StringUtils.encodeBytes.
				jsonRequest.put("signature", new String(Base64.encodeBase64(signature)));

				// Encrypted Master Secret
				byte[] encryptedMasterSecretB = deviceAuthResult.getEncryptedMasterSecret();
				String encrypteMasterSecret = new String(
						Base64.encodeBase64(encryptedMasterSecretB));
				jsonRequest.put(
						"encryptedMasterSecret", encrypteMasterSecret);

				// Encrypted Device Static ID
				byte[] encryptedDeviceStaticIdB = deviceAuthResult
						.getEncryptedDeviceStaticId();
				jsonRequest
				.put("encryptedDeviceStaticId",
						new String(Base64
								.encodeBase64(encryptedDeviceStaticIdB)));

				// Encrypted Device token
				byte[] encryptedDeviceTokenB = deviceAuthResult.getEncryptedDeviceToken();
				jsonRequest.put(
						"encryptedDeviceToken",
						new String(Base64.encodeBase64(encryptedDeviceTokenB)));
			}

			return jsonRequest;
		} catch (NoSuchAlgorithmException e) {
			throw enrichException(new CcmidServiceException(
					"Unable to instanciate algorithm", e));
		} catch (IOException e) {
			throw enrichException(ExceptionFactory.createExceptionFromErrorCode(
					ErrorCode.CONNECTION_LOST, e));
		} catch (JSONException e) {
			throw enrichException(ExceptionFactory
					.createExceptionFromErrorCode(
							ErrorCode.REQUEST_VALIDATION_FAILURE, e));
		} catch (InvalidKeyException e) {
			throw enrichException(new CcmidServiceException(
					"Unable to secure data", e));
		} catch (DeviceAuthenticatorException e) {
			// Device-authenticator failures also carry the config's identity, suffix, alias and
			// key id, plus the authenticator's own details.
			throw new ExceptionUtil(
					enrichException(new CcmidDeviceAuthenticationException(
							"Unable to initialize authenticator", e)))
			.put("deviceauth.tid", envAuth.getIdentity())
			.put("deviceauth.serverId", envAuth.getSuffix())
			.put("deviceauth.storageId", envAuth.getAlias())
			.put("deviceauth.keyId", envAuth.getKeyId())
			.withDetails(e.getDetails()).build();
		} catch (IllegalStateException e) {
			// The IllegalStateException message is passed on as a separate argument of the
			// exception.
			throw enrichException(new CcmidDeviceAuthenticationException(
					"Unable to initialize authenticator", e.getMessage(), e));
		} catch (ClassCastException e) {
			throw enrichException(new CcmidServiceException(
					"Unable to initialize authenticator", e));
		}
	}

	public JSONObject buildSrpRequestJson(CryptoContext cryptoContext, NetworkEvent requestEvent, Bundle receivedParams) throws CcmidException {
		try {
			// Starts from the common fields of buildRequestJson, so receivedParams must be
			// non-null here too.
			JSONObject jsonRequest = buildRequestJson(requestEvent, receivedParams);
			BigInteger a = cryptoContext.getA();
			// A is sent as lowercase hex without prefix or padding, so 255 becomes "ff"; the same
			// hex ends the chained HMAC input.
			jsonRequest.put("clientPublicKey", a.toString(16));
			CryptoContext precedentSRPContext = cryptoContext.getPrecedentSRPContext();
			if (precedentSRPContext != null) {
				// Same chaining proof as in buildDeviceAuthJson, but bound to A instead of M1.
				String qab = cryptoContext.getSRPType() + new String(
						cryptoContext.getIdentity(), "UTF-8")
						+ precedentSRPContext.getSRPType()
						+ new String(precedentSRPContext.getIdentity(), "UTF-8")
						+ a.toString(16);

				byte[] kProof = CryptoUtils.computeHmac(precedentSRPContext.getK(), qab.getBytes("UTF-8"), useKeyDerivation);
				jsonRequest.put("hmac", StringUtils.encodeBytes(kProof));
			}
			return jsonRequest;
		} catch (NoSuchAlgorithmException e) {
			throw enrichException(new CcmidServiceException(
					"Unable to instanciate algorithm", e));
		} catch (IOException e) {
			throw enrichException(ExceptionFactory.createExceptionFromErrorCode(
					ErrorCode.CONNECTION_LOST, e));
		} catch (JSONException e) {
			throw enrichException(ExceptionFactory.createExceptionFromErrorCode(
					ErrorCode.REQUEST_VALIDATION_FAILURE, e));
		} catch (InvalidKeyException e) {
			throw enrichException(new CcmidServiceException(
					"Unable to secure data", e));
		}
	}

	/**
	 *
	 * HTTP GET method.
	 *
	 * @param context
	 *            Context of the application, to access resources.
	 * @param logTag
	 *            Logging tag, based on calling activity.
	 * @param requestUrl
	 *            Full URL to GET.
	 * @param requestParams
	 *            Parameters added to the request URL.
	 * @param customHeaders
	 *            Headers to apply to the request.
	 */
	public void doGet(Context context, String logTag, String requestUrl,
			RequestParams requestParams, Map customHeaders) {

		this.resetState();

		// Both log lines are written before the API-key and version headers are added, so the
		// logged headers lack them.
		LogUtil.log(Log.DEBUG, "network", "NETWORK_RELATED " + request.name()
				+ " -> GET URL: " + requestUrl, null);
		LogUtil.log(Log.DEBUG, "network", "NETWORK_RELATED " + request.name()
				+ " -> GET Request headers: " + mapToString(customHeaders), null);
		Response response = null;
		try {
			// These write into the caller's customHeaders map itself, whereas doPost copies its
			// map first. An invalid API-key setting throws IOException here, so the call ends with
			// lastError set and no request sent.
			addApiKeyHeader(context, customHeaders);
			addVersionHeader(context, customHeaders);

			// build headers
			Headers.Builder builder = new Headers.Builder();
			// Unchecked cast: customHeaders must hold only String keys and values.
			for (Map.Entry<String, String> entry : ((Set<Map.Entry<String, String>>) customHeaders.entrySet())) {
				builder.add(entry.getKey(), entry.getValue());
			}
			// Query parameters are appended before the URL is recorded, so requestUrl and enriched
			// exceptions show the full URL.
			requestUrl = requestParams.appendToUrl(requestUrl);
			// This local Request shadows the request field only inside the try; the log line after
			// the try still uses the field's name().
			Request request = new Request.Builder().url(requestUrl).headers(builder.build()).build();
			this.requestUrl = requestUrl;
			OkHttpClient httpClient = getHttpClient(context, requestUrl);
			requestTimestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z").format(new Date());
			// execute() blocks the calling thread until the response arrives or an IOException is
			// thrown.
			response = httpClient.newCall(request).execute();
			responseTimestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z").format(new Date());
			// The status is recorded before the body is read, so a later read or parse failure can
			// still tell whether the response was 2xx.
			setStatusCode(response.code());
			originalStatusCode = Integer.toString(statusCode);
			responseString = readResponseBody(response);
			// Non-2xx responses are parsed too, so a server error body reaches handleFailure
			// through responseJson.
			JSONObject responseJson = parseJson(responseString);
			setResponseJson(responseJson);
			if (response.isSuccessful()) {
				LogUtil.log(Log.DEBUG, logTag, "onSuccess: " + responseJson, null);
			} else {
				Object responseData = new JSONTokener(responseString).nextValue();
				if (responseData instanceof String) {
					LogUtil.log(Log.DEBUG, logTag, "onFailure: "
							+ (String) responseData, null);
				} else {
					LogUtil.log(Log.DEBUG, logTag, "onFailure", null);
				}
			}
		} catch (IOException ioe) {
			LogUtil.log(Log.DEBUG, logTag, "onFailure: " + ioe.getMessage(), null);
			setLastError(ioe);
			if (statusCode >= 200 && statusCode < 300) {
				setStatusCode(0);
			}
			// An empty object rather than null, so handleFailure skips the server-error branch and
			// maps lastError instead.
			setResponseJson(new JSONObject());
		} catch (JSONException e) {
			LogUtil.log(Log.DEBUG, logTag, "onFailure: " + e.getMessage(), null);
			setLastError(e);
			if (statusCode >= 200 && statusCode < 300) {
				setStatusCode(0);
			}
			setResponseJson(new JSONObject());
		} finally {
			// The response is closed whatever happened, which releases its connection.
			if (response != null) {
				response.close();
			}
		}
		LogUtil.log(Log.DEBUG, "network", "NETWORK_RELATED " + request.name()
				+ " <- GET Response: " + getResponseJson(), null);
	}

	/**
	 * HTTP POST method.
	 *
	 * @param context
	 *            Context of the application, to access resources.
	 * @param logTag
	 *            Logging tag, based on calling activity.
	 * @param requestUrl
	 *            Full URL to POST.
	 * @param postParams
	 *            Parameters for the HTTP request body.
	 */
	public void doPost(Context context, String logTag, String requestUrl,
			JSONObject postParams) {
		// Overload with no extra headers; the empty map is then copied and filled by the main
		// doPost.
		doPost(context, logTag, requestUrl, postParams, new HashMap<String, String>());
	}

	/**
	 * HTTP POST method with the caller's headers (for example the session's Authorization).
	 */
	public void doPost(Context context, String logTag, String requestUrl,
			JSONObject postParams, Map<String, String> headers) {

		this.resetState();

		LogUtil.log(Log.DEBUG, "network", "NETWORK_RELATED " + request.name()
				+ " -> POST URL: " + requestUrl, null);

		Response response = null;
		try {
			// build headers
			Map<String, String> customHeaders = new HashMap<String, String>(headers);
			addApiKeyHeader(context, customHeaders);
			addVersionHeader(context, customHeaders);
			// A UNIQUE_ID field is moved from the body into a header of the same name; it is
			// removed from the caller's JSONObject, so that object no longer holds it after the
			// call.
			if (postParams
					.has("UNIQUE_ID")
					&& postParams
					.getString("UNIQUE_ID") != null) {
				customHeaders.put(
						"UNIQUE_ID",
						postParams
						.getString("UNIQUE_ID"));
				postParams
				.remove("UNIQUE_ID");
			}
			// build headers
			Headers.Builder builder = new Headers.Builder();
			for (Map.Entry<String, String> entry : ((Set<Map.Entry<String, String>>) customHeaders.entrySet())) {
				builder.add(entry.getKey(), entry.getValue());
			}
			// The body is the JSON text sent as UTF-8 JSON; from here on the flow matches doGet.
			RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
					postParams.toString());
			Request request = new Request.Builder().url(requestUrl).headers(builder.build()).post(requestBody).build();
			this.requestUrl = requestUrl;
			OkHttpClient httpClient = getHttpClient(context, requestUrl);
			requestTimestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z").format(new Date());
			response = httpClient.newCall(request).execute();
			responseTimestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z").format(new Date());
			setStatusCode(response.code());
			originalStatusCode = Integer.toString(statusCode);
			responseString = readResponseBody(response);
			JSONObject respJson = parseJson(responseString);
			setResponseJson(respJson);
			if (response.isSuccessful()) {
				LogUtil.log(Log.DEBUG, logTag, "onSuccess: " + respJson, null);
			} else {
				Object responseData = new JSONTokener(responseString).nextValue();
				if (responseData instanceof String) {
					LogUtil.log(Log.DEBUG, logTag, "onFailure: "
							+ (String) responseData, null);
				} else {
					LogUtil.log(Log.DEBUG, logTag, "onFailure", null);
				}
			}
		} catch (IOException ioe) {
			// Same status and response handling as in doGet.
			LogUtil.log(Log.DEBUG, logTag, "onFailure: " + ioe.getMessage(), null);
			setLastError(ioe);
			if (statusCode >= 200 && statusCode < 300) {
				setStatusCode(0);
			}
			setResponseJson(new JSONObject());
		} catch (JSONException e) {
			LogUtil.log(Log.DEBUG, logTag, "onFailure: " + e.getMessage(), null);
			setLastError(e);
			if (statusCode >= 200 && statusCode < 300) {
				setStatusCode(0);
			}
			setResponseJson(new JSONObject());
		} finally {
			if (response != null) {
				response.close();
			}
		}
		LogUtil.log(Log.DEBUG, "network", "NETWORK_RELATED " + request.name()
				+ " <- POST Response: " + getResponseJson(), null);
	}

	public final void addApiKeyHeader(Context context, Map customHeaders)
			throws IOException {
		// The header is optional: when the value setting is missing or null, nothing is added and
		// the name is not read.
		String headerAttributeValue = null;
		try {
			headerAttributeValue = AppSettingsResources.getString(context,
					"PREFERENCE_APIKEY_HEADER_VALUE");
		} catch (Resources.NotFoundException e) {
			// Do nothing as this is an optional field
		}
		if (headerAttributeValue != null) {
			// The value must be 1 to 192 letters, digits, hyphens or underscores; a mismatch
			// throws IOException, which doGet and doPost store in lastError.
			Pattern p = Pattern.compile("[A-Za-z0-9\\-\\_]{1,192}",
					Pattern.CASE_INSENSITIVE);
			Matcher m = p.matcher(headerAttributeValue);
			if (!m.matches()) {
				throw new IOException(
						"The api key header attribute value does not match the required HTTP Header format");
			}
			String headerAttributeName = null;
			try {
				headerAttributeName = AppSettingsResources
						.getString(context,
								"PREFERENCE_APIKEY_HEADER_NAME");
			} catch (Resources.NotFoundException e) {
				// Default value
				headerAttributeName = "apikey";
			}
			// The name must be 1 to 32 letters, hyphens or underscores, with no digits, or
			// IOException is thrown.
			p = Pattern.compile("[A-Za-z\\-\\_]{1,32}", Pattern.CASE_INSENSITIVE);
			m = p.matcher(headerAttributeName);
			if (m.matches()) {
				customHeaders.put(headerAttributeName, headerAttributeValue);
			} else {
				throw new IOException(
						"The api key header attribute name does not match the required HTTP Header format");
			}
		}
	}

	public final void addVersionHeader(Context context, Map customHeaders) {
		String versionValue = null;
		try {
			versionValue = "Android SDK v"
					+ context.getResources().getString(
							R.string.ccmid_sdk_version);
		} catch (Resources.NotFoundException e) {
			Log.e(LOG_TAG,
					"Did not find ccmid_sdk_version string resource");
			versionValue = "undefined";
		}
		// Always sets ccmid-version, to "Android SDK v" plus the SDK version string resource, or
		// to "undefined" when that resource is missing.
		customHeaders.put("ccmid-version", versionValue);
	}


	// ******************************//
	// * Methods dealing with SRP * //
	// ******************************//

	/**
	 * Get the status code from the HTTP response.
	 */
	public int getStatusCode() {
		return this.statusCode;
	}

	public void handleServerError(final CryptoContext cryptoContext,
									 final JSONObject errorJsonObject) throws CcmidException {
		try {
			// Never returns normally: it marks the SRP context FAILURE, stores the exception built
			// from the error JSON as the failure reason and throws it enriched.
			cryptoContext.setStatus(CryptoContext.SRPStatus.FAILURE);
			CcmidException exception = createExceptionFromJson(errorJsonObject);
			cryptoContext.setFailureReason(exception);
			throw enrichException(exception);
		} catch (NullPointerException e) {
			// A NullPointerException raised in these steps, such as from a null context, becomes a
			// request-validation failure instead.
			throw enrichException(new CcmidRequestValidationFailureException(
					"Unable to parse server response", e));
		}
	}

	public void handleFailure(final CryptoContext cryptoContext,
			final int statusCode, final Throwable throwable,
			final JSONObject errorJsonObject) {
		// Always throws. A non-empty error JSON from the server wins over the caught throwable;
		// otherwise the throwable's type picks the network exception.
		if (errorJsonObject != null && errorJsonObject.length() > 0) {
			handleServerError(cryptoContext, errorJsonObject);
		} else if (throwable instanceof SSLException) {
			throw enrichException(new CcmidSSLConnectionException(
					"SSLConnectionException", throwable));
		} else if (throwable instanceof ConnectException) {
			throw enrichException(new CcmidNetworkException("ConnectException", throwable));
		} else if (throwable instanceof SocketTimeoutException) {
			throw enrichException(new CcmidNetworkException(
					"SocketTimeoutException", throwable));
		} else if (throwable instanceof InterruptedIOException) {
			throw enrichException(new CcmidNetworkException("TimeoutException", throwable));
		} else if (throwable instanceof IOException) {
			throw enrichException(new CcmidNetworkException(
					"ConnectionErrorException", throwable));
		} else {
			// Also covers a null throwable, as when a non-2xx response carried the body {}.
			throw enrichException(new CcmidNetworkException(
					"Unable to get data from remote server", throwable));
		}
	}

	public void storeOfflineAuthData(Context context, CryptoContext cryptoContext, String userId) throws GeneralSecurityException, JSONException {
		// Does nothing unless the last response holds both encryptedSharedKeyOTP and encryptedC,
		// so it must run on the responseJson of the matching call.
		if (responseJson != null && responseJson.has("encryptedSharedKeyOTP") && responseJson.has("encryptedC")) {
            byte[] encryptedKOTP = Base64.decodeBase64(responseJson.getString("encryptedSharedKeyOTP").getBytes());
            byte[] encryptedC = Base64.decodeBase64(responseJson.getString("encryptedC").getBytes());
            int serverVersion = AccountSettingsDAO.getInstance().getServerVersion(context, cryptoContext.getServerUrl());

			// SHA-256 is used for decryption only when the stored server version for the context's
			// URL reaches DEVICE_AUTH_SHA256_MIN_VERSION.
			boolean useSha256 = (serverVersion >= VersionUtils.DEVICE_AUTH_SHA256_MIN_VERSION.getValue());
            byte[] kOTP = cryptoContext.decryptData(encryptedKOTP, useSha256);
            byte[] lastReqCounter = cryptoContext.decryptData(encryptedC, useSha256);

			// The decrypted OTP key and last request counter are saved with the user id, passing
			// null as the first argument.
			OfflineAuthenticationHolder.getInstance(context).saveOfflineAuthDataInAppLocalStorage(null, lastReqCounter, kOTP, userId);
		}
	}

	/**
	 * Verify the challenge sent by the server and mark the SRP context as verified.
	 */
	public void verifyServerChallenge(byte[] serverChallenge, CryptoContext cryptoContext) throws CcmidException {
		try {
			cryptoContext.verifyServerChallenge(serverChallenge);
			// The context becomes VERIFIED only after the check returns without throwing.
			cryptoContext.setStatus(CryptoContext.SRPStatus.VERIFIED);
		} catch (SecurityException e) {
			throw ExceptionFactory.createExceptionFromErrorCode(ErrorCode.REQUEST_VALIDATION_FAILURE, e);
		} catch (Exception e) {
			String message;
			switch (cryptoContext.getSRPType()) {
			case TK:
				message = "Invalid Terminal Authentication";
				break;
			case ACODE:
				message = "Invalid Activation Code";
				break;
			case PIN:
				message = "Invalid Pin";
				break;
			default:
				message = null;
				break;
			}
			throw new CcmidRequestValidationFailureException(message, e);
		}
	}
}
