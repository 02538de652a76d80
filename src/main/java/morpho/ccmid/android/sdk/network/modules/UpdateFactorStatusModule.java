/*
 * Reports a new status for an authentication factor of an existing transaction by posting an
 * UPDATE_AF_STATUS event. execute checks that a transaction and the factor type and new status
 * keys are present, then builds an event URL under the transaction id. buildJsonBody adds the two
 * factor fields to the standard event JSON, and doPost sends it. On a 2xx status, offline
 * authentication data for the transaction's keyring is stored and an empty Bundle is returned;
 * other statuses go to handleFailure. CcmidException passes through unchanged; every other
 * exception is wrapped in CcmidServiceException.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidServiceException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.Transaction;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateFactorStatusModule extends GenericNetworkModule<Bundle> {

    public static final String TAG = "UpdateFactorStatusModule";

    public UpdateFactorStatusModule(NetworkRequest netwosrkRequest, Context context) {
        // The caller supplies the request kind, unlike the other modules in this package.
        super(netwosrkRequest, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        // default url
        final int apiVersion = AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl);
        return applyVersion("api/{version}/transactions/updateAfs", apiVersion); //$NON-NLS-1$
    }

    public Bundle execute(NetworkParameter param) {
        try {
            String urlRequest = null;

            Bundle result = null;
            try {
                // get the parameters
                final Context context = param.getContext();
                final CryptoContext cryptoContext = param.getCryptoContext();
                final Bundle bundle = param.getBundle();
                final Transaction transaction = param.getTransaction();
                if (transaction == null) {
                    throw new IllegalArgumentException("Transaction can't be null");
                }
                // Only key presence is checked; a key mapped to null or "" passes here, and
                // buildJsonBody then leaves that field out.
                if (!bundle.containsKey("AUTHENTICATION_FACTOR_TYPE")) {
                    throw new IllegalArgumentException("Authentication factor type is required");
                }
                if (!bundle.containsKey("AUTHENTICATION_FACTOR_NEW_STATUS")) {
                    throw new IllegalArgumentException("Authentication factor new status is required");
                }

                // get serverUrl
                final String serverUrl = cryptoContext.getServerUrl();

                // The transaction id, not the crypto identity, is the resource the event is posted
                // under.
                final String identity = transaction.getId();

                // create the url
                final NetworkEvent networkEvent = NetworkEvent.UPDATE_AF_STATUS;
                // The URL combines the versioned path, the transaction id, an "events" segment and
                // the event kind.
                urlRequest = buildEventUrl(serverUrl, buildRequestUrl(context, serverUrl), identity, "events", networkEvent, context); //$NON-NLS-1$

                // create request
                final JSONObject json = buildJsonBody(param, networkEvent);

                // Do the post
                doPost(context, TAG, urlRequest, json);

                // On success
                if ((getStatusCode() / 100) == 2) {
                    // Offline data is stored only after the server accepted the new status; it is
                    // keyed by the transaction's keyring id.
                    storeOfflineAuthData(context, cryptoContext, transaction.getKeyring().getId());
                    result = new Bundle();
                } else {
                    // If handleFailure returns normally, result stays null and null is returned.
                    handleFailure(cryptoContext, getStatusCode(), getLastError(), getResponseJson());
                }
            } catch (final CcmidException ccmidException) {
                // This catch must stay ahead of the generic one; otherwise CCMID errors would be
                // rewrapped as service exceptions.
                throw ccmidException;
            } catch (final Exception e) {
                // Validation failures such as IllegalArgumentException are not CcmidException, so
                // callers receive them wrapped here.
                throw new CcmidServiceException("Error trying to call server endpoint", e); //$NON-NLS-1$
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Builds the POST body from the standard event JSON for the bundle. authFactorType and
     * authFactorStatus are added only when their bundle strings are non-empty, because
     * StringUtils.isEmpty is true for both null and "". A JSONException raised while adding them
     * becomes CcmidRequestValidationFailureException.
     */
    public JSONObject buildJsonBody(NetworkParameter param, NetworkEvent networkEvent) throws CcmidRequestValidationFailureException {

        // get the parameters
        final Context context = param.getContext();
        final CryptoContext cryptoContext = param.getCryptoContext();
        final Bundle bundle = param.getBundle();

        // create a standard events
        final JSONObject json = buildRequestJson(networkEvent, bundle);

        // add additional fields
        try {
            // factor type
            final String authenticationFactorType = bundle.getString("AUTHENTICATION_FACTOR_TYPE");
            if (!StringUtils.isEmpty(authenticationFactorType)) {
                json.put("authFactorType", authenticationFactorType);
            }

            // new status
            final String authenticationFactorStatus = bundle.getString("AUTHENTICATION_FACTOR_NEW_STATUS");
            if (!StringUtils.isEmpty(authenticationFactorStatus)) {
                json.put("authFactorStatus", authenticationFactorStatus);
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
