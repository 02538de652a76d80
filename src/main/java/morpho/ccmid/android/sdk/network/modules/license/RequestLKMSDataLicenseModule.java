/*
 * Posts the request parameters as JSON to the versioned license-data path and returns the decoded
 * license bytes and the license server address in a Bundle. performRequest needs an
 * APP_INSTANCE_SESSION_ID parameter, builds the URL from the crypto context's server URL plus
 * buildRequestUrl, and then reads the status code and response JSON that the base class holds
 * after doPost. A 2xx status gives the bundle; any other status is passed to handleFailure, and
 * null is returned if that call comes back.
 */
package morpho.ccmid.android.sdk.network.modules.license;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.util.LogUtil;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.network.CryptoContext;

import org.json.JSONException;
import org.json.JSONObject;
import org.spongycastle.util.encoders.Base64;

public class RequestLKMSDataLicenseModule extends GenericNetworkModule<Bundle> {
    public static final String LOG_TAG = "RequestLKMSDataLicenseModule";

    public RequestLKMSDataLicenseModule(Context context) {
        super(NetworkRequest.REQUEST_LKMS_LICENSE_DATA, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    public Bundle performRequest(NetworkParameter networkParameter) {
        Context context = networkParameter.getContext();
        CryptoContext cryptoContext = networkParameter.getCryptoContext();
        Bundle parameters = networkParameter.getParameters();

        // The session id is only checked for presence here; a missing value stops the call before
        // any URL is built or request is sent.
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
        // Integer division makes the check below accept every 2xx code: 201 / 100 = 2 succeeds,
        // while 302 / 100 = 3 goes to handleFailure.
        int status = getStatusCode();
        JSONObject response = getResponseJson();

        // Validate the response
        if (status / 100 == 2) {
            String licenseServerUrl = null;
            byte[] lkmsLicenseData = null;
            // Without a "data" field both values stay null, and a bundle holding two null entries
            // is still returned.
            if (response.has("data")) {
                try {
                    // The data is decoded before the URI is read, so a response lacking
                    // licenseServerUri keeps the decoded bytes but leaves the URL null.
                    lkmsLicenseData = Base64.decode(response.getString("data"));
                    licenseServerUrl = response.getString("licenseServerUri");
                } catch (JSONException e) {
                    LogUtil.log(6, LOG_TAG, "Error while parsing response for LKMS license", null);
                }
            }
            Bundle lkmsBundle = new Bundle();
            lkmsBundle.putSerializable("LKMS_LICENSE", lkmsLicenseData);
            lkmsBundle.putSerializable("LKMS_URL", licenseServerUrl);
            return lkmsBundle;
        } else {
            handleFailure(cryptoContext, getStatusCode(), getLastError(), response);
        }
        // Reached only on a non-2xx status when handleFailure returns instead of throwing.
        return null;
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        // The API version is looked up per server URL and passed with the path template to
        // applyVersion, which fills the {version} placeholder.
        int apiVersion = AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl);
        return applyVersion("api/{version}/licenses/requests/data", apiVersion);
    }
}
