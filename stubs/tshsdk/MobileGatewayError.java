// Stand-in for the payment SDK (not to be had): an error of the back end (the mobile gateway).
package tshsdk;

public final class MobileGatewayError {
    private final int code;
    private final String message;

    MobileGatewayError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
