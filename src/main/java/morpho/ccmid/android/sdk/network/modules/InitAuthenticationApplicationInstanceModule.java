/*
 * Starts authentication of an application instance by running an SRP handshake and a
 * device-authentication exchange in one POST. The device auth config, used as an
 * EnvironmentAuthenticator, creates an init request whose client random and key id are
 * Base64-encoded into the SRP request JSON. The body also carries an optional UNIQUE_ID, a
 * non-default SRP key size and a rooted flag. On a 2xx status the server's salt and public key
 * update the caller's CryptoContext, and serverRandom and signature are decoded into a
 * DeviceAuthenticationInitResponse. That response and the app instance session id are returned in
 * a bundle. Device-auth, crypto, I/O and JSON failures each map to a distinct Ccmid exception.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.responses.HandSakeResponse;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.CcmidTerminalPrefs;
import morpho.ccmid.android.sdk.util.ExceptionUtil;
import morpho.ccmid.android.sdk.util.root_detector.RootDetector;
import morpho.ccmid.api.error.exceptions.CcmidDeviceAuthenticationException;
import morpho.ccmid.api.error.exceptions.CcmidNetworkException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidSRPHandshakeException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;
import org.spongycastle.crypto.CryptoException;

import util.deviceauth.EnvironmentAuthenticator;
import morpho.etis.deviceauthenticator.messages.DeviceAuthenticationInitRequest;
import morpho.etis.deviceauthenticator.messages.DeviceAuthenticationInitResponse;
import util.deviceauth.DeviceAuthConfig;

/**
 * The Class InitAuthenticationApplicationInstanceModule.
 */
public class InitAuthenticationApplicationInstanceModule extends GenericNetworkModule<Bundle> {

    /**
     * The Constant TAG.
     */
    public static final String TAG = InitAuthenticationApplicationInstanceModule.class.getSimpleName();

