package morpho.ccmid.android.sdk.network.modules.edoc;

import android.content.Context;
import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

/** Init of the identity document (eDoc) check of an authentication. */
public class InitEdocAuthenticationModule extends AbstractInitAuthenticationEdocModule {

    public InitEdocAuthenticationModule(Context context) {
        super(NetworkRequest.INIT_AUTHENTICATION_EDOC, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        return applyVersion("api/{version}/transactions/authentications", AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
    }
}
