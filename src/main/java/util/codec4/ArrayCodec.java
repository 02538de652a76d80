package util.codec4;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import util.cipher.PairCipher;

/**
 * Digram-substitution text decoding and small byte/char array utilities.
 */
public abstract class ArrayCodec {

    // counters updated as the methods below run
    public static int idx;
    public static int jdx = 1;

    /** Substitution table read by {@link #decodeText(int, String, byte)}. */
    public static char[] table = {};
    /** Row width of {@link #table}. */
    public static char gridSize = '\u0006';

    /**
     * Decodes the first {@code amount} characters of {@code raw}.
     *
     * <p>Characters are taken two at a time: an equal pair and an odd last character are shifted
     * down by {@code noise}; any other pair is substituted through {@link #table} by a row shift
     * (same column), a column shift (same row) or a column swap. Every resulting character is
     * finally XORed with 0x359a.</p>
     */
    public static String decodeText(final int amount, final String raw, final byte noise) {
        final char[] src = (raw != null ? raw.toCharArray() : (char[]) null);
        synchronized (PairCipher.lock) {
            final char[] matrix = table;
            final char gridSize = ArrayCodec.gridSize;
            final char[] o = new char[amount];
            int i = amount;
            if (i % 2 != 0) {
                i = i - 1;
                o[i] = (char) (src[i] - noise);
            }
            if (i > 1) {
                for (PairCipher.pos = 0; PairCipher.pos < i; PairCipher.pos += 2) {
                    PairCipher.first = src[PairCipher.pos];
                    PairCipher.second = src[PairCipher.pos + 1];
                    if (PairCipher.first == PairCipher.second) {
                        o[PairCipher.pos] = (char) (PairCipher.first - noise);
                        o[PairCipher.pos + 1] = (char) (PairCipher.second - noise);
                    } else {
                        PairCipher.row1 = PairCipher.first / gridSize;
                        PairCipher.col1 = PairCipher.first % gridSize;
                        PairCipher.row2 = PairCipher.second / gridSize;
                        PairCipher.col2 = PairCipher.second % gridSize;
                        if (PairCipher.col1 == PairCipher.col2) {
                            PairCipher.row1 = (PairCipher.row1 + gridSize - 1) % gridSize;
                            PairCipher.row2 = (PairCipher.row2 + gridSize - 1) % gridSize;
                            o[PairCipher.pos] = matrix[PairCipher.row1 * gridSize + PairCipher.col1];
                            o[PairCipher.pos + 1] = matrix[PairCipher.row2 * gridSize + PairCipher.col2];
                        } else if (PairCipher.row1 == PairCipher.row2) {
                            PairCipher.col1 = (PairCipher.col1 + gridSize - 1) % gridSize;
                            PairCipher.col2 = (PairCipher.col2 + gridSize - 1) % gridSize;
                            o[PairCipher.pos] = matrix[PairCipher.row1 * gridSize + PairCipher.col1];
                            o[PairCipher.pos + 1] = matrix[PairCipher.row2 * gridSize + PairCipher.col2];
                        } else {
                            o[PairCipher.pos] = matrix[PairCipher.row1 * gridSize + PairCipher.col2];
                            o[PairCipher.pos + 1] = matrix[PairCipher.row2 * gridSize + PairCipher.col1];
                        }
                    }
                }
            }
            for (int k = 0; k < amount; k++) {
                o[k] ^= 0x359a;
            }
            return new String(o);
        }
    }

    // ---- shared byte utilities ----

    /** Concatenates byte arrays, skipping null parts. */
    public static byte[] concat(byte[]... parts) {
        if (parts == null || parts.length == 0) return new byte[0];
        if (parts.length == 1) {
            jdx = (idx + 101) % 128;
            return parts[0];
        }
        int total = 0;
        for (byte[] part : parts) {
            if (part != null) total += part.length;
        }
        byte[] result = new byte[total];
        jdx = (idx + 53) % 128;
        for (byte[] part : parts) {
            if (part != null) {
                jdx = (idx + 109) % 128;
                System.arraycopy(part, 0, result, result.length - total, part.length);
                total -= part.length;
            }
        }
        return result;
    }

