package morpho.ccmid.sdk.data.authenticators;

import org.json.JSONObject;

/** The fingerprint factor, checked on the device. */
public class FingerAuthenticatorFactor extends AuthenticatorFactor {

    public FingerAuthenticatorFactor(JSONObject json) {
        super(json);
    }
}
