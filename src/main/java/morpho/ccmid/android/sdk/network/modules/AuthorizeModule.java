/*
 * Sends an authorize GET request to an identity provider and turns a 2xx JSON reply into an
 * AuthenticationTransaction. execute validates the keyring id and Idp from the bundle, then
 * appends the fixed "authorize" path to the resolved Idp URL. The query uses the OAuth 2.0 token
 * response type with a fixed redirect URI. The app instance id stored for that Idp is sent as a
 * query parameter and also given to the resulting transaction. This module uses the Idp HTTP
 * client rather than the ccmid one.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;

import morpho.ccmid.android.sdk.model.Idp;
import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.http.RequestParams;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.AuthenticationTransaction;

import org.json.JSONObject;

import util.path.PathResolver;

public class AuthorizeModule extends GenericNetworkModule<AuthenticationTransaction> {

    public static final String moduleName = "AuthorizeModule";

    public AuthorizeModule(Context context) {
        super(NetworkRequest.AUTHORIZE, NetworkEngine.getInstance(context).getSyncHttpClientIdp());
    }

    @Override
    public String buildRequestUrl(Context context, String baseUrl) {
        // The path is relative and has no version, and both arguments are ignored, so every Idp
        // gets the same "authorize" suffix.
        String url;
        url = "authorize";
        return url;
    }

    @SneakyThrows
    public AuthenticationTransaction execute(NetworkParameter networkParameter) {
        try {
            Context context = networkParameter.getContext();
            CryptoContext cryptoContext = networkParameter.getCryptoContext();
            Bundle data = networkParameter.getData();

            String keyringId = data.getString("KEYRING_ID");
            Idp idp = (Idp) data.getSerializable("IDP");

            // These IllegalArgumentExceptions are caught below and rethrown as
            // CcmidRequestValidationFailureException.
            if (keyringId == null) {
                throw new IllegalArgumentException("The keyring id is null");
            }

            if (idp == null || idp.getClientId() == null || idp.getIdpUrl() == null) {
                throw new IllegalArgumentException("The idp is not valid");
            }

            String url = PathResolver.resolve(idp.getIdpUrl()) + buildRequestUrl(context,idp.getIdpUrl());
            // The instance id is looked up by the Idp URL, not by the crypto context's server URL.
            String t_instID = TidTkHolder.getInstance(context).getTid(idp.getIdpUrl());

            RequestParams neededParams = new RequestParams();
            neededParams.put("client_id", idp.getClientId());
            neededParams.put("keyring_id", keyringId);
            neededParams.put("response_type", "token");
            neededParams.put("redirect_uri", "cloudcard://oauthresponse");
            neededParams.put("app_instance_id", t_instID);

            Map<String, String> headers = new HashMap<>();
            headers.put("Accept", "application/json");
            // The header is always sent here, with an empty string when the bundle has no
            // UNIQUE_ID.
            headers.put("UNIQUE_ID", data.getString("UNIQUE_ID", ""));

            networkClient.prepare();
            doGet(context, moduleName, url, neededParams, headers);

            final int responseCode = getStatusCode();
            final JSONObject response = getResponseJson();

            if (responseCode / 100 == 2) {
                // The transaction is built from the reply, the crypto context and the same
                // instance id that was sent in the query.
                return new AuthenticationTransaction(response, cryptoContext, t_instID);
            } else {
                handleFailure(cryptoContext, responseCode, getLastError(), response);
            }
        } catch (CcmidException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", ex);
        }
        // Reached only when handleFailure returns without throwing.
        return null;
    }
}
