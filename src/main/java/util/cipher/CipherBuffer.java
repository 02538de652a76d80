package util.cipher;

/** Lock, position and rotation of the shift string decoder. */
public final class CipherBuffer {
    public static final Object lock = new Object();
    public static int index;
    public static int shift;
    public static char current;
}
