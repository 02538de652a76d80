package morpho.ccmid.android.sdk.network.modules.edoc;

import android.content.Context;
import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

/** Init of the identity document (eDoc) check of a registration. */
public class InitEdocRegistrationModule extends AbstractInitAuthenticationEdocModule {

    public InitEdocRegistrationModule(Context context) {
        super(NetworkRequest.INIT_REGISTRATION_EDOC, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        return applyVersion("api/{version}/transactions/registrations", AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
    }
}
