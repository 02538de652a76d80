/*
 * Defines a checked exception that carries an integer error code with its message and cause, plus
 * a static string decoder. The three-argument constructor passes two strings to
 * util.codec.PayloadCodec.verifyString: a label built by decodeString, and the message joined to
 * the error code and the cause's stack trace with decoded separators. The shorter constructors
 * chain to it with code -1, and the no-argument one also uses an empty message and no cause.
 * decodeString keeps its cursor in util.cipher.PairCipherState, so it holds that class's lock for
 * the whole pass.
 */
package com.welrotec.mfs.mwsdk.exception;

/**
 * Signals a failure in the CPS key store.
 */
public class CPSKeyStoreException extends Exception {

    /**
     * Set once in the three-argument constructor; it is -1 whenever a shorter constructor was
     * used.
     */
    private final int errorCode;
    /**
     * The four public, mutable char keys below feed every round of decodeString, so changing any
     * of them changes all later decodes.
     */
    public static char keyGamma = (char) 40934;

    public static char keyAlpha = (char) 6484;

    public static char keyBeta = (char) 58301;

    public static char keyDelta = 23647;

    private static final long serialVersionUID = -4851424658708213010L;

    // Decodes an obfuscated string, two chars at a time over 16 rounds.
    public static String decodeString(String enc_string, final int enc_key_index) {
        // A null input leaves the array null, and reading its length below then throws
        // NullPointerException.
        char[] enc_string_array = (char[]) (enc_string != null ? enc_string.toCharArray() : enc_string);

        synchronized (util.cipher.PairCipherState.lock) {
            char[] buffer = new char[enc_string_array.length];

            util.cipher.PairCipherState.index = 0;
            char[] pair = new char[2];

            // Chars are handled in pairs, and index + 1 is always read, so the input length must
            // be even.
            while (util.cipher.PairCipherState.index < enc_string_array.length) {
                pair[0] = enc_string_array[util.cipher.PairCipherState.index];
                pair[1] = enc_string_array[util.cipher.PairCipherState.index + 1];

                // The round value starts at 58224 and drops by 0x9e37 after each of the 16 rounds.
                // Each round first updates pair[1] from pair[0], then updates pair[0] from the new
                // pair[1]. All arithmetic wraps modulo 65536 because the values are chars.
                int index = 58224;
                for (int round = 0; round < 16; round++) {
                    pair[1] -= (index + pair[0]) ^ ((pair[0] << 4) + keyGamma) ^ ((pair[0] >>> 5) + keyDelta);
                    pair[0] -= ((pair[1] + index) ^ ((pair[1] << 4) + keyAlpha)) ^ ((pair[1] >>> 5) + keyBeta);
                    index -= 0x9e37;
                }

                buffer[util.cipher.PairCipherState.index] = pair[0];
                buffer[util.cipher.PairCipherState.index + 1] = pair[1];
                util.cipher.PairCipherState.index += 2;
            }

            // The second argument is the length of the result and cannot exceed the input length.
            return new String(buffer, 0, enc_key_index);
        }
    }

    public CPSKeyStoreException() {
        this(-1, "", null);
    }

    public CPSKeyStoreException(String message, Throwable t) {
        this(-1, message, t);
    }

    public CPSKeyStoreException(int errCode, String s, Throwable t) {
        super(s, t);
        errorCode = errCode;

        util.codec.PayloadCodec.verifyString(decodeString("", 0 + 5).intern(),
                s + decodeString("", 0 + 1).intern() + errorCode
                        + decodeString("", 0 + 1).intern()
                        + util.keys2.StackTraces.stackTraceOf(t));
    }
}
