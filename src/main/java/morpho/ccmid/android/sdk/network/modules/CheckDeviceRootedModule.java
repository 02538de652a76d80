/*
 * Posts a CHECK_DEVICE_ROOTED event for a registration transaction, with the standard event JSON
 * plus the transaction's registrationSessionId and an optional UNIQUE_ID. After the post, statuses
 * outside 2xx go to handleFailure. Like keyring activation, it then stores the keyring's
 * enhanced-key-encryption setting and returns an empty Bundle.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import lombok.SneakyThrows;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.RegistrationTransaction;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckDeviceRootedModule extends GenericNetworkModule<Bundle> {

    public static final String moduleName = "CheckDeviceRootedModule";

    public CheckDeviceRootedModule(Context context) {
        super(NetworkRequest.CHECK_DEVICE_ROOTED, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    public String buildRequestUrl(Context context, String baseUrl) {
        return applyVersion("api/{version}/transactions/registrations",
                AccountSettingsDAO.getInstance().getApiVersion(context, baseUrl));
    }


    public Bundle execute(NetworkParameter networkParameter){
        Context context = networkParameter.getContext();
        CryptoContext cryptoContext = networkParameter.getCryptoContext();
        Bundle data = networkParameter.getData();

        NetworkEvent networkEvent = NetworkEvent.CHECK_DEVICE_ROOTED;
        RegistrationTransaction transaction = (RegistrationTransaction) networkParameter.getTransaction();
        // The cast is unchecked, so a transaction that is not a RegistrationTransaction fails here
        // with a ClassCastException.
        String url = buildEventUrl(cryptoContext.getServerUrl(), buildRequestUrl(context, cryptoContext.getServerUrl()),transaction.getId(), "events", networkEvent, context);


        // The body is built before the UNIQUE_ID is added, so buildRootCheckBody never sees that
        // field.
        JSONObject body = buildRootCheckBody(cryptoContext, networkEvent, data, transaction);

        if (data.containsKey("UNIQUE_ID") && data.getString("UNIQUE_ID") != null) {
            try {
                body.put("UNIQUE_ID", data.getString("UNIQUE_ID"));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        doPost(context, moduleName, url, body);


        // Integer division: 201 / 100 is 2 and skips handleFailure, while 403 / 100 is 4 and calls
        // it.
        if (getStatusCode() / 100 != 2) {
            final JSONObject response = getResponseJson();
            handleFailure(cryptoContext, getStatusCode(), getLastError(), response);
        }

        {
            // The setting is written only when the policy has an enhanced security block;
            // otherwise any earlier stored value stays.
            if (transaction.getKeyring().getPolicy().getEnhancedSecurity() != null) {
                AccountSettingsDAO.getInstance().setEnhKeyEncryption(context,
                        transaction.getKeyring().getId(),
                        transaction.getKeyring().getPolicy().getEnhancedSecurity().isEnhancedKeyEncryption());
            }

            return new Bundle();
        }
    }

    @SneakyThrows
    public JSONObject buildRootCheckBody(CryptoContext cryptoContext, NetworkEvent networkEvent,
                                         Bundle data, RegistrationTransaction transaction) {
        JSONObject jsonBody = buildRequestJson(networkEvent, data);

        try {
            jsonBody.put("registrationSessionId", transaction.getRegistrationSessionId());
        } catch (JSONException e) {
            throw new CcmidException("Error building the JSON message", e);
        }

        return jsonBody;
    }
}
