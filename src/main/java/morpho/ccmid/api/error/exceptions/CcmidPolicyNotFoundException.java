package morpho.ccmid.api.error.exceptions;

public class CcmidPolicyNotFoundException extends CcmidException {

    public CcmidPolicyNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
