/*
 * Checked exception whose getCause returns a package-visible cause field. No constructor takes
 * that field, so only code in this package can assign it.
 */
package util.h.xy.wrapped;

public final class WrapperException extends Exception {
    public static int stateA = 0;
    public static int stateB = 1;
    Exception cause;

    @Override
    public Throwable getCause() {
        int i = stateB;
        // From stateB 1, stateA becomes 100 and then stateB becomes 119, and the field is
        // returned.
        stateA = ((i ^ 99) + ((i & 99) << 1)) % 128;
        int i2 = stateA % 2;
        Exception e = this.cause;
        stateB = (stateA + 19) % 128;
        if (stateB % 2 == 0) {
            int i3 = 80 / 0;
        }
        return e;
    }
}
