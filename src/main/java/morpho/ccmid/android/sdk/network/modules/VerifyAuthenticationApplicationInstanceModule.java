/*
 * Verifies an app instance by posting a device-authenticated VERIFY_APP_INSTANCE event under the
 * crypto context identity, then checking the challenge the server returns. On a 2xx status it
 * returns a Bundle holding UNIQUE_ID. IOException becomes CcmidNetworkException, and JSON or
 * decoding errors become CcmidRequestValidationFailureException; both are enriched. A
 * CcmidException gets device-auth diagnostics added to its user info: the error details of the
 * last signature error, when the config is an EnvironmentAuthenticator that recorded one, or else
 * a placeholder entry. null is returned only when handleFailure returns without throwing.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.responses.ChallengeResponse;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidNetworkException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

import org.apache.commons.codec.DecoderException;
import org.json.JSONException;
import org.json.JSONObject;

import util.deviceauth.DeviceAuthConfig;
import util.deviceauth.EnvironmentAuthenticator;

public class VerifyAuthenticationApplicationInstanceModule extends GenericNetworkModule<Bundle> {
    // tag for log
    public static final String TAG = "VerifyAuthenticationApplicationInstanceModule";

    public VerifyAuthenticationApplicationInstanceModule(Context context) {
        super(NetworkRequest.VERIFY_AUTHENTICATE_APPLICATION_INSTANCE, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        // default url
        final int apiVersion = AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl);
        return applyVersion("api/{version}/appInstances", apiVersion); //$NON-NLS-1$
    }

    public Bundle execute(NetworkParameter param) {
        try {

            // Read outside the inner try so the CcmidException handler can still reach it.
            DeviceAuthConfig deviceAuthConfig = param.getDeviceAuthConfig();
            String urlRequest = null;
            Context context = null;
            try {
                // get the parameters
                context = param.getContext();

                final CryptoContext cryptoContext = param.getCryptoContext();
                final Bundle bundle = param.getBundle();

                String keyringId = null;
                if (bundle.containsKey("KEYRING_ID")) {
                    keyringId = bundle.getString("KEYRING_ID");
                }

                final NetworkEvent networkEvent = NetworkEvent.VERIFY_APP_INSTANCE;
                // The identity bytes are decoded as UTF-8; a decoding failure would be reported
                // through the IOException catch.
                urlRequest = buildEventUrl(cryptoContext.getServerUrl(), buildRequestUrl(context,cryptoContext.getServerUrl()), new String(cryptoContext.getIdentity(), "UTF-8"), "events", networkEvent, context);

                // create request
                final JSONObject json = buildDeviceAuthJson(param, networkEvent);

                // A failure to add UNIQUE_ID is only printed, and the request is still sent.
                if (bundle.containsKey("UNIQUE_ID") && bundle.getString("UNIQUE_ID") != null) {
                    try {
                        json.put("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Do the post
                doPost(context, TAG, urlRequest, json);

                // getting result code
                final int resultCode = getStatusCode();

                // getting json result
                final JSONObject jsonResult = getResponseJson();

                // On success
                if ((resultCode / 100) == 2) {

                    final ChallengeResponse challengeResponse = new ChallengeResponse(jsonResult);
                    // The result is built only after the challenge check returns.
                    verifyServerChallenge(challengeResponse.getChallenge(), cryptoContext);

                    final Bundle result = new Bundle();
                    // Unlike the activation-code module, the key is always written; it holds null
                    // when the request had no UNIQUE_ID.
                    result.putString("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
                    return result;
                } else {
                    handleFailure(cryptoContext, getStatusCode(), getLastError(), jsonResult);
                }

            } catch (final IOException e) {
                CcmidNetworkException exception = new CcmidNetworkException("Unable to get data from remote server", e);
                throw enrichException(exception);
            } catch (final JSONException | DecoderException e) {
                CcmidRequestValidationFailureException exception = new CcmidRequestValidationFailureException("Unable to parse server response", e);
                throw enrichException(exception);
            } catch (CcmidException ccmidException) {
                // Add DeviceAuth error information
                DeviceAuthenticatorException daException = null;
                // Only an EnvironmentAuthenticator config can supply a recorded signature error.
                if (deviceAuthConfig != null && deviceAuthConfig instanceof EnvironmentAuthenticator) {
                    daException = ((EnvironmentAuthenticator) deviceAuthConfig).getSignatureError();
                }
                if (daException != null) {
                    // The device-auth error details are merged into the exception's user info, so
                    // callers see both sets of details on one exception.
                    ccmidException.getUserInfo().putAll(daException.getErrorDetails());
                } else {
                    // The marker shows that device-auth recorded no signature error for this
                    // failure.
                    ccmidException.getUserInfo().put("deviceauth.verifyappinstance", "no previous exception");
                }
                throw ccmidException;
            }
            // Reached only when the status is not 2xx and handleFailure returns without throwing.
            return null;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
