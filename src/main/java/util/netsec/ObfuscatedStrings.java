/*
 * Builds strings at run time from small static byte tables, and uses them to get the connectivity
 * service and to choose one of several strings based on random bytes passed through a scrambler
 * and a symbol mapper. The static initializer fills both tables before any other method runs.
 * decodeString reads encodedBytes, offsetBase, xorMask and shiftAmount, while decodeLiteral reads
 * keyBytes. Almost every method moves the shared static counters cursor and counter forward mod
 * 128, and some branches depend on their parity. decodeString writes the shared DecodeBuffer
 * fields only while it holds DecodeBuffer.lock.
 */
package util.netsec;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Constructor;
import java.security.SecureRandom;

import util.app.AppContext;
import util.crypto.ByteScrambler;
import util.crypto.StringDecoder;
import util.keys2.Base64Codec;
import util.wallet2.ConnectionState;
import util.state.SymbolMapper;
import util.text.DecodeBuffer;

/**
 * Holds only static state and static methods and is declared abstract, so it is never
 * instantiated.
 */
public abstract class ObfuscatedStrings {
    public static final String className;
    /**
     * cursor and counter are always reassigned as a non-negative value mod 128, so they stay
     * within 0..127; cursor starts at 1 and counter at 0.
     */
    public static int cursor = 1;
    public static int counter = 0;
    public static int stringIndex = 0;
    /**
     * Filled by initByteTable. decodeLiteral reads it as per-step deltas, and generateSecret reads
     * its byte 12 as the seed for decodeLiteral.
     */
    public static byte[] keyBytes = null;
    /**
     * When this is non-null, decodeString reads it; it falls back to encodedShorts only when this
     * is null.
     */
    public static byte[] encodedBytes = null;
    public static short[] encodedShorts = null;
    public static int xorMask = 0;
    public static int offsetBase = 0;
    public static int shiftAmount = 0;

    static {
        // The tables must be filled here, before any static method can decode. With counter still
        // 0, the next step stores (1 + 71) % 128 = 72 in counter.
        initTables();
        initByteTable();
        className = ObfuscatedStrings.class.getName();
        counter = (cursor + 71) % 128;
        int i = (cursor + 71) % 2;
    }

    /**
     * Asks the connectivity service, found by a name decodeString builds from arguments taken from
     * platform calls with fixed inputs, for the active network. A missing or disconnected network
     * leads to ComponentLookup.disconnectedState().
     */
    public static ConnectionState findConnectedNetwork() {
        Context appContext = AppContext.getInstance().getContext();
        boolean isConnected = false;
        double convertedValue = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int packedType = (convertedValue > 0.0d ? 1 : (convertedValue == 0.0d ? 0 : -1)) + 1300067718;
        byte decodeShift = (byte) (ExpandableListView.getPackedPositionType(0L) + 69);
        short decodeWidth = (short) (TextUtils.getOffsetAfter("", 0) - 5);
        int size = ViewConfiguration.getTapTimeout();
        int decodeSecond = size >> 16;
        int tapOffset = decodeSecond - 14;
        long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int timeoutSign = (timeout < 0L ? -1 : (timeout == 0L ? 0 : 1));
        NetworkInfo networkInfo = ((ConnectivityManager) appContext
                .getSystemService(decodeString(packedType, decodeShift, decodeWidth, tapOffset, 1902800378 - (timeoutSign)).intern()))
                .getActiveNetworkInfo();
        int step;
        if (networkInfo == null) {
            step = counter + 125;
            cursor = step % 128;
            int parity = step % 2;
        } else {
            step = counter + 73;
            cursor = step % 128;
            if (step % 2 == 0) {
                networkInfo.isConnected();
                throw null;
            }
            if (networkInfo.isConnected()) {
                isConnected = true;
            } else {
                step = counter + 125;
                cursor = step % 128;
                int parity = step % 2;
            }
        }
        // A connected network yields no state; otherwise the disconnected state is returned.
        if (!(isConnected)) {
            return ComponentLookup.disconnectedState();
        }
        return null;
    }

    public static void initTables() {
        xorMask = -1300067619;
        offsetBase = -1902800377;
        shiftAmount = 26;
        byte[] encodedValues = {69, 83, -69, 77, -75, 89, -64, -73, 74, -65, 78, 119, 108, 0, 0, 0};
        encodedBytes = encodedValues;
    }

