package util.cipher;

/** Lock and position of the two-char round decoder. */
public final class PairCipherState {
    public static final Object lock = new Object();
    public static final Object BLOCK = lock;
    public static int index;
    public static int ENCODING_COUNTER;
}
