package morpho.ccmid.api.error.exceptions;

public class CcmidUnauthorizedOperationException extends CcmidException {

    public CcmidUnauthorizedOperationException(String message, Throwable cause) {
        super(message, cause);
    }
}
