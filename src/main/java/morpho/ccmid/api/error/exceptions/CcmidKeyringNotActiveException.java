package morpho.ccmid.api.error.exceptions;

public class CcmidKeyringNotActiveException extends CcmidException {

    public CcmidKeyringNotActiveException(String message, Throwable cause) {
        super(message, cause);
    }
}
