package morpho.ccmid.api.error.exceptions;

public class CcmidNetworkException extends CcmidException {

    public CcmidNetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