    /**
     * Instantiates a new init authentication application instance module.
     *
     * @param context the context
     */
    public InitAuthenticationApplicationInstanceModule(Context context) {
        // Binds the module to its request kind and to the engine's synchronous HTTP client.
        super(NetworkRequest.INIT_AUTHENTICATE_APPLICATION_INSTANCE, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    /*
     * (non-Javadoc)
     * @see morpho.ccmid.android.sdk.network.modules.GenericNetworkModule#buildRequestUrl(android.content.Context,
     * java.lang.String)
     */
    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        // The {version} placeholder is filled with the API version stored for this server URL.
        return applyVersion("api/{version}/appInstances", AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
    }

    /**
     * Send init authentication application instance.
     *
     * @param networkParameter the network parameter
     * @return the bundle
     */
    public Bundle initAuthenticateAppInstance(NetworkParameter networkParameter) {
        // Read before the try block so the DeviceAuthenticatorException handler can add the
        // config's fields to the error.
        DeviceAuthConfig deviceAuthConfig = networkParameter.getDeviceAuthConfig();
        try {
            // Read parameters
            Context context = networkParameter.getContext();
            CryptoContext cryptoContext = networkParameter.getCryptoContext();
            Bundle bundle = networkParameter.getBundle();

            // Retrieve event
            NetworkEvent event = NetworkEvent.INIT_APP_INSTANCE;

            // Build request
            if (bundle.containsKey("KEYRING_ID")) {
                String keyringId = bundle.getString("KEYRING_ID");
            }

            // Prepare request
            String url = buildEventUrl(cryptoContext.getServerUrl(), buildRequestUrl(context, cryptoContext.getServerUrl()), new String(cryptoContext.getIdentity(), "UTF-8"), "events", event, context);

            // Create the device authentication request
            EnvironmentAuthenticator environmentAuthenticator = (EnvironmentAuthenticator) deviceAuthConfig;
            // createRequest produces the client random and key id that the server needs to answer
            // the device-authentication challenge.
            DeviceAuthenticationInitRequest request = environmentAuthenticator.createRequest();
            byte[] clientRandom = request.getClientRandom();
            byte[] keyIdentifier = request.getKeyId();

            // Build Json request
            JSONObject jsonRequest = buildSrpRequestJson(cryptoContext, event, bundle);
            // Raw bytes are Base64-encoded so they fit in JSON strings; the encoded output is
            // plain ASCII.
            jsonRequest.put("clientRandom", new String(Base64.encodeBase64(clientRandom)));
            jsonRequest.put("keyId", new String(Base64.encodeBase64(keyIdentifier)));

            // Add UniqueId if needed
            if (bundle.containsKey("UNIQUE_ID") && bundle.getString("UNIQUE_ID") != null) {
                try {
                    jsonRequest.put("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Impossible to happen
                }
            }

            // Compte srpKeySize
            String srpKeySize;
            // A key size saved in the terminal preferences takes precedence over the one in the
            // crypto context.
            if (CcmidTerminalPrefs.getInstance(context).isSrpKeySizeSet()) {
                srpKeySize = CcmidTerminalPrefs.getInstance(context).getSrpKeySize();
            } else {
                srpKeySize = cryptoContext.getSrpKey();
            }
            // srpKey is sent only when the effective size differs from the default.
            if (!srpKeySize.equals(CcmidTerminalPrefs.getInstance(context).getDefaultSrpKeySize())) {
                jsonRequest.put("srpKey", srpKeySize);
            }

            // Check if device is rooted
            if (new RootDetector(context).isRooted()) {
                jsonRequest.put("deviceRooted", true);
            }

            // Do post
            doPost(context, TAG, url, jsonRequest);

            // Handle result
            HandSakeResponse response;
            Bundle result = null;
            int statusCode = getStatusCode();
            JSONObject responseBody = getResponseJson();
            if (statusCode / 100 == 2) {
                response = new HandSakeResponse(responseBody);
                // Order matters: M1 is derived from the session key, so computeSessionKey must run
                // first.
                cryptoContext.computeSessionKey(response.getSalt(), response.getServerPublicKey());
                cryptoContext.computeClientChallengeM1();
                DeviceAuthenticationInitResponse initResponse = new DeviceAuthenticationInitResponse();
                // getString throws JSONException when serverRandom or signature is missing, and
                // that error surfaces as a validation failure below.
                initResponse.setServerRandom(Base64.decodeBase64(responseBody.getString("serverRandom")
                        .getBytes()));
                initResponse.setSignature(Base64.decodeBase64(responseBody.getString("signature")
                        .getBytes()));

                result = new Bundle();
                result.putString("APP_INSTANCE_SESSION_ID", response.getSessionId());
                // The device-authentication reply travels next to the session id, so the caller
                // gets both from this one call.
                result.putSerializable("DEVICE_AUTHENTICATION_INIT_RESPONSE", initResponse);

                // Only a caller-supplied unique id is echoed; this method does not read a unique
                // id from the server response.
                if (bundle.containsKey("UNIQUE_ID") && bundle.getString("UNIQUE_ID") != null) {
                    result.putString("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
                }

            } else {
                // handleFailure always throws
                handleFailure(cryptoContext, getStatusCode(), getLastError(), responseBody);
            }

            return result;

        } catch (DeviceAuthenticatorException exception) {
            // ExceptionUtil attaches the config's identity, suffix, alias and key id plus the
            // authenticator's error code, and build() gives the exception that is thrown.
            throw new ExceptionUtil(
                    enrichException(new CcmidDeviceAuthenticationException("Unable to instanciate device authenticator", exception)))
                    .addDetail("deviceauth.tid", deviceAuthConfig.getIdentity())
                    .addDetail("deviceauth.serverId", deviceAuthConfig.getSuffix())
                    .addDetail("deviceauth.storageId", deviceAuthConfig.getAlias())
                    .addDetail("deviceauth.keyId", deviceAuthConfig.getKeyId())
                    .setErrorCode(exception.getErrorCode()).build();
        } catch (CryptoException e) {
            // SRP key computation failures become handshake exceptions.
            throw enrichException(new CcmidSRPHandshakeException("Exception during SRP handshake", e));
        } catch (IOException e) {
            // I/O failures, including the UTF-8 decoding of the identity, become network
            // exceptions.
            throw enrichException(new CcmidNetworkException("Unable to get data from remote server", e));
        } catch (JSONException exception) {
            // This catches JSON errors from building the request and from reading the response
            // fields.
            throw enrichException(new CcmidRequestValidationFailureException("Unable to parse server response", exception));
        }
    }

}
