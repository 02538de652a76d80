package util.codec;

import util.cipher3.Transform;
import util.sha.Sha1Digest;

public abstract class PayloadCodec {

    public static int nextIndex = 1;
    public static int lastIndex = 0;

    // Advances the parity counters and fails on an odd state.
    public static void verifyPair(String first, String second) {
        int counter = nextIndex + 65;
        lastIndex = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
    }

    // Advances the parity counters and fails on an odd state.
    public static void verifyString(String first, String second) {
        int counter = nextIndex + 119;
        lastIndex = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
    }

    // Advances the parity counters and fails on an even state.
    public static void applyBytes(String data, byte[] bytes) {
        int counter = lastIndex + 1;
        nextIndex = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
    }

    // Advances the parity counters and fails on an even state.
    public static void applyString(String key, String seed) {
        int counter = lastIndex + 91;
        nextIndex = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
    }

    /**
     * Digests the input byte array and returns the digest output.
     */
    public static byte[] transform(byte[] data) {
        Transform digest = new Sha1Digest();
        digest.update(data, 0, data.length);
        byte[] output = new byte[digest.getOutputSize()];
        digest.doFinal(output, 0);
        nextIndex = (lastIndex + 7) % 128;
        return output;
    }

    public static boolean initialized;

    public static void initKeys() {
        keyChar2 = 52522;
        keyChar5 = 22070;
        keyChar3 = 24151;
        keyChar4 = 51442;
    }

    public static char keyChar2;
    public static char keyChar3;
    public static char keyChar4;
    public static char keyChar5;

    static {
        initKeys();
        initialized = false;
        int counter = nextIndex + 45;
        lastIndex = counter % 128;
        if (counter % 2 != 0) {
            int unused = 20 / 0;
        }
    }

}
