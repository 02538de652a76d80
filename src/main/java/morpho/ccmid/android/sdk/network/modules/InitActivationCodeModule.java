/*
 * Starts an activation-code registration by opening an SRP handshake with the server.
 * initActivationCode builds an event URL from the crypto context's identity and the SRP request
 * JSON. It adds a non-default SRP key size, the terminal model and OS, and an optional UNIQUE_ID,
 * then posts the body. On a 2xx status it parses the handshake reply and feeds the salt and server
 * public key into the caller's CryptoContext. It then computes the session key and then client
 * challenge M1, so that context carries handshake state out of this call. The returned bundle
 * holds the registration session id and a unique id. Crypto, I/O and JSON failures are wrapped
 * through enrichException.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

import morpho.ccmid.android.sdk.model.AndroidTerminalMetadata;
import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.responses.HandSakeResponse;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.CcmidTerminalPrefs;
import morpho.ccmid.api.error.exceptions.CcmidNetworkException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidSRPHandshakeException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.model.TerminalMetadata;

import org.json.JSONException;
import org.json.JSONObject;
import org.spongycastle.crypto.CryptoException;

/**
 * The Class InitActivationCodeModule.
 */
public class InitActivationCodeModule extends GenericNetworkModule<Bundle> {

	/** The Constant TAG. */
	public static final String TAG = InitActivationCodeModule.class.getSimpleName();

	/**
	 * Instantiates a new inits the activation code module.
	 *
	 * @param context the context
	 */
	public InitActivationCodeModule(Context context) {
		// Binds the module to its request kind and to the engine's synchronous HTTP client.
		super(NetworkRequest.INIT_ACTIVATION_CODE, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
	}

	/*
	 * (non-Javadoc)
	 * @see morpho.ccmid.android.sdk.network.modules.GenericNetworkModule#buildRequestUrl(android.content.Context,
	 * java.lang.String)
	 */
	@Override
	public String buildRequestUrl(Context context, String serverUrl) {
		// The {version} placeholder is filled with the API version stored for this server URL.
		return applyVersion("api/{version}/transactions/registrations", AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
	}

	/**
	 * Send init activation code.
	 *
	 * @param networkParameter the network parameter
	 * @return the bundle
	 * @throws CcmidNetworkException the data could not be read from the remote server.
	 * @throws CcmidSRPHandshakeException an exception occurs during handshake phase
	 * @throws CcmidRequestValidationFailureException an exception occurs during json manipulation
	 */
	public Bundle initActivationCode(NetworkParameter networkParameter) {

		try {
			// Read parameters
			Context context = networkParameter.getContext();
			CryptoContext cryptoContext = networkParameter.getCryptoContext();
			Bundle bundle = networkParameter.getBundle();

			// Retrieve event
			NetworkEvent event = NetworkEvent.INIT_ACTIVATION_CODE;

			// Prepare request
			String url = buildEventUrl(cryptoContext.getServerUrl(), buildRequestUrl(context, cryptoContext.getServerUrl()), new String(cryptoContext.getIdentity(), "UTF-8"), "events", event, context);

			// Build Json request
			JSONObject jsonRequest = buildSrpRequestJson(cryptoContext, event, bundle);

			// Compte srpKeySize
			String srpKeySize;
			// A key size saved in the terminal preferences takes precedence over the one in the
			// crypto context.
			if (CcmidTerminalPrefs.getInstance(context).isSrpKeySizeSet()) {
				srpKeySize = CcmidTerminalPrefs.getInstance(context).getSrpKeySize();
			} else {
				srpKeySize = cryptoContext.getSrpKey();
			}
			// The srpKey field is sent only when the effective size differs from the default, so a
			// default-sized key leaves it out.
			if (!srpKeySize.equals(CcmidTerminalPrefs.getInstance(context).getDefaultSrpKeySize())) {
				jsonRequest.put("srpKey", srpKeySize);
			}

			// The metadata is required: if the key is absent this yields null and the next line
			// throws NullPointerException.
			TerminalMetadata terminalMetadata = (AndroidTerminalMetadata) bundle.getSerializable("TERMINAL_METADATA");

			jsonRequest.put("model", terminalMetadata.getTerminalModel());
			jsonRequest.put("os", terminalMetadata.getTerminalOS());

			// Add UniqueId if needed
			if (bundle.containsKey("UNIQUE_ID") && bundle.getString("UNIQUE_ID") != null) {
				jsonRequest.put("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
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
                // first with the server's salt and public key.
                cryptoContext.computeSessionKey(response.getSalt(), response.getServerPublicKey());
                cryptoContext.computeClientChallengeM1();

                result = new Bundle();
                // The session id returned by the server identifies this registration for the
                // following steps.
                result.putString("REGISTRATION_SESSION_ID", response.getSessionId());

                // A caller-supplied unique id is echoed back; otherwise the one issued in the
                // server response is used.
                if (bundle.containsKey("UNIQUE_ID") && bundle.getString("UNIQUE_ID") != null) {
                    result.putString("UNIQUE_ID", bundle.getString("UNIQUE_ID"));

                } else {
                    result.putString("UNIQUE_ID", response.getUniqueId());
                }
            } else {
                // handleFailure always throws
                handleFailure(cryptoContext, getStatusCode(), getLastError(), responseBody);
            }

            return result;

		} catch (CryptoException e) {
			// enrichException wraps each failure in the module's exception type, so callers only
			// see Ccmid exceptions from this method.
			throw enrichException(new CcmidSRPHandshakeException("Exception during SRP handshake", e));
		} catch (IOException e) {
			throw enrichException(new CcmidNetworkException("Unable to get data from remote server", e));
		} catch(JSONException exception) {
			// This catches JSON errors from building the request as well as from reading the
			// reply.
			throw enrichException(new CcmidRequestValidationFailureException("Unable to parse server response", exception));
		}
	}

}
