/*
 * Retrieves the registration transaction for a registration session with a GET to the versioned
 * transactions/registrations path, with the identity added through buildUrl. On a 2xx reply it
 * builds a RegistrationTransaction from the JSON, the TID, the IS_ROAMING flag and the inherited
 * useKeyDerivation flag. It then sets the activation code from the crypto context password, clears
 * the app instance session id and records the registration session id. Finally it sets every
 * authenticator factor to manage to NOT_ENROLED. Other statuses go to handleFailure.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.http.RequestParams;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.ccmid.api.error.exceptions.CcmidServiceException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.ManagmentTransaction;
import morpho.ccmid.sdk.data.RegistrationTransaction;
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor;

import org.json.JSONObject;

/**
 * Get registration TID network module
 *
 *
 */
public class GetRegistrationTransactionModule extends GenericNetworkModule<RegistrationTransaction> {

    /**
     * Logger tag.
     */
    public static final String TAG = "GetRegistrationTransactionModule";

    /**
     * Constructor
     *
     * @param applicationContext the Android application context.
     */
    public GetRegistrationTransactionModule(Context applicationContext) {
        // Takes the synchronous CCMID client from the NetworkEngine instance for the given
        // context.
        super(NetworkRequest.GET_REGISTRATION_TRANSACTION, NetworkEngine.getInstance(applicationContext)
                .getSyncHttpClientCcmid());
    }

    /**
     * Get registration transaction
     *
     */
    public RegistrationTransaction exec(NetworkParameter networkParameter) throws CcmidServiceException {

        Context context = networkParameter.getContext();
        CryptoContext cryptoContext = networkParameter.getCryptoContext();
        Bundle bundle = networkParameter.getBundle();

        String registrationSessionId = bundle.getString("REGISTRATION_SESSION_ID");

        if (registrationSessionId == null) {
            // Unlike the other modules, a missing id is reported as the declared
            // CcmidServiceException.
            throw new CcmidServiceException("The activation id is null");
        }

        // Build the request URI
        String requestUrl = buildRequestUrl(context, cryptoContext.getServerUrl());
        // new String(byte[]) decodes the identity with the platform default charset, which on
        // Android is UTF-8.
        String url = buildUrl(cryptoContext.getServerUrl(), requestUrl, new String(cryptoContext.getIdentity()), null);

        // Build the headers
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        // Authorization uses the registration session, not an app instance session.
        headers.put("Authorization", "RegistrationSession id=" + registrationSessionId);
        // A missing UNIQUE_ID sends an empty header value.
        headers.put("UNIQUE_ID", bundle.getString("UNIQUE_ID", ""));

        // Build the request
        RequestParams requestParams = new RequestParams();
        // The RequestParams are empty, so only the URL and headers identify the request.
        doGet(context, TAG, url, requestParams, headers);

        int statusCode = getStatusCode();

        // Process the response
        JSONObject resJson = getResponseJson();
        // The whole 2xx range counts as success: 201/100 = 2.
        if (statusCode / 100 == 2) {
            // Get server TID
            String serverTid = TidTkHolder.getInstance(context).getTid(cryptoContext.getServerUrl());

            // IS_ROAMING defaults to false when the bundle lacks the key.
            boolean isRoaming = false;
            if (bundle.containsKey("IS_ROAMING")) {
                isRoaming = bundle.getBoolean("IS_ROAMING");
            }


            // useKeyDerivation is the inherited flag; the constructor gets it together with the
            // roaming choice.
            RegistrationTransaction registrationTransaction = new RegistrationTransaction(resJson, cryptoContext,
                    serverTid, isRoaming, useKeyDerivation);
            // The activation code is the crypto context password bytes, decoded with the default
            // charset.
            registrationTransaction.setActivationCode(new String(cryptoContext.getPassword()));
            // The app instance session id is cleared, so the transaction carries only the
            // registration session id set on the next line.
            registrationTransaction.getSessionContext().setAppInstanceSessionId(null);
            registrationTransaction.setRegistrationSessionId(registrationSessionId);

            // The bundle value is used only when the parsed transaction has no unique id of its
            // own, so a value from the reply takes precedence.
            if ((bundle.containsKey("UNIQUE_ID"))
                    && (bundle.getString("UNIQUE_ID") != null)
                    && registrationTransaction.getUniqueId() == null) {
                registrationTransaction.setUniqueId(bundle.getString("UNIQUE_ID"));
            }

            // Set Authenticators Status to NOT ENROLLED
            setAuthenticatorFactorsStatus(registrationTransaction, IAuthenticatorFactor.STATUS.NOT_ENROLED);

            return registrationTransaction;
        } else {
            // The error is handed to handleFailure with the parsed body for mapping.
            handleFailure(cryptoContext, getStatusCode(), getLastError(), resJson);
        }
        // Reached only when handleFailure returns instead of throwing.
        return null;
    }

    /**
     * Set the status of all authenticators to a specified status.
     *
     * @param transaction the managment transaction
     */
    public void setAuthenticatorFactorsStatus(ManagmentTransaction transaction, IAuthenticatorFactor.STATUS status) {
        // An empty factor list makes this a no-op.
        List<IAuthenticatorFactor> factorList = transaction.getAuthenticatorFactorsToManage();
        for (IAuthenticatorFactor authenticatorFactor : factorList) {
            authenticatorFactor.setStatus(status);
        }
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        StringBuilder requestUrl = new StringBuilder();
        // API URI
        requestUrl.append("api/{version}/transactions/registrations");

        // Set version
        int version = AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl);
        // The template "api/{version}/transactions/registrations" is passed to applyVersion with
        // the API version stored for this server URL.
        String url = applyVersion(requestUrl.toString(), version);
        return url;
    }

}
