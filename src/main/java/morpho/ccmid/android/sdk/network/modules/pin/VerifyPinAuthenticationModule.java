package morpho.ccmid.android.sdk.network.modules.pin;

import android.content.Context;
import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

/** SRP verification of the PIN that approves an authentication transaction. */
public class VerifyPinAuthenticationModule extends AbstractVerifyPinAuthenticationModule {

    public VerifyPinAuthenticationModule(Context context) {
        super(NetworkRequest.VERIFY_AUTHENTICATION_PIN, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        return applyVersion("api/{version}/transactions/authentications", AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
    }
}
