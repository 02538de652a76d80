/*
 * Checked exception whose only constructor needs both a message and a wrapped cause.
 */
package util.h.xy.runtime;

public final class WrappedException extends Exception {
    public WrappedException(String message, Throwable th) {
        super(message, th);
    }
}
