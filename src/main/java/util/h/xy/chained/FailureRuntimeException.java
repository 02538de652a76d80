/*
 * Unchecked base for the timeout and fatal runtime exceptions in this package, holding only a
 * message.
 */
package util.h.xy.chained;

public class FailureRuntimeException extends RuntimeException {
    public FailureRuntimeException() {
    }

    public FailureRuntimeException(String str) {
        super(str);
    }
}
