package util.cipher;

/** Lock, position and key of the index-keyed XOR string decoder. */
public final class CipherState {
    public static final Object lock = new Object();
    public static final Object LOCK = lock;
    public static int index;
    public static int key;
    public static int multiplier;
}
