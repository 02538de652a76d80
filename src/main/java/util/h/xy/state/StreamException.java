/*
 * IOException subtype that keeps its cause in a private field, which getCause returns instead of
 * Throwable's cause.
 */
package util.h.xy.state;

import java.io.IOException;

public final class StreamException extends IOException {
    public static int stateA = 0;
    public static int stateB = 1;
    private Throwable cause;

    public StreamException(String str) {
        super(str);
    }

    @Override
    public Throwable getCause() {
        // From stateA 0, stateB becomes 37, which is odd, so the first return supplies the cause.
        stateB = (stateA + 37) % 128;
        if (stateB % 2 != 0) {
            return this.cause;
        }
        Throwable th = this.cause;
        int i = 93 / 0;
        return th;
    }

    public StreamException(String str, Throwable th) {
        super(str);
        this.cause = th;
    }
}
