/*
 * Checked exception carrying a WseError type, a status code, an error number, a message, an
 * optional cause and a map of extra details, all fixed at construction. Both constructors end in
 * the six-argument one, which logs a debug entry and an error entry with the message and the
 * cause's stack trace before storing the fields. Each getter logs a debug pair of decoded strings
 * and advances the shared sessionCount and recordIndex counters before returning its field.
 * decryptText xors the payload with a key stream generated from four-slot key and data arrays,
 * using StreamDecoderState as shared scratch space under its lock.
 */
package com.welrotec.mfs.mwsdk.provisioning.exception;

import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.HashMap;
import java.util.Map;

import util.wallet2.WseError;
import util.keys2.StackTraces;
import util.logging.SdkLog;
import util.strings.StreamDecoderState;

/**
 * Exception occurs in Wallet Secure Enrollment.
 *
 */
public class WalletSecureEnrollmentException extends Exception {
    /**
     * This and recordIndex are static counters shared by all instances. Each update takes a
     * positive sum modulo 128, so both stay between 0 and 127.
     */
    public static int sessionCount;
    /**
     * XORed into every decryptText output character together with cipherKey and cipherSalt. Only
     * the low 16 bits of seedValue and cipherKey count after the char cast.
     */
    public static long seedValue;
    public static char cipherSalt;
    public static int recordIndex = 1;
    public static int cipherKey = -258382403;
    private final WseError errorType;
    private final int statusCode;
    private final int errorNumber;
    /**
     * The message and cause are kept here, because the constructor passes neither to Throwable.
     */
    private final String message;
    private final Throwable cause;
    /**
     * Never null after construction, because a null argument becomes an empty HashMap.
     */
    private final Map<String, String> extras;

    // Decodes an obfuscated string with a key stream built from the key and data seeds.
    public static String decryptText(String dataText, int offset, char keyChar, String keyText, String payloadText) {
        char seedChar = keyChar;
        int index;
        int nextIndex;
        // All three texts must be non-null. keyText and dataText need at least four characters,
        // because the slots used run from 0 to 3.
        char[] payloadChars = (payloadText != null) ? payloadText.toCharArray() : (char[]) null;
        char[] keyChars = (keyText != null) ? keyText.toCharArray() : (char[]) null;
        char[] dataChars = (dataText != null) ? dataText.toCharArray() : (char[]) null;

        synchronized (StreamDecoderState.lock) {
            // These are working copies, so the caller's strings are untouched. The loop mutates
            // only these copies.
            char[] keyState = (char[]) keyChars.clone();
            char[] dataState = (char[]) dataChars.clone();

            // keyChar is mixed into the first key slot and offset is added to the third data slot,
            // so the same texts give different streams for a different keyChar or offset.
            keyState[0] = (char) (keyChars[0] ^ seedChar);
            dataState[2] = (char) (dataChars[2] + (char) offset);
            int length = payloadChars.length;
            char[] result = new char[length];

            StreamDecoderState.position = 0;
            while (StreamDecoderState.position < length) {
                // The slots rotate with position. Position 0 reads data slot 2 and writes slot 3;
                // position 1 reads slot 3 and writes slot 0.
                index = (StreamDecoderState.position + 2) % 4;
                nextIndex = (StreamDecoderState.position + 3) % 4;

                // The sum modulo 65535 becomes the next key and the quotient on the next line
                // becomes the carry. The low part uses key slot position % 4, while the carry uses
                // key slot nextIndex.
                StreamDecoderState.nextKey = (char) ((dataState[index] + keyState[StreamDecoderState.position % 4] * 32718) % 65535);
                dataState[nextIndex] = (char) ((dataState[index] + keyState[nextIndex] * 32718) / 65535);
                // This must follow the carry line, which still needs the old key in this slot.
                keyState[nextIndex] = (char) (StreamDecoderState.nextKey);

                // The output has one character per payload character, each xored with the new key
                // and the three static values.
                result[StreamDecoderState.position] = (char) (keyState[nextIndex] ^ payloadChars[StreamDecoderState.position] ^ (char) seedValue ^ (char) cipherKey ^ (char) (cipherSalt));

                StreamDecoderState.position++;
            }

            return new String(result);
        }
    }

