package morpho.ccmid.api.error.exceptions;

public class CcmidRegistrationFailureException extends CcmidException {

    public CcmidRegistrationFailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
