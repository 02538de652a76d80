/*
 * Non-final unchecked exception that exposes a package-visible cause field through getCause.
 * ChainedCauseException extends it and overrides getCause.
 */
package util.h.xy.wrapped;

public class WrapperRuntimeException extends RuntimeException {
    public static int stateA = 0;
    public static int stateB = 1;
    Exception cause;

    @Override
    public Throwable getCause() {
        int i = stateA;
        // Equals stateA+21. From 0, stateB becomes 21 and then stateA becomes 38.
        stateB = ((i & 21) + (i | 21)) % 128;
        int i2 = stateB % 2;
        Exception e = this.cause;
        stateA = ((stateB ^ 17) + ((stateB & 17) << 1)) % 128;
        int i3 = stateA % 2;
        return e;
    }
}
