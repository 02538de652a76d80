/*
 * Posts an ACTIVATE_KEYRING event for a registration transaction on the ccmid server, then records
 * the keyring's enhanced-key-encryption setting on the device. execute gets the versioned
 * registrations path from buildRequestUrl and turns it into an event URL for the transaction id.
 * It builds the JSON body from the parameter bundle, optionally adding the PIN value last stored
 * by CreatePinInstanceModule and a UNIQUE_ID, and posts it. Statuses outside 2xx go to
 * handleFailure. A CcmidException is rethrown through enrichException; any other exception is
 * first wrapped in a CcmidNetworkException.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import lombok.SneakyThrows;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.pin.CreatePinInstanceModule;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidNetworkException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.RegistrationTransaction;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivateKeyringModule extends GenericNetworkModule<Bundle> {

    public static final String moduleName = "ActivateKeyringModule";

    public ActivateKeyringModule(Context context) {
        super(NetworkRequest.ACTIVATE_KEYRING, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    public String buildRequestUrl(Context context, String baseUrl) {
        // The {version} placeholder is filled with the API version that AccountSettingsDAO keeps
        // for this server base URL, so the path can differ from one server to another.
        return applyVersion("api/{version}/transactions/registrations",
                AccountSettingsDAO.getInstance().getApiVersion(context, baseUrl));
    }

    @SneakyThrows
    public Bundle execute(NetworkParameter networkParameter) {
        try {
            Context context = networkParameter.getContext();
            CryptoContext cryptoContext = networkParameter.getCryptoContext();
            Bundle data = networkParameter.getData();

            NetworkEvent networkEvent = NetworkEvent.ACTIVATE_KEYRING;
            RegistrationTransaction transaction = (RegistrationTransaction) networkParameter.getTransaction();
            String url = buildEventUrl(cryptoContext.getServerUrl(), buildRequestUrl(context, cryptoContext.getServerUrl()), transaction.getId(), "events", networkEvent, context);
            // The PIN value is copied into the bundle only when the flag is present and true. It
            // must be added before buildRequestJson reads the bundle, or the body would not
            // contain it; it comes from a static field on CreatePinInstanceModule rather than from
            // this request.
            if (data.containsKey("isQcpNGenerated") && data.getBoolean("isQcpNGenerated")) {
                data.putString("encryptedKdfAppKeyPin", CreatePinInstanceModule.lastEncryptedKdfAppKeyPin);
            }

            JSONObject body = buildRequestJson(networkEvent, data);

            if (data.containsKey("UNIQUE_ID") && data.getString("UNIQUE_ID") != null) {
                try {
                    body.put("UNIQUE_ID", data.getString("UNIQUE_ID"));
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            doPost(context, moduleName, url, body);

            // Integer division groups statuses by hundreds: 204 / 100 is 2 and passes, while 401 /
            // 100 is 4 and goes to handleFailure.
            if (getStatusCode() / 100 != 2) {
                final JSONObject response = getResponseJson();
                handleFailure(cryptoContext, getStatusCode(), getLastError(), response);
            }

            {
                // The setting is written only when the policy has an enhanced security block;
                // otherwise whatever was stored before for this keyring is left as it is.
                if (transaction.getKeyring().getPolicy().getEnhancedSecurity() != null) {
                    AccountSettingsDAO.getInstance().setEnhKeyEncryption(context,
                            transaction.getKeyring().getId(),
                            transaction.getKeyring().getPolicy().getEnhancedSecurity().isEnhancedKeyEncryption());
                }

                return new Bundle();
            }
        } catch (CcmidException ex) {
            throw enrichException(ex);
        } catch (Exception ex) {
            throw enrichException(new CcmidNetworkException("Unable to get data from remote server", ex));
        }
    }
}
