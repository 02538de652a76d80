package morpho.ccmid.android.sdk.network.modules.pin;

import android.content.Context;
import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

/** SRP init of the PIN that approves a registration approval. */
public class InitPinApproveRegistrationModule extends AbstractInitPinAuthenticationModule {

    public InitPinApproveRegistrationModule(Context context) {
        super(NetworkRequest.INIT_APPROVE_REGISTRATION_PIN, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        return applyVersion("api/{version}/transactions/registrations", AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
    }
}
