package morpho.ccmid.api.error.exceptions;

public class CcmidInvalidAppInstanceSessionException extends CcmidException {

    public CcmidInvalidAppInstanceSessionException(String message, Throwable cause) {
        super(message, cause);
    }
}
