package morpho.ccmid.api.error.exceptions;

public class CcmidRequestValidationFailureException extends CcmidException {

    public CcmidRequestValidationFailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