    // Decodes a string from the encoded table; each char is derived from the previous one.
    public static String decodeString(int xorOffset, byte iterations, short decodeWidth, int decodeSecond, int numZero) {
        String result = "";
        synchronized (DecodeBuffer.lock) {
            StringBuilder sb = new StringBuilder();
            // i is the output length. A sum of -1 means the length is read from the table instead,
            // and fromTable then moves the start position forward by one.
            int i = shiftAmount + decodeSecond;
            int fromTable = (i == -1) ? 1 : 0;
            if (fromTable == 1) {
                if (encodedBytes != null) {
                    byte[] b = encodedBytes;
                    // numZero is expected to cancel offsetBase, so that the sum is a valid table
                    // index.
                    i = (byte) (b[offsetBase + numZero] + shiftAmount);
                } else {
                    short[] s = encodedShorts;
                    i = (short) (s[offsetBase + numZero] + shiftAmount);
                }
            }
            // A length of zero or less skips decoding, and the method returns an empty string.
            if (i > 0) {
                // Characters are read from the table starting at this position and moving
                // backward, one entry for each character after the first.
                DecodeBuffer.position = (numZero + i) - 1 - 1 + offsetBase + fromTable;
                // The first character comes from the arguments alone and is cut to 16 bits by the
                // char cast.
                char ch = (char) (xorOffset + xorMask);
                DecodeBuffer.current = ch;
                sb.append(ch);
                char ch2 = (char) (xorOffset + xorMask);
                DecodeBuffer.previous = ch2;
                DecodeBuffer.count = 1;
                while (DecodeBuffer.count < i) {
                    if (encodedBytes != null) {
                        byte[] b = encodedBytes;
                        int index = DecodeBuffer.position;
                        DecodeBuffer.position = index - 1;
                        // Example: if the previous character is 65, the table byte is 10,
                        // decodeWidth is -5 and iterations is 3, then (byte)(5) ^ 3 = 6 and the
                        // new character is 71.
                        char ch3 = (char) (DecodeBuffer.previous + ((byte) (b[index] + decodeWidth) ^ iterations));
                        DecodeBuffer.current = ch3;
                    } else {
                        short[] s2 = encodedShorts;
                        int index = DecodeBuffer.position;
                        DecodeBuffer.position = index - 1;
                        char ch4 = (char) (DecodeBuffer.previous + ((short) (s2[index] + decodeWidth) ^ iterations));
                        DecodeBuffer.current = ch4;
                    }
                    sb.append(DecodeBuffer.current);
                    DecodeBuffer.previous = DecodeBuffer.current;
                    DecodeBuffer.count += 1;
                }
            }
            result = sb.toString();
        }
        return result;
    }

