/*
 * Checked exception that tags a message, and optionally a cause, with an ErrorCodes value that
 * getDetail returns.
 */
package util.h.xy.detail;

import util.crypto2.ErrorCodes;

public final class DetailedException extends Exception {
    public static int stateA = 0;
    public static int stateB = 1;
    private static final long serialVersionUID = -8208748247352059308L;
    /**
     * Assigned only in the constructors, straight from the code argument, so it can be null if
     * null is passed.
     */
    private ErrorCodes detail;

    public DetailedException(ErrorCodes code, String message, Throwable th) {
        super(message, th);
        ErrorCodes code2 = ErrorCodes.DEFAULT;
        this.detail = code;
    }

    public ErrorCodes getDetail() {
        // getDetail advances the shared counters as it reads. From stateB 1, stateA becomes 58 and
        // then stateB becomes 75, and the detail field is returned unchanged.
        stateA = (stateB + 57) % 128;
        int i = stateA % 2;
        ErrorCodes e = this.detail;
        stateB = (stateA + 17) % 128;
        int i2 = stateB % 2;
        return e;
    }

    public DetailedException(ErrorCodes code, String message) {
        super(message);
        ErrorCodes code2 = ErrorCodes.DEFAULT;
        this.detail = code;
    }
}
