package morpho.ccmid.android.sdk.network.modules.password;

import android.content.Context;
import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

/** SRP verification of the password that approves a signature. */
public class VerifyPasswordSignatureModule extends AbstractVerifyPasswordAuthenticationModule {

    public VerifyPasswordSignatureModule(Context context) {
        super(NetworkRequest.VERIFY_SIGNATURE_PASSWORD, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        return applyVersion("api/{version}/transactions/signatures", AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
    }
}
