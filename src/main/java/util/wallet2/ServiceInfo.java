/*
 * Holds a label, a value, an optional tag array and the owning ServiceConfig, returned through two
 * getters. The constructor and both getters first build strings with decodeString and pass them to
 * PayloadCodec.verifyPair, then store or return plain fields. decodeString copies a slice of the
 * static charTable and applies up to four steps in fixed order: key chaining, rotation, reversal
 * and offset subtraction, all under DecodeState3.lock because its loop index is shared.
 */
package util.wallet2;

import util.codec.PayloadCodec;
import util.decoding.DecodeState3;

public class ServiceInfo {
    // Counters advanced on each call to vary the control flow
    public static int branchCounter = 0;
    public static int branchToggle = 1;
    /**
     * decodeString copies params[1] characters starting at params[0]; that slice must lie inside
     * this table.
     */
    public static char[] charTable = {};

    public final String label;
    public final String value;
    public final ServiceConfig owner;
    /**
     * Stays null unless the constructor receives a tag list.
     */
    public String[] tags = null;

    public ServiceInfo(String label, String valueText, String[] tagList, ServiceConfig owner) {
        PayloadCodec.verifyPair(decodeString("", new int[]{}, true).intern(),
                decodeString("", new int[]{}, true).intern());
        this.label = label;
        this.value = valueText;
        if (tagList != null) {
            // Cloning keeps later writes to the caller's array out of tags; the String elements
            // themselves are shared.
            tags = tagList.clone();
        }
        this.owner = owner;
    }

    // Decodes a slice of the character table; params holds start, length, offset and rotation
    public static String decodeString(String text, int[] params, boolean reverse) {
        try {
            // A null text skips the chaining step; otherwise key must be at least params[1] bytes
            // long.
            byte[] key = text != null ? text.getBytes("") : null;
            String out;
            synchronized (DecodeState3.lock) {
                // params needs at least four elements or this read throws.
                int start = params[0];
                int length = params[1];
                int offset = params[2];
                int shift = params[3];
                char[] result = new char[length];
                System.arraycopy(charTable, start, result, 0, length);

                if (key != null) {
                    char[] state = new char[length];
                    DecodeState3.index = 0;
                    char prev = '\0';
                    while (DecodeState3.index < length) {
                        if (key[DecodeState3.index] == 1) {
                            // Each output is twice the input minus the previous output, plus 1
                            // where the key byte is 1. Example: inputs 3 and 5 with key bytes 1
                            // and 0 give 6+1-0 = 7, then 10-7 = 3.
                            state[DecodeState3.index] = (char) ((result[DecodeState3.index] << 1) + 1 - prev);
                        } else {
                            state[DecodeState3.index] = (char) ((result[DecodeState3.index] << 1) - prev);
                        }
                        prev = state[DecodeState3.index];
                        DecodeState3.index++;
                    }
                    result = state;
                }
                if (shift > 0) {
                    char[] swapped = new char[length];
                    System.arraycopy(result, 0, swapped, 0, length);
                    // Moves the first shift characters to the end: length 5 and shift 2 turn
                    // "abcde" into "cdeab".
                    System.arraycopy(swapped, 0, result, length - shift, shift);
                    System.arraycopy(swapped, shift, result, 0, length - shift);
                }
                char[] mapped;
                if (reverse) {
                    mapped = new char[length];
                    DecodeState3.index = 0;
                    while (DecodeState3.index < length) {
                        // Reversal runs after rotation, so swapping the two steps would give a
                        // different result.
                        mapped[DecodeState3.index] = result[length - DecodeState3.index - 1];
                        DecodeState3.index++;
                    }
                    result = mapped;
                }

                if (offset > 0) {
                    DecodeState3.index = 0;
                    while (DecodeState3.index < length) {
                        // Reads params[2] again, the same value as offset; zero or negative
                        // offsets leave the characters unchanged.
                        result[DecodeState3.index] = (char) (result[DecodeState3.index] - params[2]);
                        DecodeState3.index++;
                    }
                }
                out = new String(result);
            }
            return out;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String getLabel() {
        // Only branchToggle is written here; starting from branchCounter 0 it becomes 113 and then
        // 9.
        branchToggle = (branchCounter + 113) % 128;
        PayloadCodec.verifyPair(decodeString("", new int[0], true).intern(),
                decodeString(null, new int[0], true).intern());
        String result = label;
        branchToggle = (branchCounter + 9) % 128;
        return result;
    }

    public String getValue() {
        branchToggle = (branchCounter + 105) % 128;
        PayloadCodec.verifyPair(decodeString("", new int[0], true).intern(),
                decodeString("", new int[0], false).intern());
        String result = value;
        // Unlike getLabel, this getter writes both counters.
        branchCounter = (branchToggle + 17) % 128;
        return result;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets any checked exception from decodeString pass through unwrapped.
        throw (T) thrown;
    }
}
