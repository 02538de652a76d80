/*
 * Builds Response2 values, each one a DefaultResult, for data, message, error-code and exception
 * cases. Each factory uses either a fixed status number or one taken from an ErrorCode2 or an
 * exception. Factories that are not given a message decode one with decodeString. decodeString
 * runs Crypto.prepare on the chars and then XORs them with KEY, all under Crypto.lock, because
 * Crypto's index and offset are shared static fields. Each factory also steps the counters seqC
 * and seqD, keeping them in 0..127 by modulo 128.
 */
package util.results;

import android.os.Process;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.welrotec.mfs.mwsdk.exception.InternalComponentException;

import java.util.HashMap;

import util.callback.Response2;
import util.cipher.Crypto;
import util.codes2.ByteUtils;
import util.errors.ErrorCode2;
import util.keys2.ResultKeys;
import util.impl.DefaultResult;

public abstract class ResultFactory
{
    public static int seqC;
    public static int seqD = 1;

    /**
     * decodeString multiplies KEY by each char's offset, and only the low 16 bits of each product
     * reach the char.
     */
    public static long KEY = 3829132715172349129L;

    // The first four decoded chars are a seed that is XORed with KEY into the rest.
    public static String decodeString(String encoded, int mode)
    {
        char[] chars = encoded != null
                ? encoded.toCharArray()
                : null;

        synchronized (Crypto.lock)
        {
            chars = Crypto.prepare(KEY, chars, mode);

            // For index 6 the offset is 2, and the char is XORed with chars[2] and the low 16 bits
            // of KEY * 2. Chars 0 to 3 are not written by the loop, so every later char is mixed
            // with the same four seed chars.
            for (Crypto.index = 4; Crypto.index < chars.length; Crypto.index++) {
                Crypto.offset = Crypto.index - 4;
                chars[Crypto.index] = (char)(chars[Crypto.index] ^ chars[Crypto.index % 4] ^ KEY * Crypto.offset);
            }

            // prepare must return at least four chars; fewer would give a negative count and make
            // the String constructor throw.
            return new String(chars, 4, chars.length - 4);
        }
    }

    public static Response2 create() {
        Response2 result = new DefaultResult(
                decodeString("", 1 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(),
                2001
        );

        int state = seqD + 91;
        seqC = state % 128;
        if (state % 2 != 0) {
            int useless = 29 / 0;
        }
        return result;
    }

    /**
     * The byte is widened with sign extension before the OR. Code 5 gives 0x2405 (9221), but code
     * -1 stays -1 because all its high bits are already set. The same status goes into the map
     * under ResultKeys.CODE and into the result.
     */
    public static Response2 create(byte code) {
        HashMap map = new HashMap<>();
        int status = code | 0x2400;
        map.put(ResultKeys.CODE, ByteUtils.formatInt(status));

        Response2 result = new DefaultResult(
                null,
                false,
                decodeString("", 1 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern(),
                status,
                map
        );

        int state = seqC + 125;
        seqD = state % 128;
        return result;
    }

    public static Response2 create(Object data) {
        Response2 result = new DefaultResult(
                data,
                false,
                decodeString("", 1 - (Process.myPid() >> 22)).intern(),
                1016
        );

        int state = seqD + 83;
        seqC = state % 128;
        return result;
    }

    /**
     * Unlike the other factories, this one passes true as the flag and gives no message and no
     * status.
     */
    public static Response2 createFor(Object data) {
        Response2 result = new DefaultResult(data, true, null);

        int state = seqC + 51;
        seqD = state % 128;
        if (state % 2 == 0) {
            int useless = 89 / 0;
        }
        return result;
    }

    /**
     * Status -1 here, while the other factories with fixed numbers use 1009 to 1017 or 2001.
     */
    public static Response2 success(Object data, String message) {
        Response2 result = new DefaultResult(data, false, message, -1);

        int state = seqC + 59;
        seqD = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return result;
    }

    public static Response2 createForNull(String message) {
        Response2 result = new DefaultResult(null, false, message, 1010);

        int state = seqC + 59;
        seqD = state % 128;
        return result;
    }

    /**
     * Shares status 1011 with fromException but keeps the caller's data and message.
     */
    public static Response2 createForErrorMessage(Object data, String message) {
        Response2 result = new DefaultResult(data, false, message, 1011);

        int state = seqC + 85;
        seqD = state % 128;
        if (state % 2 == 0) {
            int useless = 11 / 0;
        }
        return result;
    }

    public static Response2 createWithStatus1017(Object data) {
        Response2 result = new DefaultResult(
                data,
                false,
                decodeString("", -TextUtils.lastIndexOf("", '0', 0, 0)).intern(),
                1017
        );

        int state = seqD + 49;
        seqC = state % 128;
        return result;
    }

    public static Response2 createForErrorCode(ErrorCode2 code, String message) {
        Response2 result = new DefaultResult(null, false, message, code.getCode());

        int state = seqC + 69;
        seqD = state % 128;
        return result;
    }

    /**
     * Takes the caller's map as given, while create(byte) builds its own map.
     */
    public static Response2 create(ErrorCode2 code, String message, HashMap map) {
        Response2 result = new DefaultResult(null, false, message, code.getCode(), map);

        int state = seqD + 29;
        seqC = state % 128;
        if (state % 2 != 0) {
            int useless = 17 / 0;
        }
        return result;
    }

    /**
     * Unlike create(Exception), this does not check the exception's type and always uses 1011. A
     * null e throws NullPointerException on getMessage.
     */
    public static Response2 fromException(Exception e) {
        Response2 result = new DefaultResult(e.getMessage(), 1011);

        int state = seqC + 47;
        seqD = state % 128;
        return result;
    }

    public static Response2 fromTaskResult(Object data, String message) {
        Response2 result = new DefaultResult(data, false, message, 1012);

        int state = seqD + 71;
        seqC = state % 128;
        return result;
    }

    /**
     * Builds the same result as createForErrorCode; the only difference is which counter is
     * stepped.
     */
    public static Response2 createForError(ErrorCode2 code, String message) {
        Response2 result = new DefaultResult(null, false, message, code.getCode());

        int state = seqD + 17;
        seqC = state % 128;
        return result;
    }

    public static Response2 create(Exception e) {
        int state = seqC + 35;
        seqD = state % 128;

        if (state % 2 == 0) {
            int useless = 19 / 0;
        }

        // An InternalComponentException supplies its own status through a(), and any other
        // exception maps to 1009. Both cases keep the exception's message.
        if (!(e instanceof InternalComponentException)) {
            return new DefaultResult(e.getMessage(), 1009);
        }

        int errorCode = ((InternalComponentException) e).a();
        Response2 result = new DefaultResult(e.getMessage(), errorCode);

        state = seqC + 53;
        seqD = state % 128;
        return result;
    }
}
