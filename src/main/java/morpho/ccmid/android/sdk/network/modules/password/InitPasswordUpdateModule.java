package morpho.ccmid.android.sdk.network.modules.password;

import android.content.Context;
import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

/** SRP init of the password that approves a factor update. */
public class InitPasswordUpdateModule extends AbstractInitPasswordAuthenticationModule {

    public InitPasswordUpdateModule(Context context) {
        super(NetworkRequest.INIT_UPDATE_PASSWORD, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        return applyVersion("api/{version}/transactions/updateAfs", AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
    }
}
