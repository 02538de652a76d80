/*
 * Defines a checked exception for initialization failures that keeps its own error type, message,
 * cause and extras map. Because the superclass constructor gets no arguments, the inherited
 * getMessage and getCause return null; callers use getErrorMessage and getWrappedThrowable
 * instead. The four-argument constructor reports the message, error type and cause's stack trace
 * to util.codec.PayloadCodec.verifyString. Each getter passes two decoded strings to
 * util.codec.PayloadCodec.verifyPair before returning its field, and updates the static stateA and
 * stateB. decodeString works on shared static state in util.cipher.Crypto under that class's lock.
 */
package com.welrotec.mfs.mwsdk.exception;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.HashMap;

import util.sdkinit.InitErrorCode;

public class SDKInitializationException extends Exception {
    
    /**
     * Used both inside prepareChars and in every xor step of decodeString, so changing it changes
     * every decoded string.
     */
    public static long seedKey = -5520929696040721960L;

    // Decodes an obfuscated string; the first four chars of the prepared buffer are the key.
    public static String decodeString(String encryptedString, final int decryptedStrEndIndex) {
        char[] encryptedStringAsCharArray = 
                (char[]) (encryptedString != null ? encryptedString.toCharArray() : encryptedString);

        synchronized (util.cipher.Crypto.lock) {
            char[] paddedDecryptedString =
                    util.cipher.Crypto.prepareChars(seedKey, encryptedStringAsCharArray, decryptedStrEndIndex);

            // Characters 0 to 3 of the prepared buffer serve as the key. Each later char at index
            // i is xored with buffer[i % 4] and the low bits of (i - 4) * seedKey. For example,
            // index 6 uses buffer[2] and 2 * seedKey.
            util.cipher.Crypto.index = 4;

            while (util.cipher.Crypto.index < paddedDecryptedString.length) {
                util.cipher.Crypto.position = util.cipher.Crypto.index - 4;
                paddedDecryptedString[util.cipher.Crypto.index] ^= (char) ((paddedDecryptedString[util.cipher.Crypto.index % 4] ^ (util.cipher.Crypto.position * seedKey)));
                util.cipher.Crypto.index += 1;
            }

            // The four key chars are dropped from the returned string.
            return new String(paddedDecryptedString, 4, paddedDecryptedString.length - 4);
        }
    }

    private String message = "";
    private HashMap<String, Object> extras;
    private Throwable cause;
    
    public static int stateA;
    public static int stateB = 1;
    /**
     * Both constructors overwrite this default with the caller's value, which can be null.
     */
    private InitErrorCode errorType = InitErrorCode.INTERNAL_COMPONENT_ERROR;

    /**
     * @param errorType type of error
     * @param errorMessage a detailed error message
     * @param cause A throwable that caused this exception
     */
    public SDKInitializationException(
        InitErrorCode errorType,
        String errorMessage, Throwable cause) {
        // Callers that pass no extras get a fresh empty map, so getExtras returns non-null for
        // them.
        this(errorType, errorMessage, cause, new HashMap<String, Object>());
    }

    /**
     * @param errorType type of error
     * @param errorMessage a detailed error message
     * @param cause A throwable that caused this exception
     * @param extras extra map with details
     */
    public SDKInitializationException(
        InitErrorCode errorType,
        String errorMessage, Throwable cause, HashMap<String, Object> extras) {
        new HashMap<String, Object>();
        this.errorType = errorType;
        this.message = errorMessage;
        this.cause = cause;
        // The caller's map reference is stored, so later changes the caller makes to it show
        // through getExtras.
        this.extras = extras;
        util.codec.PayloadCodec.verifyString(decodeString("", KeyEvent.keyCodeFromString("")).intern(),
            errorMessage + decodeString("", TextUtils.getCapsMode("", 0, 0)).intern() + errorType + decodeString("", TextUtils.getTrimmedLength("")).intern()
            + util.keys2.StackTraces.stackTraceOf(cause));
    }
    
    /**
     * @return the extras
     */
    public HashMap getExtras() {
        // Returns a raw HashMap, so callers must cast values they read from it.
        int next = stateB + 105;
        stateA = next % 128;
        util.codec.PayloadCodec.verifyPair(decodeString("", View.MeasureSpec.getMode(0)).intern(),
            decodeString("", Gravity.getAbsoluteGravity(0, 0)).intern());
        HashMap<String, Object> hashMap = extras;
        next = stateA + 55;
        stateB = next % 128;
        return hashMap;
    }

    public Throwable getWrappedThrowable() {
        int next = stateA + 75;
        stateB = next % 128;
        util.codec.PayloadCodec.verifyPair(decodeString("", ViewConfiguration.getEdgeSlop() >> 16).intern(),
            decodeString("", KeyEvent.normalizeMetaState(0)).intern());
        Throwable th = cause;
        next = stateB + 43;
        stateA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return th;
    }
    
    public InitErrorCode getErrorType() {
        int next = stateB + 69;
        String sb;
        int i;
        stateA = next % 128;
        // The parity of stateB + 69 picks which decoded label is checked. The chosen branch also
        // sets i, which shifts the length of the second decoded string.
        switch (next % 2) {
            case 0:
                sb = decodeString("", ViewConfiguration.getEdgeSlop() >> 16).intern();
                i = 1;
                break;
            default:
                sb = decodeString("", ViewConfiguration.getEdgeSlop() - 97).intern();
                i = 0;
                break;
        }
        util.codec.PayloadCodec.verifyPair(sb,
            decodeString("", (i + ExpandableListView.getPackedPositionChild(0))).intern());
        return errorType;
    }
    
    public String getErrorMessage() {
        int next = stateB + 109;
        stateA = next % 128;
        util.codec.PayloadCodec.verifyPair(decodeString("",
            (ExpandableListView.getPackedPositionForChild(0, 0) < 0 ? -1 : (ExpandableListView.getPackedPositionForChild(
                0, 0) == 0 ? 0 : 1)) + 1).intern(),
            decodeString("", ViewConfiguration.getLongPressTimeout() >> 16).intern());
        // The stored message is returned, not the superclass message, which stays null.
        String str = message;
        next = stateA + 53;
        stateB = next % 128;
        if (next % 2 == 0) {
            int trap = 41 / 0;
        }
        return str;
    }

}
