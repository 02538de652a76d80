/*
 * Unchecked failure subtype that FatalRuntimeException extends, so catching it also catches fatal
 * ones.
 */
package util.h.xy.chained;

public class TimeoutRuntimeException extends FailureRuntimeException {
    public TimeoutRuntimeException() {
    }

    public TimeoutRuntimeException(String str) {
        super(str);
    }
}
