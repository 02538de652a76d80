package morpho.ccmid.android.sdk.network.modules.pin;

import android.content.Context;
import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

/** SRP init of the PIN that approves a factor update. */
public class InitPinUpdateModule extends AbstractInitPinAuthenticationModule {

    public InitPinUpdateModule(Context context) {
        super(NetworkRequest.INIT_UPDATE_PIN, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        return applyVersion("api/{version}/transactions/updateAfs", AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
    }
}
