/*
 * Fetches a certificate for the keyring named by KEYRING_ID with an authenticated GET and returns
 * the whole response JSON as text in a Bundle. The URL combines the server URL, a versioned
 * keyrings path, the keyring id and a "signaturetoken" segment. Headers carry the JSON Accept
 * type, the app instance session id as Authorization, and UNIQUE_ID. Any Exception raised inside
 * performRequest, including the missing-session-id error and anything thrown by handleFailure, is
 * logged and rethrown wrapped in CcmidNetworkException.
 */
package morpho.ccmid.android.sdk.network.modules.license;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.http.RequestParams;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.util.LogUtil;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidNetworkException;
import morpho.ccmid.api.network.CryptoContext;

import org.json.JSONObject;
import org.spongycastle.util.encoders.Base64;

public class RequestQcpnLicenseModule extends GenericNetworkModule<Bundle> {
    public static final String LOG_TAG = "RequestQcpnLicenseModule";

    public RequestQcpnLicenseModule(Context context) {
        super(NetworkRequest.GET_QCPN_CERTIFICATE, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    public Bundle performRequest(NetworkParameter networkParameter) {
        try {
            Context context = networkParameter.getContext();
            CryptoContext cryptoContext = networkParameter.getCryptoContext();
            Bundle parameters = networkParameter.getParameters();
            String appInstanceSessionId = parameters.getString("APP_INSTANCE_SESSION_ID");
            if (appInstanceSessionId == null) {
                CcmidException e = new CcmidException(LOG_TAG, new IllegalArgumentException("The appInstanceSessionId id is null"));
                LogUtil.log(6, LOG_TAG, "Error while calling to network module " + request.name(), e);
                throw e;
            }

            // KEYRING_ID is not checked; it is passed to buildUrl as a path part as it stands.
            String username = parameters.getString("KEYRING_ID");
            String serverUrl = cryptoContext.getServerUrl();
            // build the request url. Requires username.
            String requestUrl = this.buildRequestUrl(context, cryptoContext.getServerUrl());
            // The keyring id and "signaturetoken" follow the versioned path, so the template ends
            // with a slash to take them.
            String url = buildUrl(serverUrl, requestUrl, username, "signaturetoken");

            JSONObject json = buildRequestJson(null, parameters);

            RequestParams requestParams = new RequestParams();

            Map<String, String> headers = new HashMap<>();
            headers.put("Accept", "application/json");
            // The header value has the form "AppInstanceSession id=" followed by the session id
            // checked above.
            headers.put("Authorization", "AppInstanceSession id=" + appInstanceSessionId);
            // A missing UNIQUE_ID falls back to an empty string, so this header is always sent.
            headers.put("UNIQUE_ID", parameters.getString("UNIQUE_ID", ""));

            doGet(context, LOG_TAG, url, requestParams, headers);
            // As in the other modules, 200 to 299 count as success because status / 100 equals 2.
            int status = getStatusCode();
            JSONObject response = getResponseJson();

            // Validate the response
            if (status / 100 == 2) {
                // A missing x509Certificate makes getString throw, and invalid Base64 fails in
                // decode; both end in the outer catch as a CcmidNetworkException.
                String qcpnCertificate = response.getString("x509Certificate");
                byte[] qcpnData = Base64.decode(qcpnCertificate);
                Bundle lkmsBundle = new Bundle();
                // The bundle stores the full response JSON text, not only the certificate field.
                lkmsBundle.putSerializable("qcpnData", response.toString());
                return lkmsBundle;
            } else {
                handleFailure(cryptoContext, getStatusCode(), getLastError(), response);
                return null;
            }
        } catch (Exception e) {
            // The cause is kept inside the wrapping exception, so callers see one exception type
            // with the original error attached.
            LogUtil.log(6, LOG_TAG, "Error getting data from remote server", e);
            throw new CcmidNetworkException("Error getting data from remote server", e);
        }
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        int apiVersion = AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl);
        // The API version stored for this server URL replaces the {version} placeholder in the
        // keyrings path.
        return applyVersion("api/{version}/keyrings/", apiVersion);
    }
}
