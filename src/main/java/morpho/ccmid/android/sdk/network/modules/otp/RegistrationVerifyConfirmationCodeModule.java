package morpho.ccmid.android.sdk.network.modules.otp;

import android.content.Context;
import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

/** Verification of the confirmation code (OTP) of a registration. */
public class RegistrationVerifyConfirmationCodeModule extends AbstractVerifyConfirmationCodeModule {

    public RegistrationVerifyConfirmationCodeModule(Context context) {
        super(NetworkRequest.REGISTRATION_VERIFY_CONFIRMATION_CODE, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        return applyVersion("api/{version}/transactions/registrations", AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
    }
}
