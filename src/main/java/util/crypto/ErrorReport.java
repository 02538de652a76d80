/*
 * Carries an error code, message, cause and detail map behind the InitError interface, and writes
 * an error log entry as soon as an instance is built. The two shorter constructors delegate to the
 * four-argument one with a new empty HashMap; the two-argument one also passes a null cause. Log
 * tags and texts are produced at run time by decode, which deciphers character pairs under
 * PairCipherState.lock using the four static key characters. Both getters log a debug line and set
 * callCount from callBase before reading their field.
 */
package util.crypto;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.HashMap;

import util.cipher.PairCipherState;
import util.keys2.StackTraces;
import util.logging.SdkLog;
import util.sdkinit.InitError;

/**
 * An error report.
 */
public final class ErrorReport
    implements InitError
{
    /**
     * Keys 2 and 3 enter the update of each pair's second character in decode, and keys 0 and 1
     * the update of its first. These fields are public and non-final, so changing them alters
     * every decoded string.
     */
    public static char cipherKey0 = '\udf09';
    public static char cipherKey1 = '\u72c7';
    public static char cipherKey2 = '\ue24b';
    public static char cipherKey3 = '\u3f52';
    public static int  callCount   = 0;
    public static int  callBase    = 1;
    public HashMap     details;
    public Object      errorCode   = null;
    public String      message     = null;
    public Throwable   cause;

    public ErrorReport(Object errorCode,
                       String message,
                       Throwable cause,
                       HashMap details)
    {
        super();
        new HashMap<>();
        this.errorCode = errorCode;
        this.message = message;
        this.cause = cause;
        this.details = details;

        // The logged text joins the message, a decoded separator, the error code, a second decoded
        // piece, and the stack trace formatted from cause as passed in.
        SdkLog.error(decode("", 4 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(),
                     message + decode("", (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1).intern() + errorCode
                     + decode("", KeyEvent.normalizeMetaState(0) + 1).intern() + StackTraces.format(cause));
    }




    /**
     * @see #ErrorReport(Object, String, Throwable, HashMap)
     */
    public ErrorReport(Object errorCode,
                       String message,
                       Throwable cause)
    {
        this(errorCode, message, cause, new HashMap());
    }








    /**
     * @see #ErrorReport(Object, String, Throwable, HashMap)
     */
    public ErrorReport(Object errorCode, String message)
    {
        this(errorCode, message, null, new HashMap());
    }








    /**
     * Decrypts the string two characters at a time with 16 rounds of a TEA-style cipher.
     */
    public static String decode(String s, int length)
    {
        // Each loop step reads two characters, so the input is expected to hold an even count.
        // length, which must be at most the input length, sets how many deciphered characters form
        // the result. The shared index is reset and advanced under the lock, so concurrent calls
        // cannot interleave their cursors.
        char[] input = s != null ? s.toCharArray() : null;
        synchronized (PairCipherState.lock)
        {
            char[] output = new char[input.length];
            PairCipherState.index = 0;
            char[] pair = new char[2];
            while (true)
            {
                int index = PairCipherState.index;
                if (index >= input.length)
                {
                    return new String(output, 0, length);
                }
                pair[0] = input[index];
                index++;
                pair[1] = input[index];
                // Sixteen rounds undo one pair. sum starts at 58224 and drops by 40503 per round.
                // Each round first recovers the second character from the first using keys 2 and
                // 3, then recovers the first from that result using keys 0 and 1. The char casts
                // keep each stored half within 16 bits.
                int sum = 58224;
                for (int round = 0; round < 16; round++)
                {
                    char second = pair[1];
                    char first = pair[0];
                    char decoded = (char) (second - (first + sum ^ (first << 4) + cipherKey2 ^ (first >>> 5) + cipherKey3));
                    pair[1] = decoded;
                    int mixed = decoded + sum ^ (decoded << 4) + cipherKey0;
                    pair[0] = (char) (first - ((decoded >>> 5) + cipherKey1 ^ mixed));
                    sum -= 40503;
                }
                int position = PairCipherState.index;
                output[position] = pair[0];
                output[position + 1] = pair[1];
                PairCipherState.index = position + 2;
            }
        }
    }








    @Override
    public String getMessage()
    {
        // With callBase at 1, value is 100, so callCount becomes 100 and the else branch is
        // chosen.
        int value = callBase + 99;
        callCount = value % 128;
        String tag;
        int length;
        if (value % 2 != 0)
        {
            tag = decode("", ViewConfiguration.getScrollBarSize() - 16).intern();
            length = 90 >>> TextUtils.indexOf("", '\u001c', 1, 0);
        }
        else
        {
            tag = decode("", 4 - (ViewConfiguration.getScrollBarSize() >> 8)).intern();
            length = TextUtils.indexOf("", '0', 0, 0) + 7;
        }
        SdkLog.debug(tag, decode("", length).intern());

        return message;
    }








    @Override
    public Object getErrorCode()
    {
        // callBase 1 gives 98 here. Below, next is 20, which is even, so code is returned.
        int value = callBase + 97;
        callCount = value % 128;
        int parity = value % 2;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        SdkLog.debug(decode("",
                            4 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern(),
                     decode("", (ViewConfiguration.getPressedStateDuration() >> 16) + 6)
                     .intern());
        Object code = errorCode;
        int next = callBase + 19;
        callCount = next % 128;
        if (next % 2 != 0)
        {
            throw null;
        }

        return code;
    }
}
