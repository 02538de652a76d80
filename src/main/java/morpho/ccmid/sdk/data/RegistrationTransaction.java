package morpho.ccmid.sdk.data;

import morpho.ccmid.api.network.CryptoContext;
import org.json.JSONObject;

/** The registration of this app instance to a keyring, opened with the activation code of a QR code. */
public class RegistrationTransaction extends ManagmentTransaction {
    private final boolean roamingKeyring;
    private final boolean useKeyDerivation;
    private String activationCode;
    private String registrationSessionId;

    public RegistrationTransaction(JSONObject json, CryptoContext cryptoContext, String tid, boolean roamingKeyring,
            boolean useKeyDerivation) {
        super(json, cryptoContext, tid);
        this.roamingKeyring = roamingKeyring || json.optBoolean("roamingKeyring", false);
        this.useKeyDerivation = useKeyDerivation;
    }

    public boolean isRoamingKeyring() {
        return roamingKeyring;
    }

    public boolean isUseKeyDerivation() {
        return useKeyDerivation;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public String getRegistrationSessionId() {
        return registrationSessionId;
    }

    public void setRegistrationSessionId(String registrationSessionId) {
        this.registrationSessionId = registrationSessionId;
    }
}
