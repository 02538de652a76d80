package morpho.ccmid.sdk.data.authenticators;

import org.json.JSONObject;

/** The device-sensor biometric factor. */
public class SensorDeviceAuthenticatorFactor extends AuthenticatorFactor {

    private final byte[] challenge;

    public SensorDeviceAuthenticatorFactor(JSONObject json) {
        super(json);
        this.challenge = json.has("challenge") ? org.apache.commons.codec.binary.Base64.decodeBase64(json.optString("challenge")) : null;
    }

    /** The challenge that the device key signs once the biometric check passed (servers from v12 on). */
    public byte[] getSensorDeviceChallenge() {
        return challenge;
    }
}
