/*
 * Reads integer settings from a properties asset and falls back to fixed defaults, with every
 * asset and key name produced at run time by decode. loadTimeout and loadRetryCount each decode a
 * key and pass it to parseStoredInt, which asks AssetProps for the value in a decoded asset; they
 * return 10000 or 5 when nothing usable is found. decode reverses a pair substitution over a grid
 * of gridSize columns drawn from alphabet, then XORs every char with a constant. It reads alphabet
 * and gridSize, which initAlphabet sets in the static block, and works under PairCipher.lock
 * because its loop state lives in PairCipher's static fields.
 */
package util.config2;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewConfiguration;

import util.cipher.PairCipher;

public abstract class StringDecoder {
    public static char[] alphabet;
    public static char gridSize;
    public static int counter;
    public static final String tag;
    public static int state;

    static {
        state = 1;
        initAlphabet();
        tag = StringDecoder.class.getSimpleName();
        int i = counter + 21;
        state = i % 128;
        int i1 = i % 2;
    }

    public static int loadTimeout() {
        int i = counter + 31;
        state = i % 128;
        int i2 = i % 2;
        String key = decode(TextUtils.indexOf("", "") + 29, "", (byte) (79 - (ViewConfiguration.getWindowTouchSlop() >> 8))).intern();
        Integer value2 = parseStoredInt(key);
        // Any stored value is returned as is, even zero or negative; 10000 is used only when
        // parseStoredInt yields null.
        if (value2 != null) {
            int timeout = value2;
            int i5 = counter + 1;
            state = i5 % 128;
            int i6 = i5 % 2;
            return timeout;
        }
        return 10000;
    }

    /**
     * Returns null when the asset, the key or a non-empty value is missing; a value that is not a
     * decimal int makes Integer.parseInt throw NumberFormatException, which reaches the caller.
     * The parity of counter picks which of two decode argument sets names the asset.
     */
    public static Integer parseStoredInt(String key) {
        int i = counter + 17;
        state = i % 128;
        String value;
        if (i % 2 == 0) {
            value = AssetProps.readAssetProperty(decode(Gravity.getAbsoluteGravity(0, 1) + 76, "", (byte) (ViewConfiguration.getJumpTapTimeout() * 89 + 107)).intern(), key);
            if (!TextUtils.isEmpty(value)) {
                Integer.parseInt(value);
                return Integer.parseInt(value);
            }
        } else {
            value = AssetProps.readAssetProperty(decode(Gravity.getAbsoluteGravity(0, 0) + 16, "", (byte) (69 - (ViewConfiguration.getJumpTapTimeout() >> 16))).intern(), key);
            if (!TextUtils.isEmpty(value)) {
                Integer.parseInt(value);
                return Integer.parseInt(value);
            }
        }
        int i3 = counter + 37;
        state = i3 % 128;
        int i4 = i3 % 2;
        return null;
    }

    /**
     * gridSize fixes the column count used for the row and column arithmetic in decode.
     */
    public static void initAlphabet() {
        alphabet = new char[]{};
        gridSize = (char) 5;
    }

    /**
     * Same lookup as loadTimeout with a different decoded key, defaulting to 5 when parseStoredInt
     * yields null.
     */
    public static int loadRetryCount() {
        int i = state + 101;
        counter = i % 128;
        int i2 = i % 2;
        int length = 26 - Color.argb(0, 0, 0, 0);
        float complexToFloat = TypedValue.complexToFloat(0);
        String key = decode(length, "", (byte) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern();
        Integer value = parseStoredInt(key);
        if (value != null) {
            int count = value;
            int i8 = state + 27;
            counter = i8 % 128;
            int i9 = i8 % 2;
            return count;
        }
        return 5;
    }

    // Decodes an obfuscated string constant by reversing a pair substitution on a character grid.
    public static String decode(int length, String text, byte key) {
        char[] rawChars = (char[]) (text != null ? text.toCharArray() : text);
        String value;
        synchronized (PairCipher.lock) {
            char[] alpha = alphabet;
            char size = gridSize;
            char[] result = new char[length];
            int pairLength;
            // With an odd length the last char has no partner, so it is only shifted down by key
            // and the pair loop stops one short; length 7 gives pairLength 6 and result[6] =
            // rawChars[6] - key.
            if ((length % 2) != 0) {
                pairLength = length - 1;
                result[pairLength] = (char) (rawChars[pairLength] - key);
            } else {
                pairLength = length;
            }
            int j = 0;
            if (pairLength > 1) {
                PairCipher.i = 0;
                while (PairCipher.i < pairLength) {
                    PairCipher.firstChar = rawChars[PairCipher.i];
                    PairCipher.secondChar = rawChars[PairCipher.i + 1];
                    // A pair of equal chars skips the grid; each char is just shifted down by key.
                    if (PairCipher.firstChar == PairCipher.secondChar) {
                        result[PairCipher.i] = (char) (PairCipher.firstChar - key);
                        result[PairCipher.i + 1] = (char) (PairCipher.secondChar - key);
                    } else {
                        // Each char value is split into a row and column of a grid with size
                        // columns; with size 5, char 7 is row 1, column 2.
                        PairCipher.row1 = PairCipher.firstChar / size;
                        PairCipher.col1 = PairCipher.firstChar % size;
                        PairCipher.row2 = PairCipher.secondChar / size;
                        PairCipher.col2 = PairCipher.secondChar % size;
                        // Same column: both rows step back one with wraparound, and alpha supplies
                        // the chars; with size 5, chars 7 and 12 share column 2, move to rows 0
                        // and 1, and become alpha[2] and alpha[7].
                        if (PairCipher.col1 == PairCipher.col2) {
                            PairCipher.row1 = ((PairCipher.row1 + size) - 1) % size;
                            PairCipher.row2 = ((PairCipher.row2 + size) - 1) % size;
                            int first = (PairCipher.row1 * size) + PairCipher.col1;
                            int second = (PairCipher.row2 * size) + PairCipher.col2;
                            int index = PairCipher.i;
                            result[index] = alpha[first];
                            result[index + 1] = alpha[second];
                        } else if (PairCipher.row1 == PairCipher.row2) {
                            PairCipher.col1 = ((PairCipher.col1 + size) - 1) % size;
                            PairCipher.col2 = ((PairCipher.col2 + size) - 1) % size;
                            int first = (PairCipher.row1 * size) + PairCipher.col1;
                            int second = (PairCipher.row2 * size) + PairCipher.col2;
                            int index = PairCipher.i;
                            result[index] = alpha[first];
                            result[index + 1] = alpha[second];
                        } else {
                            int first = (PairCipher.row1 * size) + PairCipher.col2;
                            int second = (PairCipher.row2 * size) + PairCipher.col1;
                            int index = PairCipher.i;
                            result[index] = alpha[first];
                            result[index + 1] = alpha[second];
                        }
                    }
                    PairCipher.i += 2;
                }
            }
            // The XOR pass covers all length chars, including an odd trailing char, and runs only
            // after the pair pass has filled result.
            while (j < length) {
                result[j] = (char) (result[j] ^ 13722);
                j++;
            }
            value = new String(result);
        }
        return value;
    }
}
