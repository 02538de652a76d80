package util.cipher;

/** Lock and position of the XOR string decoder. */
public final class XorCipherState {
    public static final Object lock = new Object();
    public static int index;
}
