package util.decoding;

/** Lock, position and length of util.wallet2.ErrorDetails' table-lookup string decoder. */
public final class DecodeState {
    public static final Object lock = new Object();
    public static int index;
    public static int length;
}
