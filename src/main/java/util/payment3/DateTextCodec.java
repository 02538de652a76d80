/*
 * Turns one date string into another: reformatDate parses the input with a pattern built by
 * decodeText under the US locale, then formats it in the root locale on a Gregorian calendar with
 * Monday as first day and one minimal day in the first week, and drops the first three characters.
 * decodeText builds each pattern by reading its input from the last unit to the first and mapping
 * each unit through the shared charTable, moved by its shift argument and lowered by offset.
 * parseBytes runs reformatDate and parses pieces of its result. The static initializer must run
 * initTables before any decoding, since decodeText reads the table, offset and mode flags that it
 * sets.
 */
package util.payment3;

import android.view.View;
import android.view.ViewConfiguration;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import util.cipher.DecodeState;
import util.codes2.ByteUtils;

public abstract class DateTextCodec {

    /**
     * Rotating counters: methods read one, add a constant and store the sum modulo 128 in the
     * other, so both stay within 0..127 while the sums stay non-negative.
     */
    public static int state = 1;
    public static int savedState;
    public static int offset;
    public static boolean useBytes;
    static {
        initTables();
        TAG = DateTextCodec.class.getSimpleName();
        int next = savedState + 83;
        state = next % 128;
    }
    public static char[] charTable;
    public static final String TAG;
    public static boolean useString;

    public static String reformatDate(final String inputDate) {
        // With a zero size and a zero (unspecified) measure spec, View.getDefaultSize returns 0,
        // so this pattern is decoded with shift 127.
        DateFormat simpleDateFormat = new SimpleDateFormat(decodeText(null, 127 - View.getDefaultSize(0, 0), null,
                "").intern(), Locale.US);
        Date date;
        try {
            date = simpleDateFormat.parse(inputDate);
        } catch (ParseException ignored) {
            ignored.getMessage();
            return null;
        }

        int next = state + 13;
        savedState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        if (date == null) {
            return null;
        }
        Locale locale;
        // The calendar and the output formatter both use Locale.ROOT, so the output does not
        // follow the device locale; value 2 is Calendar.MONDAY.
        Calendar calendar = new GregorianCalendar(locale = Locale.ROOT);
        calendar.setFirstDayOfWeek(2);
        calendar.setMinimalDaysInFirstWeek(1);
        calendar.setTime(date);
        // For any minimum fling velocity below 65536 the right shift gives 0, so this second
        // pattern is also decoded with shift 127.
        simpleDateFormat = new SimpleDateFormat(decodeText(null, 127 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                null, "").intern(), locale);
        // Setting the calendar makes the formatter apply the Monday-first, one-day week rules to
        // any week fields in its pattern.
        simpleDateFormat.setCalendar(calendar);
        // substring(3) throws if the formatted text has fewer than three characters.
        String str = simpleDateFormat.format(date).substring(3);
        int after = savedState + 45;
        state = after % 128;
        return str;
    }

    /**
     * The flags pick one input: useBytes reads the bytes of encoded with table index byte + shift;
     * useString reads the chars of text, and the last path reads codes, both with index value -
     * shift. Each output char is the table entry minus offset. Input is read in reverse, so for
     * units {u0, u1} output char 0 comes from u1. The chosen input must be non-null.
     */
    public static String decodeText(int[] codes, int shift, String text, String encoded) {
        try {
            byte[] bytes = encoded != null ? encoded.getBytes("") : null;
            char[] chars = text != null ? text.toCharArray() : null;
            String result;
            // DecodeState.count and DecodeState.index are shared statics, so the loop runs under
            // DecodeState.lock to keep concurrent calls from mixing their counters.
            synchronized (DecodeState.lock) {
                char[] table = charTable;
                int base = offset;
                if (useBytes) {
                    char[] out = new char[DecodeState.count = bytes.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.count) {
                        int position = DecodeState.index;
                        // Bytes are signed, so a byte of -1 with shift 127 reads table index 126.
                        out[position] = (char) (table[bytes[DecodeState.count - 1 - position] + shift] - base);
                        DecodeState.index = position + 1;
                    }
                    return new String(out);
                }
                if (useString) {
                    char[] out = new char[DecodeState.count = chars.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.count) {
                        int position = DecodeState.index;
                        out[position] = (char) (table[chars[DecodeState.count - 1 - position] - shift] - base);
                        DecodeState.index = position + 1;
                    }
                    return new String(out);
                }
                char[] out = new char[DecodeState.count = codes.length];
                DecodeState.index = 0;
                while (DecodeState.index < DecodeState.count) {
                    int position = DecodeState.index;
                    out[position] = (char) (table[codes[DecodeState.count - 1 - position] - shift] - base);
                    DecodeState.index = position + 1;
                }
                result = new String(out);
            }
            return result;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * formattedDate needs at least seven characters; characters 5 and 6 are parsed before the try,
     * so a short string or non-digits there throw to the caller. Whichever branch runs, the
     * returned array is empty.
     */
    public static byte[] parseBytes(String formattedDate) {
        int next = savedState + 81;
        state = next % 128;
        byte[] bArr = {};
        // For text whose characters 5 and 6 are "12", parsedValue is 12, the value the even-step
        // branch compares with.
        int parsedValue = Integer.parseInt(formattedDate.substring(5, 7));
        try {
            String str = reformatDate(formattedDate);
            if (str != null) {
                int step = state + 109;
                savedState = step % 128;
                byte byteValue;
                byte parsedByte;
                boolean matches;
                if (step % 2 != 0) {
                    byteValue = Byte.decode(str.substring(0, 0));
                    parsedByte = Byte.parseByte(str.substring(0, 4), 28);
                    matches = parsedValue == 101;
                } else {
                    // Example: for str "10A", Byte.decode("1") is 1 and Byte.parseByte("0A", 16)
                    // is 10.
                    byteValue = Byte.decode(str.substring(0, 1));
                    parsedByte = Byte.parseByte(str.substring(1, 3), 16);
                    matches = parsedValue == 12;
                }
                if (matches) {
                    int after = state + 31;
                    savedState = after % 128;
                    if (parsedByte == 1) {
                        parsedByte = 83;
                    }
                }
                bArr = new byte[]{};
            }
        } catch (Exception ignored) {
            ignored.getMessage();
        }
        ByteUtils.trace(bArr);
        return bArr;
    }

    /**
     * decodeText tests useBytes first, so with both flags true the encoded-bytes path is the one
     * that runs.
     */
    public static void initTables() {
        offset = 125;
        charTable = new char[]{};
        useBytes = true;
        useString = true;
    }

    /**
     * The cast to a type variable is erased, so any Throwable is thrown without being declared;
     * the RuntimeException return type lets callers write throw sneakyThrow(...) to satisfy flow
     * analysis.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
