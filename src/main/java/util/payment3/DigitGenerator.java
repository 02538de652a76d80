/*
 * Produces twelve random ASCII digit bytes whose first digit is never zero, using a random source
 * created by reflection from a class name that decodeLiteral builds out of the byte table.
 * decodeLiteral forms its bytes by a running difference: each byte is the previous one minus a
 * table delta minus 3.
 */
package util.payment3;

import java.security.SecureRandom;
import java.util.Random;

public abstract class DigitGenerator {
    public static int savedState = 1;
    public static int state;

    public static final byte[] table = {};
    public static final int baseValue = 150;

    public static byte[] generateDigits() {
        try {
            int current = savedState;
            // ((c | k) << 1) - (c ^ k) equals c + k; with c = 1 and k = 0x79, 242 - 120 = 122.
            int next = ((current | 0x79) << 1) - (current ^ 0x79);
            state = next % 128;
            Random random;
            try {
                byte b0 = (byte) table[12];
                byte b1 = (byte) b0;
                random = (SecureRandom) Class.forName(decodeLiteral(b0, b1, (byte) b1)).getDeclaredConstructor(null)
                        .newInstance(null);
            } catch (Throwable th) {
                // Reflective construction wraps constructor failures, so the cause is unwrapped
                // and rethrown when present.
                Throwable target = th.getCause();
                if (target != null) {
                    throw target;
                }
                throw th;
            }
            byte[] out = new byte[12];
            // nextInt(9) + 49 gives '1' to '9', so the string never starts with zero; the later
            // digits use nextInt(10) + 48 for '0' to '9'.
            out[0] = (byte) (random.nextInt(9) + 49);
            int stateValue = state;
            int step = ((stateValue | 0x77) << 1) - (stateValue ^ 0x77);
            savedState = step % 128;
            for (int i = 1; i < 12; i++) {
                int loopStep = savedState + 91;
                state = loopStep % 128;
                out[i] = (byte) (random.nextInt(10) + 48);
            }
            int end = savedState;
            int endStep = ((end | 0x69) << 1) - (end ^ 0x69);
            state = endStep % 128;
            if (endStep % 2 != 0) {
                int fault = 57 / 0;
            }
            return out;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds 26 - 2 * startIndex bytes; the first is 106 - 4 * index and each next one subtracts
     * values[valuesIndex] + 3, reading values from endIndex * 2 + 4 onward. For index 1 the first
     * byte is 102, and a delta of 5 makes the next 94. new String(bytes, 0) turns each byte b into
     * char (b & 0xff).
     */
    public static String decodeLiteral(short index, int endIndex, byte startIndex) {
        byte[] values = table;
        int current = 106 - index * 4;
        int valuesIndex = endIndex * 2 + 4;
        int doubled = startIndex * 2;
        byte[] bytes = new byte[26 - doubled];
        int last = 25 - doubled;
        int i;
        if (values == null) {
            int nextIndex = valuesIndex;
            nextIndex++;
            current = valuesIndex + -last - 3;
            i = 0;
            valuesIndex = nextIndex;
        } else {
            i = 0;
        }
        while (true) {
            bytes[i] = (byte) current;
            if (i == last) {
                return new String(bytes, 0);
            }
            i++;
            byte delta = values[valuesIndex];
            valuesIndex++;
            current = current + -delta - 3;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
