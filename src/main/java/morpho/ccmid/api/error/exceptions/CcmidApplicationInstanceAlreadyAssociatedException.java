package morpho.ccmid.api.error.exceptions;

public class CcmidApplicationInstanceAlreadyAssociatedException extends CcmidException {

    public CcmidApplicationInstanceAlreadyAssociatedException(String message, Throwable cause) {
        super(message, cause);
    }
}
