// Stand-in for the payment SDK (not to be had): the outcome of an asynchronous call.
package tshsdk;

public final class AsyncResult {
    private final Object result;
    private final int errorCode;
    private final String errorMessage;

    private AsyncResult(Object result, int errorCode, String errorMessage) {
        this.result = result;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    static AsyncResult success(Object result) {
        return new AsyncResult(result, 0, null);
    }

    static AsyncResult failure(int errorCode, String errorMessage) {
        return new AsyncResult(null, errorCode, errorMessage);
    }

    public boolean isSuccessful() {
        return errorCode == 0;
    }

    public Object getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
