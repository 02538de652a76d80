/*
 * IOException subtype built only with a message and a cause. The cause is kept in a private field
 * that getCause returns.
 */
package util.h.xy.transfer;

import java.io.IOException;

public final class TransferException extends IOException {
    public static int stateA = 0;
    public static int stateB = 1;
    private Throwable cause;

    public TransferException(String str, Throwable th) {
        super(str);
        this.cause = th;
    }

    @Override
    public Throwable getCause() {
        int i = stateB;
        // From stateB 1, stateA becomes 120, which is even, so the field is read. The second
        // update also equals stateB+119.
        stateA = (i + 119) % 128;
        if (stateA % 2 != 0) {
            throw null;
        }
        Throwable th = this.cause;
        stateA = ((i ^ 119) + ((i & 119) << 1)) % 128;
        int i3 = stateA % 2;
        return th;
    }
}
