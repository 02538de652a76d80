package morpho.ccmid.api.error.exceptions;

public class CcmidKeyringNotFoundException extends CcmidException {

    public CcmidKeyringNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
