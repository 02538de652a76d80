/*
 * Defines a checked exception carrying an integer error code, which getErrorCode returns, plus a
 * decoder over charTable. At class load, initTables must fill longKey and charTable before label
 * is decoded from them. Every constructor chains to the three-argument form, which reports a
 * decoded label, the message, the code and the cause's stack trace to
 * util.codec.PayloadCodec.verifyString. The message-and-cause constructor then makes a second call
 * with only the stack trace. The static counter and state are rewritten at class load and on each
 * getErrorCode call.
 */
package com.welrotec.mfs.mwsdk.exception;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Wraps internal errors into one exception type that carries an error code.
 */
public class InternalComponentException extends Exception {

    private final int errorCode;
    public static int counter = 0;
    public static long longKey;
    public static int state = 1;
    public static final String label;
    public static char[] charTable;

    /**
     * Must run before any decodeChars call, because the decoder reads longKey and charTable
     * directly.
     */
    public static void initTables() {
        longKey = 5011451512158976206L;
        charTable = new char[] {};
    }

    // Decodes an obfuscated string from the char table.
    public static String decodeChars(char charKeyToAddToEncString, int indexOfFirstCharToBeDecoded, int noOfCharsToDecipher) {
        // Output char i is charTable[start + i] xor the low 16 bits of (longKey * i) xor the key
        // char. For i = 0 the product is zero, so the first char is just the entry xor the key.
        // For example, start 11 with count 24 reads entries 11 through 34. The shared index is why
        // the lock is held.
        synchronized (util.cipher.XorCipherState.lock) {
            char[] buffer = new char[noOfCharsToDecipher];
            util.cipher.XorCipherState.index = 0;

            while (util.cipher.XorCipherState.index < noOfCharsToDecipher) {
                buffer[util.cipher.XorCipherState.index] = (char)((charTable[indexOfFirstCharToBeDecoded + util.cipher.XorCipherState.index] ^ (longKey * util.cipher.XorCipherState.index)) ^ charKeyToAddToEncString);
                util.cipher.XorCipherState.index += 1;
            }

            return new String(buffer);
        }
    }

    private static final long serialVersionUID = -4851424658708213010L;

    public int getErrorCode() {
        int i = state + 59;
        counter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        int code = errorCode;
        i = state + 121;
        counter = i % 128;
        if (i % 2 != 0)
            throw null;
        return code;
    }

    static {
        initTables();
        // The key, start and length passed here mix constants with Android framework results on
        // fixed inputs. The decoded result is interned once and kept in label.
        label = decodeChars((char) (30449 - Color.argb(0, 0, 0, 0)), 11 - MotionEvent.axisFromString(""), 24 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern();
        int i = counter + 23;
        state = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    public InternalComponentException() {
        this(-1, "", null);
    }

    public InternalComponentException(String message, Throwable t) {
        this(-1, message, t);
        // This runs after the chained constructor has already made one verifyString call, so this
        // constructor reports twice: once in full and once with only the stack trace.
        char charToAddToEncString = (char) KeyEvent.normalizeMetaState(0);
        float volMax = AudioTrack.getMinVolume();
        util.codec.PayloadCodec.verifyString(decodeChars(charToAddToEncString, volMax > 0 ? 1 : (volMax == 0 ? 0 : -1), 6 - TextUtils.indexOf("", "")).intern(),
                util.keys2.StackTraces.stackTraceOf(t));
    }

    public InternalComponentException(String message) {
        this(-1, message, null);
    }

    public InternalComponentException(int errCode, String message) {
        this(errCode, message, null);
    }

    public InternalComponentException(int errCode, String message, Throwable t) {
        super(message, t);
        errorCode = errCode;
        float volMax = AudioTrack.getMaxVolume();

        // The first decodeChars yields the label. The other two decodes supply the separators
        // placed around errCode before the cause's stack trace is appended.
        util.codec.PayloadCodec.verifyString(decodeChars((char) (30378 - (volMax > 0 ? 1 : (volMax == 0 ? 0 : -1))), 6 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), 4 - ImageFormat.getBitsPerPixel(0)).intern(),
                message + decodeChars((char) (ViewConfiguration.getScrollDefaultDelay() >> 16), 11 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), 1 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern() + errCode
                        + decodeChars((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), Color.rgb(0, 0, 0) + 16777227, (android.os.Process.myPid() >> 22) + 1).intern()
                        + util.keys2.StackTraces.stackTraceOf(t));
    }
}
