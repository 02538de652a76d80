/*
 * Subtype of WrapperRuntimeException whose getCause returns its own package-visible cause2 field
 * instead of the inherited cause.
 */
package util.h.xy.wrapped;

public final class ChainedCauseException extends WrapperRuntimeException {
    public static int stateC = 0;
    public static int stateD = 1;
    Exception cause2;

    @Override
    public Throwable getCause() {
        int i = stateC;
        // Equals stateC+45. From 0, stateD becomes 45, which is odd, so cause2 is returned.
        stateD = ((i ^ 45) + ((i & 45) << 1)) % 128;
        if (stateD % 2 != 0) {
            return this.cause2;
        }
        throw null;
    }
}
