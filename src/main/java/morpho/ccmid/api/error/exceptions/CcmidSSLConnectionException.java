package morpho.ccmid.api.error.exceptions;

public class CcmidSSLConnectionException extends CcmidException {

    public CcmidSSLConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