    /**
     * Get error number.
     *
     * @return the error number
     */
    public int getErrorNumber() {
        // sessionCount plus 87, modulo 128, sets recordIndex; starting from 0 this gives 87.
        int state = WalletSecureEnrollmentException.sessionCount + 87;
        WalletSecureEnrollmentException.recordIndex = state % 128;
        int parity = state % 2;

        // Color.red(0) is 0, so offset is 0 and keyChar is 29415.
        String key = decryptText("", Color.red(0), (char) (Color.red(0) + 29415), "", "").intern();
        String value = decryptText("", -1261864879 - (ViewConfiguration.getFadingEdgeLength() >> 16), (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), "", "").intern();
        // A decoded key and value are logged at debug level on every call.
        SdkLog.debug(key, value);

        int errorNumber = this.errorNumber;
        // recordIndex plus 93, modulo 128, sets sessionCount; from 87 this gives 180 % 128 = 52.
        int nextState = WalletSecureEnrollmentException.recordIndex + 93;
        WalletSecureEnrollmentException.sessionCount = nextState % 128;
        if (nextState % 2 != 0) {
            try {
                throw null;
            } catch (final Throwable throwable) {
                throw throwable;
            }
        }
        return errorNumber;
    }

    /**
     * Get error message.
     *
     * @return the error message
     */
    public String getErrorMessage() {
        // Both updates in this getter write recordIndex from sessionCount, so sessionCount is left
        // unchanged.
        int state = WalletSecureEnrollmentException.sessionCount + 105;
        WalletSecureEnrollmentException.recordIndex = state % 128;
        int parity = state % 2;

        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // convertQuartSecToDecDegrees(0) is 0.0, so offset is the sign 0.
        String key = decryptText("", degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1, (char) (29415 - (ViewConfiguration.getWindowTouchSlop() >> 8)), "", "").intern();
        int group = ExpandableListView.getPackedPositionGroup(0L);
        float friction = ViewConfiguration.getScrollFriction();
        // getScrollFriction is positive, so keyChar is 1 - 1 = 0.
        String value = decryptText("", group, (char) (1 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1)), "", "").intern();
        SdkLog.debug(key, value);

