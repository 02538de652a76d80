package morpho.ccmid.api.error.exceptions;

public class CcmidUnauthorizedStateException extends CcmidException {

    public CcmidUnauthorizedStateException(String message, Throwable cause) {
        super(message, cause);
    }
}
