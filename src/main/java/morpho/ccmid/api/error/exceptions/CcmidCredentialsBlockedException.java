package morpho.ccmid.api.error.exceptions;

public class CcmidCredentialsBlockedException extends CcmidException {

    public CcmidCredentialsBlockedException(String message, Throwable cause) {
        super(message, cause);
    }
}