    /**
     * Returns one of three decoded strings. The choice depends on whether the mapped first byte of
     * 131 scrambled random bytes is -91, and after that on a 3-byte check block recovered from
     * those bytes. Every throwable passes through sneakyThrow unchanged.
     */
    public static String generateSecret() {
        try {
            int step = counter + 11;
            cursor = step % 128;
            int t = step % 2;
            int decodeBase = 1300067667;
            byte decodeShift = 28;
            short decodeWidth = -91;
            String decodeIndex = decodeString(decodeBase - (Color.green(0)), (byte)
                    (decodeShift - TextUtils.indexOf("", "")),
                    (short) (decodeWidth
                            - View.resolveSizeAndState(0, 0, 0)),
                    -24 -
                            (android.os.Process.getThreadPriority(0) + 20 >>
                                    6), ExpandableListView.getPackedPositionChild(0L) + 1902800389);
            String internedString = decodeIndex.intern();

            // The key must hold at least 131 bytes, because the XOR step below reads key[0..130].
            byte[] key = Base64Codec.decode(StringDecoder.firstLabel);
            byte[] iv = new byte[131];
            step = counter + 19;
            cursor = step % 128;
            int r = step % 2;

            SecureRandom random;
            try {
                byte methodSeed3 = (byte) keyBytes[12];
                String className = decodeLiteral(methodSeed3, methodSeed3, methodSeed3);
                // The SecureRandom class is loaded through reflection, using a name built by
                // decodeLiteral.
                Constructor<?> ctor = Class.forName(className).getDeclaredConstructor();
                Object instance = ctor.newInstance();
                random = (SecureRandom) instance;
            } catch (Throwable public_throwable) {
                // Reflection wraps exceptions thrown by the constructor, for example in
                // InvocationTargetException; the cause is rethrown so that callers see the
                // original exception.
                Throwable cause = public_throwable.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw public_throwable;
            }
            random.nextBytes(iv);
            byte[] pubKey = new byte[128];
            byte[] check = new byte[3];

            byte[] scrambled = ByteScrambler.instance.scramble(iv);
            int mappedIndex = SymbolMapper.getInstance().mapSymbol((byte) scrambled[0]);
            // Any mapped value other than -91 chooses the second decoded string and skips the
            // unpacking below.
            if (mappedIndex != -91) {
                step = cursor + 21;
                counter = step % 128;
                int u = step % 2;
                int packedType = 1300067671 - TextUtils.getCapsMode("", 0, 0);
                byte decodeMask = (byte) (MotionEvent.axisFromString("") + 98);
                short mask = (short) (Gravity.getAbsoluteGravity(0, 0) + 49);
                int maskPos = View.MeasureSpec.makeMeasureSpec(0, 0) - 24;
                float minVolume = AudioTrack.getMinVolume();
                internedString = decodeString(packedType, decodeMask, mask, maskPos,
                        (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1)) + 1902800389).intern();
            } else {
                byte[] tmp = new byte[131];
                byte[] stripped = new byte[131];
                int i = 0;
                // Copies scrambled shifted by one position (tmp[i] = scrambled[i + 1] on odd
                // steps), so scrambled needs at least 132 bytes.
                while (i < 131) {
                    step = counter + 91;
                    cursor = step % 128;
                    if (step % 2 == 0) {
                        tmp[i] = scrambled[i - 1];
                        i += 29;
                        continue;
                    }
                    tmp[i] = scrambled[i + 1];
                    i++;
                }
                // Takes off the key and then the random bytes. The first 128 results become
                // pubKey, and the last 3 become the check block.
                for (i = 0; i < 131; i++) {
                    tmp[i] ^= key[i];
                }
                for (i = 0; i < 131; i++) {
                    byte unscrambled = tmp[i];
                    byte original = iv[i];
                    stripped[i] = (byte) (unscrambled ^ original);
                }
                for (i = 0; i < 128; i++) {
                    pubKey[i] = stripped[i];
                }
                i = 0;
                while (i < 3) {
                    check[i] = stripped[i + 128];
                    i++;
                    counter = (cursor + 79) % 128;
                    int y = (cursor + 79) % 2;
                }
                byte first = check[0];
                // An all-zero check block keeps the first decoded string.
                if (first != 0 || check[1] != 0 || check[2] != 0) {
                    step = counter + 95;
                    int next = step % 128;
                    cursor = next;
                    if (step % 2 == 0) {
                        throw null;
                    }
                    if (first >= 0) {
                        byte second = check[1];
                        if (second >= 0) {
                            byte third = check[2];
                            // The check bytes are used as indices into pubKey, so they must be
                            // non-negative and pairwise distinct; indices of 128 or more would
                            // throw.
                            if (third >= 0 && first != second) {
                                next += 111;
                                int afterNext = next % 128;
                                counter = afterNext;
                                int z = next % 2;
                                if (second != third) {
                                    afterNext += 53;
                                    cursor = afterNext % 128;
                                    if (afterNext % 2 == 0 ? second != check[4] : first != third) {
                                        byte pos1 = pubKey[first];
                                        byte pos2 = pubKey[second];
                                        byte pos3 = pubKey[third];
                                        // Example: with check {2, 5, 9}, pubKey[2] = 40, pubKey[5]
                                        // = 70 and pubKey[9] = 10, the order 10 < 40 < 70 holds
                                        // and all values are in 0..100, so the third string is
                                        // chosen.
                                        if (pos1 < pos2 && pos1 >= 0 && pos1 <= 100 && pos2 >= 0 && pos2 <= 100
                                                && pos3 >= 0 && pos3 <= 100 && pos3 < pos1) {
                                            internedString = decodeString(
                                                    ExpandableListView.getPackedPositionType(0L) + 1300067671,
                                                    (byte) (97 - (ViewConfiguration.getEdgeSlop() >> 16)),
                                                    (short) (48 - ImageFormat.getBitsPerPixel(0)),
                                                    View.getDefaultSize(0, 0) - 24,
                                                    1902800388 - TextUtils.indexOf("", '0', 0, 0)).intern();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Returns whichever decoded string was assigned last.
            return internedString;
        } catch (Throwable thrown) {
            // Checked exceptions such as ClassNotFoundException reach the caller unwrapped, even
            // though none are declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a string of 26 - 3 * count bytes. The first byte is 106 - 2 * steps, and reading of
     * keyBytes starts at index shift * 4 + 4.
     */
    public static String decodeLiteral(byte shift, int count, int steps) {
        int step = cursor + 97;
        int stepMod = step % 128;
        counter = stepMod;
        int r = step % 2;
        byte[] table = keyBytes;
        int initialValue = 106 - steps * 2;
        int lengthCut = count * 3;
        int inIndex = shift * 4 + 4;
        byte[] buffer = new byte[26 - lengthCut];
        int running = 25 - lengthCut;
        int outIndex = -1;
        decode:
        {
            int decrement;
            int limit;
            if (table == null) {
                stepMod += 25;
                cursor = stepMod % 128;
                int parity = stepMod % 2;
                decrement = initialValue;
                limit = running;
            } else {
                outIndex++;
                buffer[outIndex] = (byte) initialValue;
                // If the buffer holds a single byte, decoding stops right after the first byte.
                if (outIndex == running) {
                    break decode;
                }
                decrement = table[inIndex];
                limit = running;
                running = initialValue;
            }
            // Each output byte is the previous one minus the table delta and 3.
            while (true) {
                inIndex++;
                // Example: a previous byte of 100 and a delta of 5 give 100 - 5 - 3 = 92.
                running = running + -decrement - 3;
                outIndex++;
                buffer[outIndex] = (byte) running;
                if (outIndex == limit) {
                    break;
                }
                decrement = table[inIndex];
            }
        }
        // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte b to the char (b
        // & 0xff), without using any charset.
        String decoded = new String(buffer, 0);
        int endStep = counter + 119;
        cursor = endStep % 128;
        int endParity = endStep % 2;
        return decoded;
    }

    /**
     * Sleeps for the given time. An interrupt ends the sleep early and is swallowed, and
     * Thread.sleep has already cleared the thread's interrupt status when it throws.
     */
    public static void sleepQuietly(long millis) {
        cursor = (counter + 121) % 128;
        int x = (counter + 121) % 2;
        try {
            Thread.sleep(millis);
            counter = (cursor + 111) % 128;
            int y = (cursor + 111) % 2;
        } catch (InterruptedException e) {
        }
    }

    /**
     * Both branches store the same table, so only stringIndex depends on the parity of counter +
     * 107. It runs during class loading with counter at 0, which gives step 107, the odd branch
     * and stringIndex 116.
     */
    public static void initByteTable() {
        int step = counter + 107;
        cursor = step % 128;
        int tableIndex;
        if (step % 2 == 0) {
            byte[] lookupTable = {45, 112, 11, -126, 6, -24, 18, 48, -72, 11, -1, -21,
                    0, 6, -14, -8, 72, -40, -21, -1, -21, 0,
                    10, 16, -18, -16, 7, -14, -1};
            keyBytes = lookupTable;
            tableIndex = 19;
        } else {
            byte[] fallbackTable = {45, 112, 11, -126, 6, -24, 18, 48, -72, 11, -1, -21,
                    0, 6, -14, -8, 72, -40, -21, -1, -21, 0,
                    10, 16, -18, -16, 7, -14, -1};
            keyBytes = fallbackTable;
            tableIndex = 116;
        }
        ObfuscatedStrings.stringIndex = tableIndex;
    }

    /**
     * Returns true only for a non-null array whose length is 4 to 12, inclusive. When counter + 49
     * is even, `throw null` throws a NullPointerException before the array is checked.
     */
    public static boolean isValidSize(byte[] source) {
        int base = counter;
        int step = base + 49;
        cursor = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        if (source == null) {
            return false;
        }
        int size = source.length;
        if (size >= 4) {
            base += 107;
            int next = base % 128;
            cursor = next;
            int i = base % 2;
            if (size <= 12) {
                next += 83;
                counter = next % 128;
                i = next % 2;
                return true;
            }
        }
        return false;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
