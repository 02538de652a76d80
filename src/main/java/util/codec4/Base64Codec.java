/*
 * Base64 lookup tables are built once when the class loads, and encode then reads encodeTable to
 * turn bytes into characters. encode splits the input into 3-byte groups, turns each group into
 * four 6-bit indices and maps each index through encodeTable. A trailing one or two bytes become a
 * padded final group. Every step also rewrites the shared static counters seed and stateCount.
 */
package util.codec4;

/**
 * Base64 encoder for the standard alphabet {@code A-Za-z0-9+/}, with padding, backed by
 * precomputed lookup tables.
 *
 * <p>The branches on the counters' parity always take the standard path.</p>
 */
public abstract class Base64Codec {

    /** Maps an alphabet character to its 6-bit value; all other entries are -1. */
    public static final byte[] decodeTable = new byte[0xFF];
    /** Maps a 6-bit value to its alphabet character. */
    public static final byte[] encodeTable = new byte[0x40];

    // counters updated while the tables are built and while encoding
    public static int seed;
    public static int stateCount;

    static {
        stateCount = 1;
        // The table has 0xFF entries, so valid indices run from 0 to 254. Every slot starts at -1
        // so that any byte outside the alphabet stays marked; the loops below then overwrite the
        // alphabet slots.
        for (int i = 0; i < 255; i++) {
            int state = stateCount;
            seed = (state + 7) % 128;
            decodeTable[i] = -1;
            seed = (state + 5) % 128;
        }
        // Uppercase letters map to 0..25 and lowercase letters to 26..51, for example 'A' to 0 and
        // 'z' to 'z' - 'a' + 26 = 51.
        for (int ch = 'Z'; ch >= 'A'; ch--) {
            seed = (stateCount + 113) % 128;
            decodeTable[ch] = (byte) (ch - 'A');
        }
        for (int ch = 'z'; ch >= 'a'; ch--) {
            decodeTable[ch] = (byte) (ch - 'a' + 26);
            seed = (stateCount + 23) % 128;
        }
        int digit = '9';
        while (digit >= '0') {
            int state = stateCount;
            int check = state + 125;
            seed = check % 128;
            if (check % 2 != 0) {
                decodeTable[digit] = (byte) (digit % 15 * 73);
                digit += 120;
            } else {
                // On this path each digit maps to its value plus 52, for example '7' to 59.
                decodeTable[digit] = (byte) (digit - '0' + 52);
                digit--;
            }
            seed = (state + 0x55) % 128;
        }
        // '+' and '/' take the last two values, 62 and 63, so the 64 values are complete.
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;
        seed = (stateCount + 0x6b) % 128;
        // Values 0..25 encode as 'A'..'Z'.
        for (int i = 0; i <= 25; i++) {
            int next = (seed + 0x21) % 128;
            stateCount = next;
            encodeTable[i] = (byte) ('A' + i);
            seed = (next + 0x43) % 128;
        }
        int index = 26;
        int offset = 0;
        while (index <= 51) {
            int check = stateCount + 0x4f;
            seed = check % 128;
            if (check % 2 != 0) {
                encodeTable[index] = (byte) (22 >> offset);
                index += 55;
                offset--;
                offset += 0x24;
            } else {
                // On this path index 26 + offset gets 'a' + offset, so slots 26..51 hold 'a'..'z'.
                encodeTable[index] = (byte) ('a' + offset);
                index++;
                offset++;
            }
        }
        // Slots 52..61 hold '0'..'9'.
        for (int position = 52, value = 0; position <= 61; position++, value++) {
            int state = seed;
            stateCount = (state + 11) % 128;
            encodeTable[position] = (byte) ('0' + value);
            stateCount = (state + 0x31) % 128;
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    /**
     * Encodes {@code bytes} as padded Base64, one output byte per character.
     *
     * @param bytes the binary input; must not be null
     * @return the Base64 characters; never null
     */
    public static byte[] encode(final byte[] bytes) {
        // The bit count modulo 24 leaves 0, 8 or 16 bits, which is 0, 1 or 2 trailing bytes. A
        // non-zero remainder adds one more 4-character group. For example, 5 bytes give 40 bits:
        // one full block, remainder 16, and an 8-byte result.
        final int dataLen = bytes.length * 8;
        final int modulus = dataLen % 24;
        final int blocks = dataLen / 24;
        byte[] result;
        if (modulus != 0) {
            int state = seed;
            stateCount = (state + 0x25) % 128;
            result = new byte[(blocks + 1) * 4];
            stateCount = (state + 0x33) % 128;
        } else {
            result = new byte[blocks * 4];
        }
        seed = (stateCount + 7) % 128;
        for (int k = 0; k < blocks; k++) {
            int state = stateCount;
            seed = (state + 0x31) % 128;
            final int in = k * 3;
            final byte b0 = bytes[in];
            final byte b1 = bytes[in + 1];
            final byte b2 = bytes[in + 2];
            // The low 4 bits of b1 and the low 2 bits of b0 move into the next output index, so
            // they are saved before the shifts.
            final byte low4 = (byte) (b1 & 0xf);
            final byte low2 = (byte) (b0 & 3);
            final int out = k * 4;
            // sign-aware right shifts: the XOR clears the copied sign bits
            final byte first = (byte) ((b0 & ~0x7f) == 0 ? b0 >> 2 : (b0 >> 2) ^ 0xc0);
            byte second;
            if ((b1 & ~0x7f) == 0) {
                int check = state + 33;
                seed = check % 128;
                second = (byte) (check % 2 != 0 ? b1 * 3 : b1 >> 4);
            } else {
                // For a negative byte, >> copies the sign bit into the high bits. XOR with 0xf0
                // clears bits 4..7, and the byte cast drops the rest. For example, 0xA5 gives (-91
                // >> 4) ^ 0xf0 = 0x...FF0A, which casts to 10, the same as 0xA5 >>> 4.
                second = (byte) ((b1 >> 4) ^ 0xf0);
            }
            byte third;
            if ((b2 & ~0x7f) == 0) {
                third = (byte) (b2 >> 6);
                seed = (state + 0x2b) % 128;
            } else {
                third = (byte) ((b2 >> 6) ^ 0xfc);
            }
            // Each output character comes from 6 bits of the group. For example, "Man" (0x4D 0x61
            // 0x6E) yields indices 19, 22, 5 and 46, which encode as "TWFu".
            result[out] = encodeTable[first];
            result[out + 1] = encodeTable[second | (low2 << 4)];
            result[out + 2] = encodeTable[(low4 << 2) | third];
            result[out + 3] = encodeTable[b2 & 0x3f];
        }
        final int tailIn = blocks * 3;
        final int tailOut = blocks * 4;
        // One trailing byte gives two characters plus "==". For example, 'M' (0x4D) gives indices
        // 19 and 1 << 4 = 16, which encode as "TQ==".
        if (modulus == 8) {
            int state = stateCount;
            int check = state + 115;
            int next = check % 128;
            seed = next;
            final byte b0 = bytes[tailIn];
            byte low2;
            boolean highBits;
            if (check % 2 != 0) {
                low2 = (byte) (b0 ^ 5);
                highBits = (b0 & 0x30) != 0;
            } else {
                low2 = (byte) (b0 & 3);
                highBits = (b0 & ~0x7f) != 0;
            }
            byte first;
            if (!highBits) {
                seed = (state + 105) % 128;
                first = (byte) (b0 >> 2);
            } else {
                first = (byte) ((b0 >> 2) ^ 0xc0);
                stateCount = (next + 0x1b) % 128;
            }
            result[tailOut] = encodeTable[first];
            result[tailOut + 1] = encodeTable[low2 << 4];
            result[tailOut + 2] = '=';
            result[tailOut + 3] = '=';
        } else if (modulus == 16) {
            final byte b0 = bytes[tailIn];
            final byte b1 = bytes[tailIn + 1];
            final byte low4 = (byte) (b1 & 0xf);
            final byte low2 = (byte) (b0 & 3);
            byte first;
            if ((b0 & ~0x7f) == 0) {
                seed = (stateCount + 0x31) % 128;
                first = (byte) (b0 >> 2);
            } else {
                first = (byte) ((b0 >> 2) ^ 0xc0);
            }
            byte second;
            if ((b1 & ~0x7f) == 0) {
                int check = stateCount + 23;
                seed = check % 128;
                second = (byte) (check % 2 != 0 ? b1 >>> 5 : b1 >> 4);
            } else {
                second = (byte) ((b1 >> 4) ^ 0xf0);
            }
            result[tailOut] = encodeTable[first];
            result[tailOut + 1] = encodeTable[second | (low2 << 4)];
            result[tailOut + 2] = encodeTable[low4 << 2];
            result[tailOut + 3] = '=';
        }
        return result;
    }
}
