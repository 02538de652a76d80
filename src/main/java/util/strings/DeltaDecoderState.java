package util.strings;

/** Lock, table index and last chars of the delta string decoder. */
public final class DeltaDecoderState {
    public static final Object lock = new Object();
    public static int index;
    public static int position;
    public static char current;
    public static char previous;
}
