/*
 * Builds the static nameBytes value during class initialization. It decodes a class name from
 * cipherBytes, reads two static String fields of that class through reflection, joins them, and
 * encodes the result with a charset name produced by decrypt. initTables and initCipherBytes must
 * run first, because decodeBytes reads cipherBytes, and decrypt reads alphabet, shift and the use
 * flags. decodeChars and decrypt keep their loop state in the static DecodeState fields and run
 * under DecodeState.lock. Every method also advances the shared branchSeed and branchState
 * counters.
 */
package util.secret;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;

import java.io.UnsupportedEncodingException;

import util.decoding.DecodeState;

/** Builds {@link #nameBytes} from static string fields of a class looked up by a decoded name. */
public abstract class ProcessInfo
{
    /**
     * Table that decodeBytes reads, one byte per step, to lower its running value.
     */
    public static byte[] cipherBytes = null;
    public static int key = 0;
    /**
     * Source chars for decodeChars, which XORs each one with xorKey and the caller's initial
     * value.
     */
    public static char[] charTable;
    public static long xorKey;
    /**
     * Lookup table for decrypt; shift is subtracted from each char looked up.
     */
    public static char[] alphabet;
    public static int shift;
    /**
     * useBytes is checked before useChars in decrypt, so when both are true the byte source is
     * used.
     */
    public static boolean useChars;
    public static boolean useBytes;

    // state for the branch checks in the methods below
    public static int branchSeed;

    public static final String className;

    public static final byte[] nameBytes;

    public static int branchState;

    static
    {
        branchState = 1;
        // This order is required: the tables and cipher bytes must be set before buildNameBytes
        // decodes anything from them.
        initTables();
        initCipherBytes();
        className = ProcessInfo.class.getName();
        nameBytes = buildNameBytes();
        int state = branchSeed + 109;
        branchState = state % 128;
    }