        String message = this.message;
        int nextState = WalletSecureEnrollmentException.sessionCount + 77;
        WalletSecureEnrollmentException.recordIndex = nextState % 128;
        int nextParity = nextState % 2;
        return message;
    }

    /**
     * Get status code associated with error message.
     *
     * @return status code
     */
    public int getStatusCode() {
        // Same counter pattern as getErrorNumber, with steps 43 and 73.
        int state = WalletSecureEnrollmentException.sessionCount + 43;
        WalletSecureEnrollmentException.recordIndex = state % 128;
        int parity = state % 2;

        // makeMeasureSpec(0, 0) is 0, so offset is 0.
        String key = decryptText("", View.MeasureSpec.makeMeasureSpec(0, 0), (char) (29415 - TextUtils.indexOf("", "")), "", "").intern();
        String value = decryptText("", TextUtils.getCapsMode("", 0, 0) + 808232960, (char) View.getDefaultSize(0, 0), "", "").intern();
        SdkLog.debug(key, value);

        int statusCode = this.statusCode;
        int nextState = WalletSecureEnrollmentException.recordIndex + 73;
        WalletSecureEnrollmentException.sessionCount = nextState % 128;
        if (nextState % 2 != 0) {
            int fault = 23 / 0;
            return statusCode;
        }
        return statusCode;
    }

    /**
     * Get error type.
     *
     * @return error type
     */
    public WseError getErrorType() {
        // sessionCount is written first, from recordIndex; recordIndex is then written from the
        // new sessionCount.
        int state = WalletSecureEnrollmentException.recordIndex + 65;
        WalletSecureEnrollmentException.sessionCount = state % 128;
        int parity = state % 2;

        String key = decryptText("", View.MeasureSpec.makeMeasureSpec(0, 0), (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 29415), "", "").intern();
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        String value = decryptText("", -918040574 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), (char) TextUtils.indexOf("", "", 0), "", "").intern();
        SdkLog.debug(key, value);

        WseError errorType = this.errorType;
        int nextState = WalletSecureEnrollmentException.sessionCount + 105;
        WalletSecureEnrollmentException.recordIndex = nextState % 128;
        int nextParity = nextState % 2;
        return errorType;
    }

    /**
     * Get map of extras.
     *
     * @return additional details
     */
    public Map<String, String> getExtras() {
        // As in getErrorMessage, only recordIndex changes here, with steps 41 and 77.
        int state = WalletSecureEnrollmentException.sessionCount + 41;
        WalletSecureEnrollmentException.recordIndex = state % 128;
        int parity = state % 2;

        String key = decryptText("", ViewConfiguration.getKeyRepeatDelay() >> 16, (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 29415), "", "").intern();
        String value = decryptText("", -1099957184 - (ViewConfiguration.getLongPressTimeout() >> 16), (char) Color.blue(0), "", "").intern();
        SdkLog.debug(key, value);

        Map<String, String> extras = this.extras;
        int nextState = WalletSecureEnrollmentException.sessionCount + 77;
        WalletSecureEnrollmentException.recordIndex = nextState % 128;
        int nextParity = nextState % 2;
        // The stored map itself is returned, so changes made through it show up in later calls.
        return extras;
    }

    /**
     * Constructor of {@link WalletSecureEnrollmentException} that takes all necessary arguments for the exception.
     *
     * @param type       : Error type
     * @param statusCode : Status code
     * @param errorNum   : Error code
     * @param message    : Error message
     * @param extras     : Details
     */
    public WalletSecureEnrollmentException(WseError type, int statusCode, int errorNum,
                                           String message, Map<String, String> extras) {
        // Delegates with a null throwable, which the six-argument constructor passes to
        // StackTraces.stackTraceOf.
        this(type, statusCode, errorNum, message, null, extras);
    }

    /**
     * Constructor of {@link WalletSecureEnrollmentException} that takes all necessary arguments for the exception.
     *
     * @param type       : Stores the error type
     * @param statusCode : Stores the status code
     * @param errorNum   : Stores the error code
     * @param message    : Stores the error message
     * @param throwable  : Stores the related Throwable object
     * @param extras     : Map of extras
     */
    public WalletSecureEnrollmentException(WseError type, int statusCode, int errorNum,
                                           String message, Throwable throwable, Map<String, String> extras) {
        // The implicit super() leaves Throwable's own message and cause unset. getErrorMessage and
        // the private cause field hold them instead.
        long time = SystemClock.elapsedRealtimeNanos();
        // getMirror('0') returns '0', which is 48, so keyChar is 48 + 29367 = 29415.
        String key = decryptText("", ((time < 0) ? -1 : ((time == 0) ? 0 : 1)) - 1, (char) (AndroidCharacter.getMirror('0') + 29367), "", "").intern();

        long value = ExpandableListView.getPackedPositionForGroup(0);
        SdkLog.debug(key, decryptText("", (value < 0) ? -1 : ((value == 0) ? 0 : 1), (char) (40073 - TextUtils.getOffsetBefore("", 0)), "", "").intern());
        // 48 minus getMirror('0') is 0. The error text joins the message with the cause's stack
        // trace, and a null message appears as "null" through string concatenation.
        SdkLog.error(decryptText("", 48 - AndroidCharacter.getMirror('0'), (char) ((ViewConfiguration.getTouchSlop() >> 8) + 8107), "", "").intern(), message + StackTraces.stackTraceOf(throwable));
        this.errorType = type;
        this.statusCode = statusCode;
        this.errorNumber = errorNum;
        this.message = message;
        this.cause = throwable;
        // A null map becomes a fresh empty HashMap, while a non-null map is kept by reference.
        this.extras = (extras == null)
                ? new HashMap<String, String>()
                : extras;
    }

}
