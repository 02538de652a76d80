/*
 * Turns a ChannelType and a non-empty name into a new Channel: SECURE_SESSION, BASIC and
 * CIPHER_STATE each map to their own session class, and any other value falls past the switch to
 * null. A null or empty name, or a null mode, ends in an IndexedException with code 10310 whose
 * message comes from decode. decode builds text from a slice of the shared table and holds
 * DecodeState3.lock for its whole run, because its loop index is the shared DecodeState3.index.
 */
package util.cipher;

import java.io.UnsupportedEncodingException;

import util.h.xy.indexed.IndexedException;
import util.decoder.DecodeState3;
import util.transport.Channel;
import util.transport.ChannelType;

public final class ConnectionFactory {

    // Control-flow obfuscation counters.
    public static int flowState = 1;
    public static int flowCounter;
    public static char[] table = new char[]{};

    public Channel create(ChannelType mode, String name) {
        try {
            int first = flowCounter + 71;
            flowState = first % 128;
            int firstParity = first % 2;
            checked: {
                // A null name and a zero-length name both skip this block and reach the
                // IndexedException below.
                if (name != null && name.length() != 0) {
                    int second = flowState + 115;
                    flowCounter = second % 128;
                    if (second % 2 != 0) {
                        int crash = 6 / 0;
                        if (mode == null) {
                            break checked;
                        }
                    } else if (mode == null) {
                        break checked;
                    }
                    switch (mode) {
                        case SECURE_SESSION:
                            return new SecureSession(name);
                        case BASIC:
                            return new BasicSession(name);
                        case CIPHER_STATE:
                            return new CipherState(name);
                    }
                    int third = flowCounter + 113;
                    flowState = third % 128;
                    int thirdParity = third % 2;
                    return null;
                }
            }
            // This throw sits inside the try, so the catch receives it and rethrow passes the same
            // object on, unwrapped.
            throw new IndexedException(decode("", new int[]{}, true).
                    intern(), 10310);
        } catch (Throwable thrown) {
            // rethrow never returns; the throw in front of it only tells the compiler that this
            // path ends here.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so a checked
        // exception leaves here unchanged without a throws clause.
        throw (T) thrown;
    }

    // Decodes an obfuscated string constant from the shared character table.
    public static String decode(String encoded, int[] data, boolean reverse) throws UnsupportedEncodingException {
        byte[] bits = encoded != null ? encoded.getBytes("ISO-8859-1") : null;
        synchronized (DecodeState3.lock) {
            // data holds start, length, shift and rotate in that order; table must hold at least
            // start + length chars or the arraycopy throws.
            int start = data[0];
            int length = data[1];
            int shift = data[2];
            int rotate = data[3];
            char[] keysource = table;
            char[] keys = new char[length];
            System.arraycopy(keysource, start, keys, 0, length);
            if (bits != null) {
                char[] input = new char[length];
                DecodeState3.index = 0;
                char prev = 0;
                while (DecodeState3.index < length) {
                    // Each output char is twice its key char plus the bit, minus the previous
                    // output char: for keys {3, 5} and bytes {1, 0} this gives 3*2+1-0 = 7, then
                    // 5*2-7 = 3. encoded must supply at least length bytes.
                    if (bits[DecodeState3.index] == 1) {
                        input[DecodeState3.index] = (char) (keys[DecodeState3.index] * 2 + 1 - prev);
                    } else {
                        input[DecodeState3.index] = (char) (keys[DecodeState3.index] * 2 - prev);
                    }
                    prev = input[DecodeState3.index];
                    DecodeState3.index++;
                }
                keys = input;
            }
            // Rotates left by rotate places, so with length 4 and rotate 1 the chars abcd become
            // bcda; a rotate above length makes the arraycopy throw.
            if (rotate > 0) {
                char[] arr = new char[length];
                System.arraycopy(keys, 0, arr, 0, length);
                System.arraycopy(arr, 0, keys, length - rotate, rotate);
                System.arraycopy(arr, rotate, keys, 0, length - rotate);
            }
            if (reverse) {
                char[] arr = new char[length];
                DecodeState3.index = 0;
                while (DecodeState3.index < length) {
                    arr[DecodeState3.index] = keys[length - DecodeState3.index - 1];
                    DecodeState3.index++;
                }
                keys = arr;
            }
            // Subtracts shift from every char, wrapping within 16 bits through the char cast.
            if (shift > 0) {
                DecodeState3.index = 0;
                while (DecodeState3.index < length) {
                    keys[DecodeState3.index] = (char) (keys[DecodeState3.index] - data[2]);
                    DecodeState3.index++;
                }
            }
            return new String(keys);
        }
    }
}
