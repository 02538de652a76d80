package morpho.ccmid.android.sdk.network.modules.pin;

import android.content.Context;
import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

/** SRP init of the PIN that approves a signature. */
public class InitPinSignatureModule extends AbstractInitPinAuthenticationModule {

    public InitPinSignatureModule(Context context) {
        super(NetworkRequest.INIT_SIGNATURE_PIN, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        return applyVersion("api/{version}/transactions/signatures", AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
    }
}
