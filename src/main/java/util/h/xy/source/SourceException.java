/*
 * Checked exception that can record an ErrorCode2 source with its message and cause. The
 * message-only constructor leaves source null and sets no cause.
 */
package util.h.xy.source;

import util.errors.ErrorCode2;

public final class SourceException extends Exception {
    private static final long serialVersionUID = -3796529400124172389L;
    private ErrorCode2 source;

    public SourceException(String message) {
        super(message);
    }

    public SourceException(ErrorCode2 code, String message, Throwable th) {
        super(message, th);
        this.source = code;
    }
}
