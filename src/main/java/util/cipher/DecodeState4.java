package util.cipher;

/** Lock, position and running key char of the key-stream string decoder. */
public final class DecodeState4 {
    public static final Object lock = new Object();
    public static int index;
    public static char lastChar;
}