    /** Wipes a char array (zeros it). */
    public static void wipeChars(char[] arr) {
        int next = (idx + 11) % 128;
        jdx = next;
        if (arr == null) return;
        idx = (next + 99) % 128;
        for (int i = 0; i < arr.length; i++) {
            jdx = (idx + 115) % 128;
            arr[i] = '\0';
        }
    }

    /** Wipes byte arrays (zeros them). */
    public static void wipeArrays(byte[]... arrays) {
        jdx = (idx + 31) % 128;
        for (byte[] arr : arrays) {
            int step = idx + 33;
            jdx = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            if (arr != null) wipeBytes(arr);
        }
    }

    /** True if the array is null, empty, or all zero. */
    public static boolean isNullOrZeroFilled(byte[] bytes) {
        int next = (jdx + 91) % 128;
        idx = next;
        boolean result;
        if (bytes != null) {
            int state = (next + 35) % 128;
            jdx = state;
            if (bytes.length != 0) {
                idx = (state + 45) % 128;
                result = isZeroFilled(bytes);
            } else {
                result = true;
            }
        } else {
            result = true;
        }
        jdx = (idx + 11) % 128;
        return result;
    }

    /** True if every byte is zero. */
    public static boolean isZeroFilled(byte[] bytes) {
        jdx = (idx + 87) % 128;
        for (byte b : bytes) {
            int step = idx + 5;
            jdx = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            if (b != 0) return false;
        }
        return true;
    }

    /** Zeros a single byte array in place. */
    public static void wipeBytes(byte[] arr) {
        int step = idx + 45;
        int next = step % 128;
        jdx = next;
        if (step % 2 == 0) {
            throw null;
        }
        if (arr == null) return;
        idx = (next + 19) % 128;
        for (int i = 0; i < arr.length; i++) arr[i] = 0;
    }

    /**
     * Writes {@code value} big-endian into a new array: four bytes, or with {@code narrow} only as
     * many bytes as the value needs.
     */
    public static byte[] allocateFor(int value, boolean narrow) {
        byte[] result;
        if (narrow) {
            int next = (jdx + 93) % 128;
            idx = next;
            if (value <= 0xFF) {
                result = new byte[1];
            } else {
                int state = (next + 87) % 128;
                jdx = state;
                if (value <= 0xFFFF) {
                    int check = state + 1;
                    int updated = check % 128;
                    idx = updated;
                    if (check % 2 != 0) {
                        result = new byte[4];
                    } else {
                        result = new byte[2];
                    }
                    jdx = (updated + 43) % 128;
                } else if (value <= 0xFFFFFF) {
                    result = new byte[3];
                } else {
                    result = new byte[4];
                }
            }
        } else {
            result = new byte[4];
        }
        int len = result.length;
        for (int i = 0; i < len; i++) {
            result[i] = (byte) (value >> (8 * (len - 1 - i)));
            idx = (jdx + 13) % 128;
        }
        return result;
    }

    /** XORs two non-empty char arrays of equal length. */
    public static char[] xorChars(char[] ebk, char[] ks) {
        int next = (jdx + 33) % 128;
        idx = next;
        if (ebk != null && ebk.length != 0) {
            int step = next + 49;
            jdx = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            if (ks != null) {
                jdx = (next + 45) % 128;
                if (ks.length != 0) {
                    if (ebk.length != ks.length) {
                        throw new IllegalArgumentException(decodeText(67 - (ViewConfiguration.getScrollDefaultDelay() >> 16), "", (byte) (96 - View.getDefaultSize(0, 0))).intern());
                    }
                    final int len = ebk.length;
                    final char[] result = new char[len];
                    for (int i = 0; i < len; i++) {
                        idx = (jdx + 5) % 128;
                        result[i] = (char) (ebk[i] ^ ks[i]);
                    }
                    return result;
                }
            }
        }
        throw new IllegalArgumentException(decodeText(28 - KeyEvent.normalizeMetaState(0), "", (byte) (-1 - MotionEvent.axisFromString(""))).intern());
    }
}
