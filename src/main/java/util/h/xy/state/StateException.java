/*
 * IllegalStateException subtype that keeps its cause in a private field set by the two-argument
 * constructor. The cause is not passed to super, so only this getCause override exposes it.
 */
package util.h.xy.state;

public final class StateException extends IllegalStateException {
    public static int stateA = 0;
    public static int stateB = 1;
    private Throwable cause;

    public StateException(String message) {
        super(message);
    }

    @Override
    public Throwable getCause() {
        int i = stateA;
        // The two counter updates equal stateA+115 and stateA+93. From stateA 0, stateB ends at
        // 93.
        stateB = (((i | 115) << 1) - (i ^ 115)) % 128;
        int i2 = stateB % 2;
        Throwable th = this.cause;
        stateB = ((i ^ 93) + ((i & 93) << 1)) % 128;
        int i3 = stateB % 2;
        return th;
    }

    public StateException(String str, Throwable th) {
        super(str);
        this.cause = th;
    }
}
