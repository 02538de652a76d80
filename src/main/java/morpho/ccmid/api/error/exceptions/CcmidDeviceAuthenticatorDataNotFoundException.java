package morpho.ccmid.api.error.exceptions;

public class CcmidDeviceAuthenticatorDataNotFoundException extends CcmidException {

    public CcmidDeviceAuthenticatorDataNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
