package morpho.ccmid.api.error.exceptions;

public class CcmidRegistrationBlockedException extends CcmidException {

    public CcmidRegistrationBlockedException(String message, Throwable cause) {
        super(message, cause);
    }
}
