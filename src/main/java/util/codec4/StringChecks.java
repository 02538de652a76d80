/*
 * Tests strings for being null or whitespace-only, one at a time or across a varargs array.
 * isNullOrBlank checks for null before it hands the string to isBlank, which scans the chars with
 * Character.isWhitespace, and anyNullOrBlank runs isNullOrBlank over each element. All three
 * methods also step the shared static counters stateA and stateB, each kept in 0..127 by modulo
 * 128. The parity of those counters picks branches, so every caller, on any thread, reads and
 * writes the same two fields.
 */
package util.codec4;

public abstract class StringChecks {
    public static int stateA = 0;
    public static int stateB = 1;

    public static boolean isNullOrBlank(String s) {
        int state = stateB;
        // (s & 1) + (s | 1) equals s + 1, so with stateB at 1 stateA becomes 2; the same identity,
        // (s & k) + (s | k) = s + k, recurs throughout.
        stateA = (state & 1) + (state | 1);
        stateA %= 128;

        if (stateA % 2 != 0) {
            throw null;
        }

        boolean result = true;
        // Null is tested first because isBlank calls toCharArray on its argument and so needs a
        // non-null string.
        if (s != null && !isBlank(s)) {
            state = stateA;
            stateB = (state & 39) + (state | 39);
            stateB %= 128;
            result = false;
        }

        state = stateA + 37;
        stateB = state % 128;

        if (state % 2 == 0) {
            throw null;
        } else {
            return result;
        }
    }

    /**
     * An empty string ends the loop at once and gives true; a null string throws
     * NullPointerException from toCharArray.
     */
    public static boolean isBlank(String s) {
        int state = stateB;
        stateA = (state & 15) + (state | 15);
        stateA %= 128;

        boolean blank;
        char[] chars;
        int length;
        int index;

        if (stateA % 2 != 0) {
            chars = s.toCharArray();
            length = chars.length;
            index = 1;
        } else {
            chars = s.toCharArray();
            length = chars.length;
            index = 0;
        }

        while (true) {
            if (index >= length) {
                blank = true;
                break;
            }

            state = stateA;
            // ((s | k) << 1) - (s ^ k) is another form of s + k: for s = 1 and k = 99, (99 << 1) -
            // 98 = 100.
            stateB = ((state | 99) << 1) - (state ^ 99);
            stateB %= 128;

            if (stateB % 2 == 0) {
                Character.isWhitespace(chars[index]);
                throw null;
            } else if (!Character.isWhitespace(chars[index])) {
                state = stateA;
                stateB = ((state | 79) << 1) - (state ^ 79);
                stateB %= 128;
                blank = false;
                break;
            } else {
                // index - 24, then + 25: moves to the next char
                int step = (index ^ -24) + ((index & ~23) << 1);
                index = (step ^ 25) + ((step & 25) << 1);

                state = stateA;
                stateB = (state & 67) + (state | 67);
                stateB %= 128;
            }
        }

        state = stateA;
        stateB = ((state | 53) << 1) - (state ^ 53);
        stateB %= 128;

        if (stateB % 2 != 0) {
            return blank;
        } else {
            throw null;
        }
    }

    /**
     * Returns true as soon as one element is null or blank. A null array throws on values.length,
     * and an empty array ends the loop at once.
     */
    public static boolean anyNullOrBlank(String... values) {
        int state = stateA + 31;
        stateB = state % 128;

        boolean result = true;
        boolean fallback;
        int length;
        int index = 0;

        if (state % 2 == 0) {
            length = values.length;
            fallback = true;
        } else {
            length = values.length;
            fallback = false;
        }

        state = stateB;
        stateA = (state + 99) % 128;

        while (true) {
            if (index >= length) {
                result = fallback;
                break;
            }

            state = stateB;
            stateA = (state & 31) + (state | 31);
            stateA %= 128;

            if (!isNullOrBlank(values[index])) {
                // ((i | 1) << 1) - (i ^ 1) is i + 1: for i = 2, (3 << 1) - 3 = 3.
                index = ((index | 1) << 1) - (index ^ 1);

                state = stateB;
                stateA = (state ^ 67) + ((state & 67) << 1);
                stateA %= 128;
                continue;
            }

            state = stateA;
            stateB = (state & 89) + (state | 89);
            stateB %= 128;
            break;
        }

        int finalState = stateA;
        stateB = (finalState + 15) % 128;

        return result;
    }
}
