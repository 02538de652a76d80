/*
 * Checked exception holding a mutable error code and retry count alongside its message. The code
 * can be set at construction or later through setErrorCode, while retryCount starts at 0 and
 * changes only through setRetryCount. Each accessor reads stateA and rewrites stateB, and
 * getErrorCode also rewrites stateA, so a call on any instance shifts the counters for all of
 * them.
 */
package util.h.xy.status;

public final class StatusException extends Exception {
    public static int stateA = 0;
    public static int stateB = 1;
    private static final long serialVersionUID = 1;
    private int errorCode;
    private int retryCount;

    public int getErrorCode() {
        int i = stateA;
        // Equals stateA+57. From 0, stateB becomes 57, which is odd. stateA then becomes
        // (57+121)%128 = 50, which is even, and the code is returned.
        stateB = ((i ^ 57) + ((i & 57) << 1)) % 128;
        if (stateB % 2 == 0) {
            throw null;
        }
        int i3 = this.errorCode;
        stateA = (stateB + 121) % 128;
        if (stateA % 2 != 0) {
            throw null;
        }
        return i3;
    }

    public void setRetryCount(int i) {
        int i2 = stateA;
        stateB = (i2 + 125) % 128;
        int i3 = stateB % 2;
        this.retryCount = i;
        stateB = (i2 + 75) % 128;
        int i4 = stateB % 2;
    }

    public int getRetryCount() {
        int i = stateA;
        // (i&51)+(i|51) equals i+51. From stateA 0, stateB becomes 51 and then 65, both odd, so
        // the count is returned.
        stateB = ((i & 51) + (i | 51)) % 128;
        if (stateB % 2 != 0) {
            int i2 = this.retryCount;
            stateB = ((i ^ 65) + ((i & 65) << 1)) % 128;
            if (stateB % 2 == 0) {
                throw null;
            }
            return i2;
        }
        throw null;
    }

    public void setErrorCode(int i) {
        int i2 = stateA;
        stateB = ((i2 ^ 75) + ((i2 & 75) << 1)) % 128;
        int i3 = stateB % 2;
        this.errorCode = i;
        stateB = ((i2 & 111) + (i2 | 111)) % 128;
        int i4 = stateB % 2;
    }

    public StatusException() {
    }

    public StatusException(String message, int i) {
        super(message);
        this.errorCode = i;
    }
}
