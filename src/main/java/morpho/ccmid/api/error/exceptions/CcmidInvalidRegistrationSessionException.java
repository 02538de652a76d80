package morpho.ccmid.api.error.exceptions;

public class CcmidInvalidRegistrationSessionException extends CcmidException {

    public CcmidInvalidRegistrationSessionException(String message, Throwable cause) {
        super(message, cause);
    }
}
