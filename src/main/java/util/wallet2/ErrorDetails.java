/*
 * Final-field error record holding a WseError, a numeric code, a retry-after value, a message, a
 * details map and a cause, each returned by a getter. Both constructors and every getter first
 * build strings with decodeText and hand them to PayloadCodec checks; the getters then return the
 * stored field unchanged. decodeText reads its input from last element to first and maps each
 * element through the shared static charTable. The static branchCounter and branchToggle are
 * shared by all instances, so the decode arguments a getter picks depend on earlier getter calls
 * on any instance.
 */
package util.wallet2;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;

import java.util.Map;

import util.codec.PayloadCodec;
import util.decoding.DecodeState;
import util.keys2.StackTraces;

public class ErrorDetails {
    /**
     * Subtracted from every table lookup in decodeText; it is public and mutable, so changing it
     * changes every later decode.
     */
    public static int charBase = 144;
    // Counters advanced on each call to vary the control flow
    public static int branchCounter = 0;
    /**
     * Each getter writes one counter from the other plus a constant modulo 128, so both stay in
     * 0..127.
     */
    public static int branchToggle = 1;
    /**
     * decodeText indexes this table with each input element shifted by limit; every computed index
     * must fall inside the table or the lookup throws.
     */
    public static char[] charTable = {};
    /**
     * Checked first in decodeText: while true, only the bytes of fallback are decoded and primary
     * and keys are ignored; useChars matters only when this is false.
     */
    public static boolean useBytes = true;
    public static boolean useChars = true;
    public final WseError code;
    public final int errorCode;
    public final String message;
    public final int retryAfter;
    public final Map<String, Object> details;
    public final Throwable cause;

    /**
     * Constructor
     *
     * @param code       error code
     * @param errorCode  numeric error code
     * @param retryAfter retry after
     * @param message    error message
     * @param details    error details - map key-value
     */
    public ErrorDetails(WseError code, int errorCode, int retryAfter, String message, Map<String,
            Object> details) {
        // Delegates with a null cause, so the text given to verifyString is message followed by
        // StackTraces.format(null).
        this(code, errorCode, retryAfter, message, null, details);
    }

