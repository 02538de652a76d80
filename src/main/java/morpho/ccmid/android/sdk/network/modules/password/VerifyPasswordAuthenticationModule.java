package morpho.ccmid.android.sdk.network.modules.password;

import android.content.Context;
import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

/** SRP verification of the password that approves an authentication. */
public class VerifyPasswordAuthenticationModule extends AbstractVerifyPasswordAuthenticationModule {

    public VerifyPasswordAuthenticationModule(Context context) {
        super(NetworkRequest.VERIFY_AUTHENTICATION_PASSWORD, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        return applyVersion("api/{version}/transactions/authentications", AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
    }
}
