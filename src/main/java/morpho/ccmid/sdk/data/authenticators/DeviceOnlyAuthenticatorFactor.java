package morpho.ccmid.sdk.data.authenticators;

import org.json.JSONObject;

/** The device-only factor: the registered device itself. */
public class DeviceOnlyAuthenticatorFactor extends AuthenticatorFactor {

    public DeviceOnlyAuthenticatorFactor(JSONObject json) {
        super(json);
    }
}
