/*
 * Checked exception that overrides getCause to return its own private cause field instead of the
 * cause held by Throwable. RetryableException inherits this behavior.
 */
package util.h.xy.chained;

public class ChainedException extends Exception {
    /**
     * These static counters are shared by every instance. getCause reads stateA and rewrites
     * stateB.
     */
    public static int stateA = 0;
    public static int stateB = 1;
    private Throwable cause;

    public ChainedException() {
    }

    @Override
    public Throwable getCause() {
        int i = stateA;
        // From stateA 0, stateB becomes 47, which is odd, so the field is read. The later
        // expression (i^115)+((i&115)<<1) equals stateA+115.
        stateB = (i + 47) % 128;
        if (stateB % 2 == 0) {
            throw null;
        }
        Throwable th = this.cause;
        stateB = ((i ^ 115) + ((i & 115) << 1)) % 128;
        int i2 = stateB % 2;
        return th;
    }

    public ChainedException(String str) {
        super(str);
    }
}
