package morpho.ccmid.android.sdk.network.modules.edoc;

import android.content.Context;
import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

/** Init of the identity document (eDoc) check of a keyring deletion. */
public class InitEdocDeleteModule extends AbstractInitAuthenticationEdocModule {

    public InitEdocDeleteModule(Context context) {
        super(NetworkRequest.INIT_DELETE_EDOC, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        return applyVersion("api/{version}/transactions/deleteKeyrings", AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
    }
}
