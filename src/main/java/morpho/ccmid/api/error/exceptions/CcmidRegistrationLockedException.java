package morpho.ccmid.api.error.exceptions;

public class CcmidRegistrationLockedException extends CcmidException {

    public CcmidRegistrationLockedException(String message, Throwable cause) {
        super(message, cause);
    }
}
