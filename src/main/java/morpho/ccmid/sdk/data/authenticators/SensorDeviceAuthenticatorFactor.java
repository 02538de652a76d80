package morpho.ccmid.sdk.data.authenticators;

import org.json.JSONObject;

/** The device-sensor biometric factor. */
public class SensorDeviceAuthenticatorFactor extends AuthenticatorFactor {

    public SensorDeviceAuthenticatorFactor(JSONObject json) {
        super(json);
    }
}
