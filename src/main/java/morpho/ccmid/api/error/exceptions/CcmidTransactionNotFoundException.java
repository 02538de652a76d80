package morpho.ccmid.api.error.exceptions;

public class CcmidTransactionNotFoundException extends CcmidException {

    public CcmidTransactionNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
