package morpho.ccmid.api.error.exceptions;

public class CcmidSRPHandshakeException extends CcmidException {

    public CcmidSRPHandshakeException(String message, Throwable cause) {
        super(message, cause);
    }
}
