package morpho.ccmid.api.error.exceptions;

public class CcmidServiceException extends CcmidException {

    public CcmidServiceException(String message) {
        super(message);
    }

    public CcmidServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
