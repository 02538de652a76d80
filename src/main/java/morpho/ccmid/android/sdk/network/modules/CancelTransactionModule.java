/*
 * Cancels a signature, registration or authentication transaction by posting a CANCEL_TRANSACTION
 * event. The NetworkRequest and client given to the constructor choose which transactions path
 * buildRequestUrl returns. execute requires a transaction, builds the event body with an optional
 * UNIQUE_ID, posts it, and returns an empty Bundle on 2xx. Other statuses go to handleFailure.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkClient;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.Transaction;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelTransactionModule extends GenericNetworkModule<Bundle> {

    public static final String moduleName = "CancelTransactionModule";

    public CancelTransactionModule(NetworkRequest netReq, NetworkClient networkClient) {
        super(netReq, networkClient);
    }

    @Override
    public String buildRequestUrl(Context context, String baseUrl) {
        // Only these three requests are recognised. For any other request this returns null, and
        // execute passes that null on to buildEventUrl.
        if (request.equals(NetworkRequest.CANCEL_SIGNATURE)) {
            return applyVersion("api/{version}/transactions/signatures",
                    AccountSettingsDAO.getInstance().getApiVersion(context, baseUrl));
        } else if (request.equals(NetworkRequest.CANCEL_REGISTRATION)) {
            return applyVersion("api/{version}/transactions/registrations",
                    AccountSettingsDAO.getInstance().getApiVersion(context, baseUrl));
        } else if (request.equals(NetworkRequest.CANCEL_AUTHENTICATION)) {
            return applyVersion("api/{version}/transactions/authentications",
                    AccountSettingsDAO.getInstance().getApiVersion(context, baseUrl));
        }
        return null;
    }

    public Bundle execute(NetworkParameter networkParameter) {
        Context context = networkParameter.getContext();
        CryptoContext cryptoContext = networkParameter.getCryptoContext();
        Bundle data = networkParameter.getData();

        Transaction transaction = networkParameter.getTransaction();
        // Checked before getId so that a missing transaction fails with a clear message.
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction can't be null");
        }

        String idTransaction = transaction.getId();

        NetworkEvent networkEvent = NetworkEvent.CANCEL_TRANSACTION;

        String url = buildEventUrl(cryptoContext.getServerUrl(), buildRequestUrl(context, cryptoContext.getServerUrl()), idTransaction, "events", networkEvent, context);

        JSONObject body = buildRequestJson(networkEvent, data);

        // Only the key's presence is checked. With org.json, putting a null value removes the key,
        // so a UNIQUE_ID mapped to null leaves no such field in the body.
        if(data.containsKey("UNIQUE_ID")) {
            try {
                body.put("UNIQUE_ID", data.getString("UNIQUE_ID"));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        doPost(context, moduleName, url, body);

        final int responseCode = getStatusCode();
        final JSONObject response = getResponseJson();

        // For example, 200 / 100 is 2 and returns an empty bundle, while 500 / 100 is 5 and goes
        // to handleFailure.
        if (responseCode / 100 == 2) {
            Bundle returnBundle = new Bundle();
            return returnBundle;
        } else {
            handleFailure(cryptoContext, responseCode, getLastError(), response);
        }

        // Reached only when handleFailure returns without throwing.
        return null;
    }
}
