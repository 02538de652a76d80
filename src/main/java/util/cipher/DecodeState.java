package util.cipher;

/** Lock, position and length of the table-lookup string decoder. */
public final class DecodeState {
    public static final Object lock = new Object();
    public static int index;
    public static int length;
    public static int count;
}