    public static byte[] buildNameBytes()
    {
        try
        {
            StringBuilder sym;

            sym = new StringBuilder();

            byte[] table = cipherBytes;
            // readSuffixField decodes the same class name from the same three table entries.
            Class<?> k = Class.forName(decodeBytes(
                         (byte) table[26], (byte) -table[10], (byte) table[43]));
            byte first = (byte) table[53];
            byte second = (byte) table[12];
            // The field name comes from table[53], table[12], and table[12] with bits 0xc set.
            String   s = (String) k.getField(decodeBytes(
                         first, second, (byte) (second | 0xc))).get(null);
            // A null field value adds nothing to the builder.
            if (s != null)
            {
                int state = branchSeed + 31;
                branchState = state % 128;
                if (state % 2 == 0)
                {
                    sym.append(s);
                    int fault = 96 / 0;
                }
                else
                    sym.append(s);
            }

            // The second part is appended after the first. readSuffixField returns null when the
            // reflection lookup fails, and in that case only the first part is kept.
            s = readSuffixField();
            if (s != null)
            {
                int state = branchSeed + 47;
                branchState = state % 128;
                sym.append(s);
            }

            try
            {
                return sym.toString().getBytes(decrypt(null, (android.os.Process.myPid() >> 22) + 127, null,
                        "").intern());
            }
            catch (UnsupportedEncodingException e)
            {
                // An unsupported charset name is rethrown as IllegalStateException, with a message
                // built by decodeChars.
                throw new IllegalStateException(decodeChars((char) TextUtils.getCapsMode("", 0, 0),
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 177,
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 28).intern());
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    public static void initCipherBytes()
    {
        int state = branchState;
        branchSeed = (state + 83) % 128;
        cipherBytes = new byte[]{};
        key = 176;
        branchSeed = (state + 123) % 128;
    }

    /** Builds a string from a running value that is lowered by the cipher bytes at each step. */
    public static String decodeBytes (short start, int size, int seed)
    {
        // Each unit of start or size covers five table positions. For example, size 1 gives last =
        // 15, so 16 bytes are written.
        int index = start * 5 + 4;
        // For example, seed 2 starts the value at 100; if the next table byte is 1, the value
        // after that is 100 - 1 - 3 = 96.
        int value = 106 - seed * 3;
        int last = size * 5 + 10;
        byte[] table = cipherBytes;
        byte[] curVal = new byte[last + 1];
        int pos = 0;

        if (table == null)
        {
            value = index - last - 3;
            index++;
        }

        while (true)
        {
            curVal[pos] = (byte) value;
            if (pos == last)
            {
                // The String(byte[], int) constructor builds each char as (hibyte << 8) | (b &
                // 0xff); with hibyte 0, each byte becomes a char from 0 to 255.
                String result = new String(curVal, 0);
                int state = branchState + 35;
                branchSeed = state % 128;
                if (state % 2 != 0)
                    throw null;
                return result;
            }

            byte delta = table[index];
            int state = branchSeed + 109;
            branchState = state % 128;
            index++;
            value = value - delta - 3;
            pos++;
        }
    }

    public static void outOfBand() {}

    public static String decodeChars (char initVal, int start, int count)
    {
        synchronized (DecodeState.lock)
        {
            char[] chars = new char[count];
            DecodeState.index = 0;
            while (DecodeState.index < count)
            {
                int i = DecodeState.index;
                // Only the low 16 bits of the XOR survive the cast. At i = 0 the xorKey term is
                // zero, so the char is just charTable[start] ^ initVal.
                chars[i] = (char) (charTable[start + i] ^ i * xorKey ^ initVal);
                DecodeState.index = i + 1;
            }
            return new String(chars);
        }
    }

    public static void prepare()
    {
        int state = branchSeed + 81;
        branchState = state % 128;
    }

    /** Looks chars up in the alphabet, reading the source backwards. */
    public static String decrypt (int[] codes, int offset, String chars, String bytes)
                                   throws UnsupportedEncodingException
    {
        byte[] src = bytes != null ? bytes.getBytes("") : null;
        char[] text = chars != null ? chars.toCharArray() : null;
        synchronized (DecodeState.lock)
        {
            char[] table = alphabet;
            int base = shift;

            if (useBytes)
            {
                // The length is also stored in DecodeState.length, which is shared under the lock.
                char[] res = new char[DecodeState.length = src.length];
                DecodeState.index = 0;
                while (DecodeState.index < DecodeState.length)
                {
                    int i = DecodeState.index;
                    // Input is read from last to first, so the output is reversed. Bytes are
                    // signed, so with offset 127 a byte of -5 looks up alphabet[122] before shift
                    // is subtracted.
                    res[i] = (char) (table[src[DecodeState.length - 1 - i] + offset] - base);
                    DecodeState.index = i + 1;
                }
                return new String(res);
            }

            if (useChars)
            {
                char[] res = new char[DecodeState.length = text.length];
                DecodeState.index = 0;
                while (DecodeState.index < DecodeState.length)
                {
                    int i = DecodeState.index;
                    // The char and int paths subtract offset instead of adding it.
                    res[i] = (char) (table[text[DecodeState.length - 1 - i] - offset] - base);
                    DecodeState.index = i + 1;
                }
                return new String(res);
            }

            char[] res = new char[DecodeState.length = codes.length];
            DecodeState.index = 0;
            while (DecodeState.index < DecodeState.length)
            {
                int i = DecodeState.index;
                res[i] = (char) (table[codes[DecodeState.length - 1 - i] - offset] - base);
                DecodeState.index = i + 1;
            }
            return new String(res);
        }
    }

    /**
     * Reflection failures give null, but ClassNotFoundException and UnsupportedEncodingException
     * reach the caller.
     */
    public static String readSuffixField() throws UnsupportedEncodingException, ClassNotFoundException
    {
        int state = branchSeed + 5;
        branchState = state % 128;

        String s;
        try
        {
            byte[] table = cipherBytes;
            s = (String) Class.forName(decodeBytes((byte) table[26], (byte) -table[10], (byte) table[43]))
                    .getField(decrypt(null, Gravity.getAbsoluteGravity(0, 0) + 127, null,
                    "").intern()).get(null);
        }
        catch (IllegalArgumentException | IllegalAccessException | NoSuchFieldException | SecurityException e)
        {
            return null;
        }

        state = branchState + 63;
        branchSeed = state % 128;
        if (state % 2 != 0)
        {
            int fault = 79 / 0;
        }
        return s;
    }

    /**
     * Only advances the counters: prepare updates branchState, and outOfBand has an empty body.
     */
    public static void refresh()
    {
        int state = branchSeed + 43;
        branchState = state % 128;

        prepare();
        outOfBand();

        state = branchState + 73;
        branchSeed = state % 128;
        if (state % 2 != 0)
        {
            int fault = 50 / 0;
        }
    }

    public static void initTables()
    {
        xorKey = -6033342979855888067L;
        charTable = new char[]{};
        shift = 53;
        alphabet = new char[]{};
        // With useBytes set, decrypt takes the byte path and ignores its chars and codes
        // arguments.
        useBytes = true;
        useChars = true;
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
