/*
 * Checked exception that combines an ErrorCode2 source, a message and a map of extra values. The
 * extras field starts as an empty map and is replaced only by a non-null argument, so it is never
 * null. getSource, getExtras and getMessage each advance the shared static counters stateA and
 * stateB before returning.
 */
package util.h.xy.errors;

import java.util.HashMap;

import util.errors.ErrorCode2;

public final class ExtrasException extends Exception {
    public static int stateA = 0;
    public static int stateB = 1;
    private HashMap<String, Object> extras = new HashMap<>();
    private ErrorCode2 source;

    public ExtrasException(ErrorCode2 source, String message, HashMap map) {
        super(message);
        this.source = source;
        if (map != null) {
            // The caller's map is stored by reference, so later changes made by the caller show
            // through getExtras.
            this.extras = map;
        }
    }

    public ErrorCode2 getSource() {
        // Equals stateB+105. From stateB 1, stateA becomes 106 and then stateB becomes 21.
        int i = ((stateB | 105) << 1) - (stateB ^ 105);
        stateA = i % 128;
        int i2 = i % 2;
        ErrorCode2 e = this.source;
        stateB = (stateA + 43) % 128;
        int i3 = stateB % 2;
        return e;
    }

    public HashMap getExtras() {
        int i = stateB;
        stateA = ((i ^ 115) + ((i & 115) << 1)) % 128;
        int i2 = stateA % 2;
        HashMap<String, Object> l = this.extras;
        stateA = (i + 89) % 128;
        if (stateA % 2 != 0) {
            throw null;
        }
        return l;
    }

    @Override
    public String getMessage() {
        // From stateA 0, stateB becomes 83, which is odd, so Throwable's message is read. stateB
        // then becomes 17 and the message is returned.
        stateB = (stateA + 83) % 128;
        if (stateB % 2 == 0) {
            super.getMessage();
            throw null;
        }
        String message = super.getMessage();
        stateB = (stateA + 17) % 128;
        if (stateB % 2 == 0) {
            int i = 43 / 0;
        }
        return message;
    }
}
