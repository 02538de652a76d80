// Stand-in for the payment SDK (not to be had): why a payment could not be made.
package tshsdk;

import util.sdkinit.InitError;

final class PaymentError implements InitError {
    private final int code;
    private final String message;

    PaymentError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public Object getErrorCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
