/*
 * Sends the app instance's terminal metadata to the server as an UPDATE_METADATA event. execute
 * requires a session id and an AndroidTerminalMetadata object in the bundle. It builds the event
 * URL under the crypto context identity decoded as UTF-8. buildJsonBody merges the metadata into
 * the standard event JSON, an optional UNIQUE_ID is added, and the body is posted. A 2xx status
 * yields an empty Bundle; other statuses go to handleFailure. An IOException from the block is
 * turned into an enriched CcmidNetworkException; anything else leaves unchanged through
 * rethrowUnchecked.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.Iterator;

import morpho.ccmid.android.sdk.model.AndroidTerminalMetadata;
import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.api.error.exceptions.CcmidNetworkException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateMetadataModule extends GenericNetworkModule<Bundle> {

    public static final String TAG = "UpdateMetadataModule";

    public UpdateMetadataModule(Context context) {
        super(NetworkRequest.UPDATE_METADATA, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        // default url
        final int apiVersion = AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl);
        return applyVersion("api/{version}/appInstances", apiVersion); //$NON-NLS-1$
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

                /*
                Session auth Id can't be null
                 */
                String sessionAuthId = bundle.getString("APP_INSTANCE_SESSION_ID");
                // The session id is only required to be present, and missing inputs are rejected
                // before any URL is built.
                if (sessionAuthId == null) {
                    throw new IllegalArgumentException("The sessionId id is null");
                }

                // A Serializable of another class stored under this key fails here with
                // ClassCastException, before any request is made.
                AndroidTerminalMetadata androidTerminalMetadata = (AndroidTerminalMetadata) bundle.getSerializable("TERMINAL_METADATA");
                if (androidTerminalMetadata == null) {
                    throw new IllegalArgumentException("The androidTerminalMetadata id is null");
                }

                final String serverUrl = cryptoContext.getServerUrl();

                // create the url
                final NetworkEvent networkEvent = NetworkEvent.UPDATE_METADATA;
                // The String(byte[], String) constructor declares UnsupportedEncodingException, an
                // IOException, so it would be reported through the IOException catch below.
                urlRequest = buildEventUrl(serverUrl, buildRequestUrl(context, serverUrl), new String(cryptoContext.getIdentity(), "UTF-8"), "events", networkEvent, context); //$NON-NLS-1$

                // create request
                final JSONObject json = buildJsonBody(param, networkEvent);
                // A failure to add UNIQUE_ID is only printed; the request is still posted without
                // it.
                if (bundle.containsKey("UNIQUE_ID") && bundle.getString("UNIQUE_ID")!=null) {
                    try {
                        json.put("UNIQUE_ID",bundle.getString("UNIQUE_ID"));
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
                    // The success result carries no data; only the absence of an exception signals
                    // success.
                    result = new Bundle();
                } else {
                    // If handleFailure returns normally, result stays null and null is returned.
                    handleFailure(cryptoContext, getStatusCode(), getLastError(), jsonResult);
                }
            } catch (final IOException e) {
                // Only IOException is translated; other errors, including the
                // IllegalArgumentException checks above, propagate as they are.
                CcmidNetworkException exception = new CcmidNetworkException("Unable to get data from remote server", e);
                throw enrichException(exception);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Returns the standard event JSON for the bundle, extended with every top-level key of the
     * terminal metadata's JSON form. A JSONException raised while copying becomes
     * CcmidRequestValidationFailureException.
     */
    public JSONObject buildJsonBody(NetworkParameter param, NetworkEvent networkEvent) throws CcmidRequestValidationFailureException {


        // get the parameters
        final CryptoContext cryptoContext = param.getCryptoContext();
        final Bundle bundle = param.getBundle();

        // create a standard events
        final JSONObject json = buildRequestJson(networkEvent, bundle);

        // add additional fields
        try {

            // Add Metadata to request
            AndroidTerminalMetadata androidTerminalMetadata = (AndroidTerminalMetadata) bundle.getSerializable("TERMINAL_METADATA");
            // The metadata is assumed present; execute has already rejected a null value before
            // this is called.
            final JSONObject jsonObject = androidTerminalMetadata.getJSONObject();
            final Iterator<?> iter = jsonObject.keys();
            while (iter.hasNext()) {
                // org.json keys are always strings, so this cast cannot fail.
                String key = (String) iter.next();
                final Object value = jsonObject.get(key);
                // Keys are copied flat; put replaces any standard event field that has the same
                // name.
                json.put(key, value);
            }

        } catch (final JSONException e) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e); //$NON-NLS-1$
        }

        return json;
    }

    // Rethrows any exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
