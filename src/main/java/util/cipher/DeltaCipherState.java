package util.cipher;

/** Lock, table position and last chars of the delta string decoder. */
public final class DeltaCipherState {
    public static final Object lock = new Object();
    public static int position;
    public static int count;
    public static char current;
    public static char previous;
}
