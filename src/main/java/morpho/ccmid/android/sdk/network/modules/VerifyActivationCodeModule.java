/*
 * Verifies an activation code for a registration transaction by posting a device-authenticated
 * VERIFY_ACTIVATION_CODE event, then checks the challenge the server returns. The event URL is
 * built under the crypto context identity; the body comes from buildDeviceAuthJson plus an
 * optional UNIQUE_ID. On a 2xx status, the reply is parsed as a ChallengeResponse and passed to
 * verifyServerChallenge before a Bundle echoing UNIQUE_ID is returned. JSON and decoding errors
 * become an enriched CcmidRequestValidationFailureException; CCMID errors are enriched and
 * rethrown.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.responses.ChallengeResponse;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;

import org.apache.commons.codec.DecoderException;
import org.json.JSONException;
import org.json.JSONObject;

public class VerifyActivationCodeModule extends GenericNetworkModule<Bundle> {

    public static final String TAG = "VerifyActivationCodeModule";

    public VerifyActivationCodeModule(Context context) {
        super(NetworkRequest.VERIFY_ACTIVATION_CODE, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        // default url
        final int apiVersion = AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl);
        return applyVersion("api/{version}/transactions/registrations", apiVersion); //$NON-NLS-1$
    }

    public Bundle execute(NetworkParameter param) {
        try {
            String urlRequest = null;
            Bundle result = null;
            Context context = null;
            CryptoContext cryptoContext = null;
            Bundle bundle = null;
            try {
                // get the parameters
                context = param.getContext();
                cryptoContext = param.getCryptoContext();
                bundle = param.getBundle();

                // create the url
                final NetworkEvent networkEvent = NetworkEvent.VERIFY_ACTIVATION_CODE;
                // The identity bytes are decoded with the platform default charset, since no
                // charset is passed.
                urlRequest = buildEventUrl(cryptoContext.getServerUrl(), buildRequestUrl(context,cryptoContext.getServerUrl()), new String(cryptoContext.getIdentity()), "events", networkEvent, context); //$NON-NLS-1$

                // create request
                final JSONObject json = buildDeviceAuthJson(param, networkEvent);
                if (bundle.containsKey("UNIQUE_ID") && bundle.getString("UNIQUE_ID")!=null) {
                    // Unlike the metadata and app-instance modules, a JSONException here aborts
                    // the call through the catch below.
                    json.put("UNIQUE_ID",bundle.getString("UNIQUE_ID"));
                }

                // Do the post
                doPost(context, TAG, urlRequest, json);

                // getting result code
                final int resultCode = getStatusCode();

                // getting json result
                final JSONObject jsonResult = getResponseJson();

                // On success
                if ((resultCode / 100) == 2) {
                    // challenge
                    final ChallengeResponse challengeResponse = new ChallengeResponse(jsonResult);
                    // verify challenge
                    verifyServerChallenge(challengeResponse.getChallenge(), cryptoContext);

                    result = new Bundle();
                    // UNIQUE_ID is echoed into the result only when the request carried a non-null
                    // value.
                    if (bundle.containsKey("UNIQUE_ID") && bundle.getString("UNIQUE_ID")!=null) {
                        result.putString("UNIQUE_ID",bundle.getString("UNIQUE_ID"));
                    }
                } else {
                    // If handleFailure returns normally, result stays null and null is returned.
                    handleFailure(cryptoContext, getStatusCode(), getLastError(), jsonResult);
                }
            } catch (final JSONException | DecoderException e) {
                CcmidRequestValidationFailureException exception = new CcmidRequestValidationFailureException("Unable to parse server response", e);
                throw enrichException(exception);
            } catch (final CcmidException ccmidException) {
                // The exception is enriched before rethrowing, including any raised by
                // handleFailure or verifyServerChallenge.
                throw enrichException(ccmidException);
            }
            return result;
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
