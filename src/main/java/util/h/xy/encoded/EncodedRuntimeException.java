/*
 * Unchecked exception holding an int error code and its own message field, plus a static helper
 * that turns a string into a new one by character-wise XOR.
 */
package util.h.xy.encoded;

import android.text.TextUtils;

import util.cipher.CipherState;

public final class EncodedRuntimeException extends RuntimeException {
    /**
     * XOR mask applied to every character along with key times index. Only its low 16 bits affect
     * the char result.
     */
    public static long decryptKey = 7759962417098726655L;
    public static int stateB = 0;
    public static int stateC = 1;
    /**
     * Stays 100 unless the two-argument constructor replaces it.
     */
    private int errorCode = 100;
    private String message;

    // Each char is XORed with (key * position) and decryptKey
    public static String decrypt(String str, int key) {
        // A null str leaves array null, so array.length below throws NullPointerException.
        char[] array = (char[]) (str != null ? str.toCharArray() : str);
        // CipherState holds key and index for the loop, so the lock stops concurrent calls from
        // overwriting each other's position.
        synchronized (CipherState.lock) {
            CipherState.key = key;
            char[] result = new char[array.length];
            CipherState.index = 0;
            while (CipherState.index < array.length) {
                // key times index is computed in int and can overflow before widening to long. The
                // char cast keeps only the low 16 bits.
                result[CipherState.index] = (char) (int) (((long) array[CipherState.index]) ^ (((long) (CipherState.key * CipherState.index)) ^ decryptKey));
                CipherState.index++;
            }
            return new String(result);
        }
    }

    /**
     * Returns the message field rather than Throwable's message, which stays null because neither
     * constructor passes one to super.
     */
    public String getText() {
        // From stateB 0, stateC becomes 119, which is odd, so the first return is taken.
        stateC = (stateB + 119) % 128;
        if (stateC % 2 != 0) {
            return this.message;
        }
        String str = this.message;
        int i = 79 / 0;
        return str;
    }

    public EncodedRuntimeException(int errorCode2, String message2) {
        decrypt("", 45426 - TextUtils.lastIndexOf("", '0', 0, 0)).intern();
        this.errorCode = errorCode2;
        this.message = message2;
    }

    public EncodedRuntimeException() {
        // The no-argument constructor keeps errorCode at 100 and takes its message from decrypt.
        this.message = decrypt("", 45427 + TextUtils.getOffsetBefore("", 0)).intern();
    }
}
