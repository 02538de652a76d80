package morpho.ccmid.api.error.exceptions;

public class CcmidConnectionLostException extends CcmidException {

    public CcmidConnectionLostException(String message, Throwable cause) {
        super(message, cause);
    }
}