    public ErrorDetails(WseError code, int errorCode, int retryAfter, String message,
                        Throwable cause, Map<String, Object> details) {
        // The checks run before any field is assigned, so if a decode or PayloadCodec call throws,
        // construction fails and no partly set object is returned. The ternary is the sign of the
        // CPU time: positive gives limit 127, zero 126, negative 125.
        long cpuTime = android.os.Process.getElapsedCpuTime();
        PayloadCodec.verifyPair(decodeText(null, (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 126, null,
                        "").intern(),
                decodeText(null, 126 - TextUtils.lastIndexOf("", '0', 0, 0), null, "").intern());
        long realtime = SystemClock.elapsedRealtime();
        // String concatenation turns a null message into the text "null" rather than throwing.
        PayloadCodec.verifyString(decodeText(null, (realtime < 0L ? -1 : realtime == 0L ? 0 : 1) + 126, null,
                "").intern(), message + StackTraces.format(cause));
        this.code = code;
        this.errorCode = errorCode;
        this.retryAfter = retryAfter;
        this.message = message;
        this.cause = cause;
        this.details = details;
    }

    // Maps the input read in reverse order through the character table
    public static String decodeText(int[] keys, int limit, String primary, String fallback) {
        try {
            // Both inputs are converted up front even though only one branch reads them; any
            // failure here reaches the catch below.
            byte[] bytes = fallback != null ? fallback.getBytes("") : null;
            char[] chars = primary != null ? primary.toCharArray() : null;
            String result;
            // The loop index and length live in DecodeState fields, so holding its lock keeps
            // concurrent decodes from advancing each other's counter.
            synchronized (DecodeState.lock) {
                char[] tableData = charTable;
                int base = charBase;
                if (useBytes) {
                    char[] decoded = new char[DecodeState.length = bytes.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        // Example: three input bytes and limit 127 give decoded[0] =
                        // table[bytes[2] + 127] - charBase and decoded[2] = table[bytes[0] + 127]
                        // - charBase, so the output order is the input reversed.
                        decoded[DecodeState.index] = (char) (tableData[bytes[DecodeState.length - 1
                                - DecodeState.index] + limit] - base);
                        DecodeState.index++;
                    }
                    return new String(decoded);
                }
                if (useChars) {
                    char[] decoded = new char[DecodeState.length = chars.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        // Unlike the bytes branch, this branch and the keys branch below subtract
                        // limit from each element before the lookup.
                        decoded[DecodeState.index] = (char) (tableData[chars[DecodeState.length - 1
                                - DecodeState.index] - limit] - base);
                        DecodeState.index++;
                    }
                    return new String(decoded);
                }
                char[] decoded = new char[DecodeState.length = keys.length];
                DecodeState.index = 0;
                while (DecodeState.index < DecodeState.length) {
                    decoded[DecodeState.index] = (char) (tableData[keys[DecodeState.length - 1
                            - DecodeState.index] - limit] - base);
                    DecodeState.index++;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable thrown) {
            // rethrow never returns; throwing its result lets the method end here without a
            // return.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns error code {@link WseError}
     *
     * @return error code
     */
    public WseError getCode() {
        // Example: branchToggle 1 gives branchCounter 38, which is even, so the else branch runs
        // with limit sign+126 and nextIndex 127 minus the shifted fling velocity.
        branchCounter = (branchToggle + 37) % 128;
        String tag;
        int nextIndex;
        if ((branchToggle + 37) % 2 != 0) {
            long nanos = SystemClock.elapsedRealtimeNanos();
            tag = decodeText(null, (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) * 102, null, "").intern();
            nextIndex = (ViewConfiguration.getMinimumFlingVelocity() >>> 5) + 62;
        } else {
            long nanos = SystemClock.elapsedRealtimeNanos();
            tag = decodeText(null, (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 126, null, "").intern();
            nextIndex = 127 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        }
        PayloadCodec.verifyPair(tag, decodeText(null, nextIndex, null, "").intern());
        return code;
    }

    /**
     * Returns error code
     *
     * @return error code
     */
    public int getErrorCode() {
        // No branch here; starting from branchCounter 0, branchToggle becomes 69 and branchCounter
        // then becomes (69 + 55) % 128 = 124.
        branchToggle = (branchCounter + 69) % 128;
        PayloadCodec.verifyPair(decodeText(null, TextUtils.getOffsetAfter("", 0) + 127, null, "").intern(),
                decodeText(null, Gravity.getAbsoluteGravity(0, 0) + 127, null, "").intern());
        int result = errorCode;
        branchCounter = (branchToggle + 55) % 128;
        return result;
    }

    /**
     * Returns error message
     *
     * @return error message
     */
    public String getMessage() {
        // Example: branchToggle 1 gives 28, which is even, so the else branch computes both limits
        // from right-shifted fling velocities.
        branchCounter = (branchToggle + 27) % 128;
        String tag;
        int nextIndex;
        if ((branchToggle + 27) % 2 != 0) {
            tag = decodeText(null, ViewConfiguration.getMaximumFlingVelocity() / 111 + 118, null, "")
                    .intern();
            nextIndex = 23 << (ViewConfiguration.getMinimumFlingVelocity() >> 8);
        } else {
            tag = decodeText(null, 127 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), null, "")
                    .intern();
            nextIndex = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127;
        }
        PayloadCodec.verifyPair(tag, decodeText(null, nextIndex, null, "").intern());
        return message;
    }

    /**
     * Returns the retry after value
     *
     * @return retry after value
     */
    public int getRetryAfter() {
        // Example: branchCounter 0 gives 59, which is odd, so the else branch runs; the even
        // branch instead compares CPU time with 1 and adds 170.
        branchToggle = (branchCounter + 59) % 128;
        String tag;
        int nextIndex;
        if ((branchCounter + 59) % 2 == 0) {
            long cpuTime = android.os.Process.getElapsedCpuTime();
            tag = decodeText(null, (cpuTime < 1L ? -1 : cpuTime == 1L ? 0 : 1) + 170, null, "").intern();
            nextIndex = 124 - TextUtils.indexOf("", '3', 0);
        } else {
            long cpuTime = android.os.Process.getElapsedCpuTime();
            tag = decodeText(null, 128 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1), null, "").intern();
            nextIndex = 126 - TextUtils.indexOf("", '0', 0);
        }
        PayloadCodec.verifyPair(tag, decodeText(null, nextIndex, null, "").intern());
        return retryAfter;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so a checked exception passes through unwrapped and
        // keeps its own type.
        throw (T) thrown;
    }
}
