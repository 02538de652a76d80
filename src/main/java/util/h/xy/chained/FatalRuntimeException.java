/*
 * Most specific unchecked exception here: it extends the timeout exception, so it is also a
 * FailureRuntimeException.
 */
package util.h.xy.chained;

public final class FatalRuntimeException extends TimeoutRuntimeException {
    public FatalRuntimeException(String str) {
        super(str);
    }
}
