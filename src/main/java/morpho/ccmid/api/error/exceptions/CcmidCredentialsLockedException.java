package morpho.ccmid.api.error.exceptions;

public class CcmidCredentialsLockedException extends CcmidException {

    public CcmidCredentialsLockedException(String message, Throwable cause) {
        super(message, cause);
    }
}
