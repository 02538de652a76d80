/*
 * Posts the request parameters as JSON to a fixed license-request path and returns the
 * Base64-decoded license under LKMS_LICENSE in a Bundle. It has the same session-id precondition
 * as the data-license request and reads the status and response JSON from the base class after
 * doPost. Only the SERVER_RESPONSE field is read, and the path does not depend on a stored API
 * version.
 */
package morpho.ccmid.android.sdk.network.modules.license;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.util.LogUtil;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.network.CryptoContext;

import org.json.JSONException;
import org.json.JSONObject;
import org.spongycastle.util.encoders.Base64;

public class RequestLKMSLicenseModule extends GenericNetworkModule<Bundle> {
    public static final String LOG_TAG = "RequestLKMSLicenseModule";

    public RequestLKMSLicenseModule(Context context) {
        super(NetworkRequest.REQUEST_LKMS_LICENSE, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    public Bundle performRequest(NetworkParameter networkParameter) {
        Context context = networkParameter.getContext();
        CryptoContext cryptoContext = networkParameter.getCryptoContext();
        Bundle parameters = networkParameter.getParameters();

        // A missing session id is logged and thrown before the request is built, so no network
        // call happens.
        String appInstanceSessionId = parameters.getString("APP_INSTANCE_SESSION_ID");
        if (appInstanceSessionId == null) {
            CcmidException e = new CcmidException(LOG_TAG, new IllegalArgumentException("The appInstanceSessionId id is null"));
            LogUtil.log(6, LOG_TAG, "Error while calling to network module " + request.name(), e);
            throw e;
        }

        String serverUrl = cryptoContext.getServerUrl();
        // build the request url
        String requestUrl = this.buildRequestUrl(context, cryptoContext.getServerUrl());
        String url = buildUrl(serverUrl, requestUrl, null, null);

        JSONObject json = buildRequestJson(null, parameters);

        doPost(context, LOG_TAG, url, json);
        // Any status from 200 to 299 passes the check below, since status / 100 is 2 for all of
        // them.
        int status = getStatusCode();
        JSONObject response = getResponseJson();

        // Validate the response
        if (status / 100 == 2) {
            byte[] lkmsLicenseData = null;
            // If SERVER_RESPONSE is absent or cannot be read, the license stays null but a bundle
            // is still returned as success.
            if (response.has("SERVER_RESPONSE")) {
                try {
                    lkmsLicenseData = Base64.decode(response.getString("SERVER_RESPONSE"));
                } catch (JSONException e) {
                    LogUtil.log(6, LOG_TAG, "Error while parsing response for LKMS license", null);
                }
            }
            Bundle lkmsBundle = new Bundle();
            lkmsBundle.putSerializable("LKMS_LICENSE", lkmsLicenseData);
            return lkmsBundle;
        } else {
            handleFailure(cryptoContext, getStatusCode(), getLastError(), response);
        }
        // Reached only for a non-2xx status when handleFailure does not throw.
        return null;
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        // The path is fixed at v4 and ignores both arguments, unlike the other license modules
        // that look up the server's API version.
        return "api/v4/licenses/requests";
    }
}
