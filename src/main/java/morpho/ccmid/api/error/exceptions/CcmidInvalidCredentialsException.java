package morpho.ccmid.api.error.exceptions;

public class CcmidInvalidCredentialsException extends CcmidException {

    public CcmidInvalidCredentialsException(String message, Throwable cause) {
        super(message, cause);
    }
}
