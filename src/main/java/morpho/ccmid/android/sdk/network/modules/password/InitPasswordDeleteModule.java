package morpho.ccmid.android.sdk.network.modules.password;

import android.content.Context;
import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

/** SRP init of the password that approves a keyring deletion. */
public class InitPasswordDeleteModule extends AbstractInitPasswordAuthenticationModule {

    public InitPasswordDeleteModule(Context context) {
        super(NetworkRequest.INIT_DELETE_PASSWORD, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        return applyVersion("api/{version}/transactions/deleteKeyrings", AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
    }
}
