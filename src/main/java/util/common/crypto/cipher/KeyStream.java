package util.common.crypto.cipher;

/** The key-stream step of the SDK's string decoder; not written, as hidden strings stay undecoded. */
public final class KeyStream {

    private KeyStream() {
    }

    public static void next(char[] state, char[] key, int index) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
