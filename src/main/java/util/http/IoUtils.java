/*
 * Small helpers used by HttpResponse: one zeroes a byte array in place, the other closes a stream
 * while swallowing IOException; both also step the static counters modulo 128.
 */
package util.http;

import java.io.Closeable;
import java.io.IOException;

public abstract class IoUtils {
    public static int roundResult;
    public static int roundCounter = 1;

    public static void clear(final byte[] array) {
        int current = roundResult;
        // (a & b) + (a | b) equals a + b, so this is roundResult + 121 before the modulo.
        int next = (current & 0x79) + (current | 0x79);
        roundCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        if (array == null) {
            return;
        }
        int step = (current & 0x53) + (current | 0x53);
        roundCounter = step % 128;
        // Zeroes every element in place; a null array has already returned early, and an empty one
        // leaves the loop at once.
        for (int i = 0; i < array.length; ++i) {
            int value = roundResult;
            int mixed = (value & 0x3d) + (value | 0x3d);
            roundCounter = mixed % 128;
            array[i] = 0;
        }
        int last = roundCounter;
        int tail = (last & 0x27) + (last | 0x27);
        roundResult = tail % 128;
    }

    public static void closeQuietly(final Closeable closeable) {
        int current = roundResult;
        int next = (current & 0x19) + (current | 0x19);
        int value = next % 128;
        roundCounter = value;
        if (closeable != null) {
            int step = ((value | 0x39) << 1) - (value ^ 0x39);
            roundResult = step % 128;
            try {
                // A failed close returns without stepping the counters; unchecked exceptions from
                // close still propagate to the caller.
                closeable.close();
            }
            catch (IOException ex) {
                return;
            }
            int tail = roundResult + 21;
            roundCounter = tail % 128;
        }
    }
}
