package morpho.ccmid.android.sdk.network.modules.edoc;

import android.content.Context;
import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

/** Verification of the identity document (eDoc) of a factor update. */
public class VerifyEdocUpdateModule extends AbstractVerifyAuthenticationEdocModule {

    public VerifyEdocUpdateModule(Context context) {
        super(NetworkRequest.VERIFY_UPDATE_EDOC, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        return applyVersion("api/{version}/transactions/updateAfs", AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
    }
}
