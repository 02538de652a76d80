/*
 * Keeps a copied attribute map, a label, an integer code and an optional byte payload. The map and
 * the bytes are copied at construction, so later changes to the caller's map or array do not reach
 * the snapshot. Both getters also advance the two static counters, which every instance shares.
 */
package util.blob2;

import java.util.HashMap;
import java.util.Map;

public final class BlobSnapshot {
    // Control-flow counters
    public static int primaryCounter;
    public static int secondaryCounter = 1;

    public final Map attributes;
    public final String label;
    public final int code;
    public byte[] payload = null;

    /**
     * new HashMap(map) throws NullPointerException for a null map. A null bytes argument leaves
     * payload null.
     */
    public BlobSnapshot(Map map, byte[] bytes, int code, String label) {
        attributes = new HashMap(map);
        this.code = code;
        this.label = label;
        if ( bytes != null ) {
            payload = new byte[ bytes.length ];
            System.arraycopy(bytes, 0, payload, 0, bytes.length);
        }
    }

    public int getCode() {
        // mixed always equals low + 0x65, because (a|b)*2 - (a^b) == a+b. For example,
        // primaryCounter 0 gives step 53 and low 53, so mixed is 154 and primaryCounter becomes
        // 26.
        int step = primaryCounter + 53;
        int low = step % 128;
        secondaryCounter = low;
        int result = this.code;
        int mixed = ((low | 0x65) << 1) - (low ^ 0x65);
        primaryCounter = mixed % 128;
        if (mixed % 2 != 0) {
            int trap = 43 / 0;
        }
        return result;
    }

    public byte[] getPayload() {
        int step = secondaryCounter + 45;
        int low = step % 128;
        primaryCounter = low;
        byte[] ret = null;

        // The parity of step decides which null check runs. Either way, a null payload returns
        // null.
        if (step % 2 != 0) {
            byte[] current = payload;
            int trap = 82 / 0;
            if (current == null) {
                int next = secondaryCounter + 37;
                primaryCounter = next % 128;
                return ret;
            }
        } else if (payload == null) {
            int next = secondaryCounter + 37;
            primaryCounter = next % 128;
            return ret;
        }

        // As in getCode, mixed equals low + 0x23. Its parity picks the arraycopy source offset for
        // the new array handed to the caller.
        int mixed = ((low | 0x23) << 1) - (low ^ 0x23);
        secondaryCounter = mixed % 128;
        if (mixed % 2 == 0) {
            ret = new byte[ payload.length ];
            System.arraycopy(payload, 1, ret, 0, payload.length);
        } else {
            ret = new byte[ payload.length ];
            System.arraycopy(payload, 0, ret, 0, payload.length);
        }

        int next = secondaryCounter + 37;
        primaryCounter = next % 128;
        return ret;
    }
}
