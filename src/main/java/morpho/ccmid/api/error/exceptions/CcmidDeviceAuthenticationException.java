package morpho.ccmid.api.error.exceptions;

public class CcmidDeviceAuthenticationException extends CcmidException {

    public CcmidDeviceAuthenticationException(String message, String detail, Throwable cause) {
        super(detail == null ? message : message + ": " + detail, cause);
    }

    public CcmidDeviceAuthenticationException(String message, Throwable cause) {
        super(message, cause);
    }
}
