/*
 * Checked exception that pairs a message, and optionally a cause, with an int code that defaults
 * to 0.
 */
package util.h.xy.coded;

public final class CodedException extends Exception {
    public static int stateA = 0;
    public static int stateB = 1;
    private int code = 0;

    /**
     * Delegates to the message constructor first and then stores the code, so the code stays 0
     * only with the constructors that take no int.
     */
    public CodedException(int i, String message) {
        this(message);
        this.code = i;
    }

    public int getCode() {
        int i = stateA;
        // ((i|1)<<1)-(i^1) equals i+1. From stateA 0, stateB becomes 1, which is odd, so the code
        // is returned.
        stateB = (((i | 1) << 1) - (i ^ 1)) % 128;
        if (stateB % 2 != 0) {
            return this.code;
        }
        throw null;
    }

    public CodedException(int i, String message, Throwable th) {
        this(message, th);
        this.code = i;
    }

    public CodedException(String message) {
        super(message);
    }

    public CodedException(String message, Throwable th) {
        super(message, th);
    }
}
