package morpho.ccmid.api.error.exceptions;

public class CcmidInvalidSessionException extends CcmidException {

    public CcmidInvalidSessionException(String message, Throwable cause) {
        super(message, cause);
    }
}
