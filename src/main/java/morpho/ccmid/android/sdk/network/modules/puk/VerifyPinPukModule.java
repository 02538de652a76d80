package morpho.ccmid.android.sdk.network.modules.puk;

import android.content.Context;
import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.network.modules.pin.AbstractVerifyPinAuthenticationModule;

/** SRP verification of the PUK that approves a keyring deletion. */
public class VerifyPinPukModule extends AbstractVerifyPinAuthenticationModule {

    public VerifyPinPukModule(Context context) {
        super(NetworkRequest.VERIFY_APPROVE_PUK, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        return applyVersion("api/{version}/transactions/deleteKeyrings", AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
    }
}
