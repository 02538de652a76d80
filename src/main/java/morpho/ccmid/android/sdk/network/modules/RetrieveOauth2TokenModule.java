/*
 * Asks an identity provider for an OAuth2 access token tied to a pending transaction, and returns
 * it in a Bundle under PARAM_TOKEN. retrieveOauth2Token takes the PendingTransaction from the
 * NetworkParameter and the Idp from its bundle, and validates both. It then sends a GET to the IdP
 * URL plus the fixed path from buildRequestUrl, with the transaction id as a request parameter.
 * Status and body are read after doGet, a non-2xx status goes to handleFailure, and the
 * access_token field is copied into the result.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import morpho.ccmid.android.sdk.model.Idp;
import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.http.RequestParams;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.PendingTransaction;

import org.json.JSONException;
import org.json.JSONObject;

import util.path.PathResolver;

public class RetrieveOauth2TokenModule extends GenericNetworkModule<Bundle>
{

    public static final String TAG = RetrieveOauth2TokenModule.class.getSimpleName();

    /**
     * Instantiates a new retrieve oauth2 token module.
     *
     * @param context A context
     */
    public RetrieveOauth2TokenModule(Context context)
    {
        // Uses the engine's IdP HTTP client rather than the CCMID client the transaction modules
        // use.
        super(NetworkRequest.RETRIEVE_OAUTH2_TOKEN, NetworkEngine.getInstance(context)
                .getSyncHttpClientIdp());
    }

    /**
     * Sends a HTTP request in order to receive an OAuth2 access token
     *
     * @param networkParams params needed to start the oauth token retrieval
     * @return a {@link Bundle} containing the {@link PARAMETERS#PARAM_TOKEN} parameter
     */
    public Bundle retrieveOauth2Token(NetworkParameter networkParams)
    {
        Context context = networkParams.getContext();
        CryptoContext cryptoContext = networkParams.getCryptoContext();
        Bundle bundle = networkParams.getBundle();

        Bundle bundleResponse = new Bundle();

        try
        {
            // The cast throws ClassCastException if the parameter holds another kind of
            // transaction. That exception and the checks below are not caught by the JSONException
            // handler.
            PendingTransaction pendingTransaction = (PendingTransaction) networkParams.getTransaction();

            Idp idp = (Idp) bundle.getSerializable(PARAMETERS.IDP);

            if (pendingTransaction == null)
            {
                throw new IllegalArgumentException(
                        "The pendingTransaction id is null");
            }

            // All three checks run before any request. The IdP URL forms the request address, so a
            // null one is rejected first.
            if (idp == null || idp.getClientId() == null || idp.getIdpUrl() == null)
            {
                throw new IllegalArgumentException(
                        "The idp is not valid");
            }

            // The address is the resolved IdP URL with "accessToken" appended directly. For
            // example, a resolved base ending in "/" gives ".../accessToken". No version appears
            // in the path.
            String url =
                    PathResolver.resolve(idp.getIdpUrl()) + buildRequestUrl(context,
                            idp.getIdpUrl());

            RequestParams rp = new RequestParams();
            // No session Authorization header is sent here. The transaction id travels only as
            // this request parameter.
            rp.put("transactionId", pendingTransaction.getId());


            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Accept", "application/json");

            doGet(context, TAG, url, rp, headers);

            int statusCode = getStatusCode();
            JSONObject json = getResponseJson();

            if (statusCode / 100 != 2)
            {
                handleFailure(cryptoContext, getStatusCode(), getLastError(), json);
            }

            // getString throws JSONException when access_token is absent, and the catch below
            // turns that into CcmidRequestValidationFailureException.
            bundleResponse.putString(PARAMETERS.PARAM_TOKEN, json.getString("access_token"));
        }
        catch (JSONException ex)
        {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", ex);
        }

        return bundleResponse;
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl)
    {
        // Context and server URL are ignored, so the same path is used for every IdP.
        return "accessToken";
    }

}
