package morpho.ccmid.api.error.exceptions;

public class CcmidAppInstanceNotFoundException extends CcmidException {

    public CcmidAppInstanceNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
