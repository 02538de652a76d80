/*
 * Fills caller buffers with random bytes through the StorageProvider interface, using a generator
 * object that the constructor creates reflectively from a class name rebuilt by decodeName.
 * decodeString turns char pairs into text with a TEA-style decryption under PairCipherState.lock,
 * using the four key chars that initKeys sets in the static block, and it supplies the message of
 * the exception fillBytes throws. Checked exceptions leave the constructor and fillBytes
 * undeclared through sneakyThrow.
 */
package util.device;

import android.graphics.Color;

import java.util.Random;

import util.crypto.StorageProvider;
import util.h.xy.indexed.IndexedException;
import util.cipher.PairCipherState;

public final class RandomBytesSource implements StorageProvider
{
    public static char key0;
    public static char key1;
    public static char key2;
    public static char key3;
    public static int roundResult;
    public static final byte[] TABLE;
    public static final int MARKER;
    public static int roundCounter;
    public final Object generator;
    
    // Rebuilds a class name from the byte table by running differences
    public static String decodeName(final byte base, final byte offset, final short length) {
        int counter = RandomBytesSource.roundCounter;
        int next = counter + 85;
        RandomBytesSource.roundResult = next % 128;
        int position = offset + 4;
        // The name is length * 3 + 26 bytes long; its first byte is 106 - base * 4, e.g. base 2
        // gives 98, and each later byte is the previous one minus the next table entry minus 3,
        // with table reads starting at offset + 5.
        final int size = length * 3 + 26;
        int value = 106 - base * 4;
        final byte[] table = RandomBytesSource.TABLE;
        final byte[] bytes = new byte[size];
        int index;
        if (table == null) {
            counter += 111;
            int result = RandomBytesSource.roundResult = counter % 128;
            int step = result + 67;
            RandomBytesSource.roundCounter = step % 128;
            value = position + -size - 3;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            int nextIndex = index + 1;
            bytes[index] = (byte) value;
            if (nextIndex == size) {
                // This constructor builds each char as (0 << 8) | (b & 0xff), so each byte becomes
                // one char from 0 to 255.
                return new String(bytes, 0);
            }
            byte delta = table[position];
            index = nextIndex;
            value = value + -delta - 3;
        }
    }
    
    // Decodes character pairs with a 16-round TEA-style cipher
    public static String decodeString(final String s, final int length) {
        final char[] array = (s != null) ? s.toCharArray() : null;
        // The pair index lives in shared PairCipherState fields, so the lock keeps concurrent
        // decodes from interleaving their positions.
        synchronized (PairCipherState.lock) {
            final char[] array2 = new char[array.length];
            PairCipherState.index = 0;
            final char[] array3 = new char[2];
            while (true) {
                int index = PairCipherState.index;
                if (index >= array.length) {
                    return new String(array2, 0, length);
                }
                array3[0] = array[index];
                index++;
                // Input is consumed two chars at a time, so its length is expected to be even; the
                // decoded text is cut to its first length chars.
                array3[1] = array[index];
                // Each round undoes one TEA step on 16-bit halves: the second char is updated from
                // the first with key2 and key3, then the first from the new second with key0 and
                // key1, while sum drops by 40503; the char casts keep only the low 16 bits.
                int sum = 58224;
                for (int i = 0; i < 16; ++i) {
                    char second = array3[1];
                    char first = array3[0];
                    char updated = (char) (second - (first + sum ^ (first << 4) + RandomBytesSource.key2 ^ (first >>> 5) + RandomBytesSource.key3));
                    array3[1] = updated;
                    int mixed = updated + sum ^ (updated << 4) + RandomBytesSource.key0;
                    array3[0] = (char) (first - ((updated >>> 5) + RandomBytesSource.key1 ^ mixed));
                    sum -= 40503;
                }
                final int position = PairCipherState.index;
                array2[position] = array3[0];
                array2[position + 1] = array3[1];
                PairCipherState.index = position + 2;
            }
        }
    }
    
    static {
        RandomBytesSource.roundCounter = 1;
        // The keys must be in place before any decodeString call, so they are set first in the
        // static block.
        initKeys();
        TABLE = new byte[]{};
        MARKER = 89;
        int next = RandomBytesSource.roundResult + 13;
        RandomBytesSource.roundCounter = next % 128;
    }
    
    @Override
    public void fillBytes(final byte[] array) {
        try {
            int next = RandomBytesSource.roundCounter + 15;
            RandomBytesSource.roundResult = next % 128;
            try {
                ((Random)this.generator).nextBytes(array);
            }
            catch (Exception ex) {
                // Any failure from the generator, including a ClassCastException when the created
                // object is not a Random, is reported as an IndexedException with a decoded
                // message.
                throw new IndexedException(decodeString("", -16777161 - Color.rgb(0, 0, 0)).intern());
            }
            int step = RandomBytesSource.roundResult + 99;
            RandomBytesSource.roundCounter = step % 128;
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    public RandomBytesSource() {
        try {
            Object instance;
            try {
                final byte[] table = RandomBytesSource.TABLE;
                final byte first = table[12];
                // The named class must offer a no-argument constructor, and fillBytes later casts
                // the created object to Random.
                instance = Class.forName(decodeName(first, table[10], first)).getDeclaredConstructor((Class[])null).newInstance((Object[])null);
            }
            catch (Throwable t) {
                // Reflective construction wraps a constructor's own exception, so its cause is
                // rethrown in place of the wrapper when there is one.
                final Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            this.generator = instance;
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    public static void initKeys() {
        RandomBytesSource.key0 = '\u398e';
        RandomBytesSource.key3 = '\ufede';
        RandomBytesSource.key1 = '\u10e7';
        RandomBytesSource.key2 = '\u3fba';
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns this cast into a no-op, so the throwable passes up unchanged and callers
        // need no throws clause.
        throw (T) thrown;
    }
}
