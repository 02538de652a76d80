/*
 * Registers an application instance for a registration transaction by posting one event to the
 * server, then finishes device-authenticator registration with the tokens in the reply.
 * createAppInstance builds the event URL and gets the body from buildAppInstanceJson. It posts the
 * body and, on a 2xx status, records the SRP key size and hands the parsed tokens to the
 * authenticator. buildAppInstanceJson reads the stored tid and tk, derives the encrypted verifier
 * and password fields, and turns the keygen response in the bundle into encrypted device fields.
 * The authenticator's processResponse runs while the body is built, before the post, and
 * completeRegistration runs only after a successful reply.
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
import morpho.ccmid.android.sdk.storage.CcmidTerminalPrefs;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.ccmid.android.sdk.util.ExceptionUtil;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.SP800SecureRandomHelper;
import morpho.ccmid.api.error.exceptions.CcmidDeviceAuthenticationException;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidServiceException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.api.network.SRPUtil;
import morpho.ccmid.sdk.data.RegistrationTransaction;
import morpho.ccmid.utils.StringUtils;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

import util.crypto.CryptoUtils;
import util.deviceauth.DeviceAuthenticator;
import util.deviceauth.DeviceAuthConfig;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationResponse;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationKeygenResponse;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationRequest;

public class CreateApplicationInstanceModule extends GenericNetworkModule<Bundle> {

	public static final String TAG = "CreateApplicationInstanceModule";

	public CreateApplicationInstanceModule(final Context context) {
		super(NetworkRequest.CREATE_APP_INSTANCE, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
	}

	@SneakyThrows
	public Bundle createAppInstance(final NetworkParameter parameter) {
		final DeviceAuthConfig deviceAuth = parameter.getDeviceAuthConfig();
		try {
			final Context context = parameter.getContext();
			final CryptoContext cryptoContext = parameter.getCryptoContext();
			final Bundle bundle = parameter.getBundle();

			final String fullUrl = buildEventUrl(cryptoContext.getServerUrl(), buildRequestUrl(context, cryptoContext.getServerUrl()),
					((RegistrationTransaction) parameter.getTransaction()).getId(), "events",
					NetworkEvent.CREATE_APP_INSTANCE, context);
			// Create application instance
			final JSONObject json = buildAppInstanceJson(parameter, NetworkEvent.CREATE_APP_INSTANCE);
			// An optional UNIQUE_ID from the bundle is copied into the body; a JSON error here is
			// only printed, so the request still goes out without it.
			if (bundle.containsKey("UNIQUE_ID")) {
				try {
					json.put("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			doPost(context, TAG, fullUrl, json);
			final int status = getStatusCode();
			final JSONObject result = getResponseJson();
			// Integer division keeps only the status class: 201 / 100 = 2 counts as success, while
			// 404 / 100 = 4 or 302 / 100 = 3 go to handleFailure.
			if (status / 100 != 2) {
				handleFailure(cryptoContext, status, getLastError(), result);
			} else {
				// The key size is stored only after the server accepted the instance, so a failed
				// post leaves the saved setting as it was; an empty key in the crypto context
				// stores nothing.
				if (!StringUtils.isEmpty(cryptoContext.getSrpKey())) {
					CcmidTerminalPrefs.getInstance(context).setSrpKeySize(context, cryptoContext.getSrpKey(), true);
				}
				// Complete device registration
				final DeviceRegistrationResponse deviceTokens = parseDeviceTokens(result);
				((DeviceAuthenticator) deviceAuth).completeRegistration(deviceTokens);
			}

			return new Bundle();
		} catch (final CcmidException e) {
			// Ccmid errors from the body builder, the token parser or failure handling are passed
			// on after enrichException adds its context.
			throw enrichException(e);
		} catch (final DeviceAuthenticatorException e) {
			// A failure inside completeRegistration is wrapped in a device-authentication error,
			// with the authenticator's identity, suffix, alias and key id attached as details.
			throw new ExceptionUtil(enrichException(new CcmidDeviceAuthenticationException("Unable to finish device registration", e)))
			.addDetail("deviceauth.tid", deviceAuth.getIdentity())
			.addDetail("deviceauth.serverId", deviceAuth.getSuffix())
			.addDetail("deviceauth.storageId", deviceAuth.getAlias())
			.addDetail("deviceauth.keyId", deviceAuth.getKeyId())
			.build();
		}
	}

	/**
	 * Builds the event body: appInstanceId carries the tid for the server URL, and the salt,
	 * encrypted verifier, encrypted derived password and four device fields go in as Base64
	 * strings. Each call draws a fresh random salt, so two calls give different salt and verifier
	 * values. The bundle must hold the DEVICE_REGISTRATION_KEYGEN_RESPONSE entry, which
	 * processResponse consumes.
	 */
	public JSONObject buildAppInstanceJson(final NetworkParameter parameter, final NetworkEvent event) throws CcmidException {
		final DeviceAuthConfig deviceAuth = parameter.getDeviceAuthConfig();
		final Context context = parameter.getContext();
		final CryptoContext cryptoContext = parameter.getCryptoContext();
		final Bundle bundle = parameter.getBundle();
		final JSONObject json = buildRequestJson(event, bundle);
		try {
			byte[] zkUserId;
			byte[] zkTk;
			final String serverUrl = cryptoContext.getServerUrl();
			// The tid and tk become bytes through the platform default charset; these bytes feed
			// the verifier, and tk also feeds the key derivation below.
			zkUserId = TidTkHolder.getInstance(context).getTid(serverUrl).getBytes();
			zkTk = TidTkHolder.getInstance(context).getTk().getBytes();
			json.put("appInstanceId", new String(zkUserId));

			String srpKeySize;
			// A key size saved by an earlier successful registration takes priority over the one
			// in the crypto context.
			if (CcmidTerminalPrefs.getInstance(context).isSrpKeySizeSet()) {
				srpKeySize = CcmidTerminalPrefs.getInstance(context).getSrpKeySize();
			} else {
				srpKeySize = cryptoContext.getSrpKey();
			}

			final MessageDigest md = SRPUtil.getMessageDigest();
			final byte[] srpUserSalt = SP800SecureRandomHelper.generateRandomBytes();
			json.put("zkAppKeySalt", new String(Base64.encodeBase64(srpUserSalt)));
			// The verifier is computed from tid, tk, the new salt and the chosen key size. It is
			// converted to an unsigned byte array and encrypted with the crypto context before
			// encoding.
			byte[] zkVerifier = cryptoContext.encryptData(SRPUtil.asUnsignedByteArray(
					SRPUtil.computeVerifier(md, zkUserId, zkTk, srpUserSalt, srpKeySize)), useKeyDerivation);
			json.put("encryptedZkAppKey", new String(Base64.encodeBase64(zkVerifier)));
			// The crypto context's password is derived with tk and encrypted on its own, giving a
			// second field next to the verifier.
			final byte[] zkPassword = CryptoUtils.deriveKey(cryptoContext.getPassword(), zkTk);
			final byte[] zkEncryptedPassword = cryptoContext.encryptData(zkPassword, useKeyDerivation);
			json.put("encryptedKdfActivationCodeAppKey", new String(Base64.encodeBase64(zkEncryptedPassword)));

			// Retrieve data from keygen service
			final DeviceRegistrationKeygenResponse deviceAuthenticationResponse = (DeviceRegistrationKeygenResponse) bundle.getSerializable("DEVICE_REGISTRATION_KEYGEN_RESPONSE");

			// Process response from keygen service
			final DeviceRegistrationRequest transmissionData = ((DeviceAuthenticator) deviceAuth).processResponse(deviceAuthenticationResponse);
			final byte[] masterSecret = transmissionData.getEncryptedMasterSecret();
			json.put("encryptedMasterSecret", new String(Base64.encodeBase64(masterSecret)));


			final byte[] signature = transmissionData.getSignature();
			json.put("signature", new String(Base64.encodeBase64(signature)));



			final byte[] staticId = transmissionData.getEncryptedDeviceStaticId();
			json.put("encryptedDeviceStaticId", new String(Base64.encodeBase64(staticId)));

			final byte[] environmentData = transmissionData.getEncryptedDeviceEnvironmentData();
			json.put("encryptedDeviceEnvironmentData", new String(Base64.encodeBase64(environmentData)));

			// srpKey is sent only when the chosen size differs from the default, so a request at
			// the default size leaves the field out.
			if (!srpKeySize.equals(CcmidTerminalPrefs.getInstance(context).getDefaultSrpKeySize())) {
				json.put("srpKey", srpKeySize);
			}
			return json;

		} catch (final NoSuchAlgorithmException e) {
			throw enrichException(new CcmidServiceException("Unable to instanciate algorithm", e));
		} catch (final JSONException e) {
			throw enrichException(new CcmidRequestValidationFailureException("Unable to parse server response", e));
		} catch (final GeneralSecurityException e) {
			throw enrichException(new CcmidServiceException("Unable to secure data", e));
		} catch (final DeviceAuthenticatorException e) {
			// Errors while processing the keygen response carry the same four authenticator
			// details as in createAppInstance, under their own message.
			throw new ExceptionUtil(enrichException(new CcmidDeviceAuthenticationException("Unable to initialize registration", e)))
			.addDetail("deviceauth.tid", deviceAuth.getIdentity())
			.addDetail("deviceauth.serverId", deviceAuth.getSuffix())
			.addDetail("deviceauth.storageId", deviceAuth.getAlias())
			.addDetail("deviceauth.keyId", deviceAuth.getKeyId())
			.build();
		}
	}

	/**
	 * Retrieve device tokens as a DeviceRegistrationResponse object from a JSONObject.
	 *
	 * @param json Json representation
	 * @return DeviceRegistrationResponse object
	 * @throws CcmidException if the response can't be parsed
	 */
	public final DeviceRegistrationResponse parseDeviceTokens(final JSONObject json) throws CcmidException {
		// A key missing from the response leaves that token unset instead of failing, so an empty
		// object yields a response with neither token; only a value that getString cannot read
		// raises an error.
		final DeviceRegistrationResponse tokens = new DeviceRegistrationResponse();
		try {
			if (json.has("encryptedDeviceEnvironmentDataSignature")) {
				tokens.setEncryptedDeviceEnvironmentDataSignature(Base64.decodeBase64(json.getString("encryptedDeviceEnvironmentDataSignature").getBytes()));
			}
			if (json.has("encryptedDeviceToken")) {
				tokens.setEncryptedDeviceToken(Base64.decodeBase64(json.getString("encryptedDeviceToken").getBytes()));
			}
		} catch (final JSONException e) {
			throw enrichException(new CcmidRequestValidationFailureException("Unable to parse network response.", e));
		}
		return tokens;
	}

	/**
	 * Registration path; the account's API version for this server is passed to applyVersion with
	 * the {version} template.
	 */
	@Override
	public String buildRequestUrl(final Context context, final String serverUrl) {
		final int accountVersion = AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl);
		return applyVersion("api/{version}/transactions/registrations", accountVersion);
	}

}
