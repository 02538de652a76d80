/*
 * Abstract InputStream that wraps another stream together with an int limit; it reads nothing
 * itself.
 */
package util.io;

import java.io.InputStream;

public abstract class LimitedInputStream extends InputStream {
    public final InputStream wrapped;
    public int limit;

    public LimitedInputStream(InputStream wrapped, int limit) {
        this.wrapped = wrapped;
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * Forwards the flag only when the wrapped stream is a FlaggableStream; otherwise the call does
     * nothing.
     */
    public void propagateFlag(boolean flag) {
        if (wrapped instanceof FlaggableStream) {
            ((FlaggableStream) wrapped).setFlag(flag);
        }
    }
}
