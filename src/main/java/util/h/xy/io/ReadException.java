/*
 * Checked exception for read failures, built with a message and optionally a cause that is passed
 * on to Exception.
 */
package util.h.xy.io;

public final class ReadException extends Exception {
    private static final long serialVersionUID = 1932410284941818677L;

    public ReadException(String str) {
        super(str);
    }

    public ReadException(String str, Throwable th) {
        super(str, th);
    }
}
