package morpho.ccmid.android.sdk.network.modules.otp;

import android.content.Context;
import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

/** Init of the confirmation code (OTP) of an authentication. */
public class AuthenticationInitConfirmationCodeModule extends AbstractInitConfirmationCodeModule {

    public AuthenticationInitConfirmationCodeModule(Context context) {
        super(NetworkRequest.AUTHENTICATION_INIT_CONFIRMATION_CODE, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        return applyVersion("api/{version}/transactions/authentications", AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
    }
}
