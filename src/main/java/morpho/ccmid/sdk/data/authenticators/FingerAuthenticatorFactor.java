package morpho.ccmid.sdk.data.authenticators;

import org.json.JSONObject;

/** The fingerprint factor, checked on the device. */
public class FingerAuthenticatorFactor extends AuthenticatorFactor {

    private final byte[] challenge;

    public FingerAuthenticatorFactor(JSONObject json) {
        super(json);
        this.challenge = json.has("challenge") ? org.apache.commons.codec.binary.Base64.decodeBase64(json.optString("challenge")) : null;
    }

    /** The challenge that the device key signs once the biometric check passed (servers from v12 on). */
    public byte[] getFingerDeviceChallenge() {
        return challenge;
    }
}
