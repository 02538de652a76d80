package util.common.crypto.cipher;

/** The block step of the SDK's string decoder; not written, as hidden strings stay undecoded. */
public final class BlockCipher {

    private BlockCipher() {
    }

    public static void process(char[] block, int[] key, boolean encrypt) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
