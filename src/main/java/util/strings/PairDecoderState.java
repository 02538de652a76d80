package util.strings;

/** Lock, position and grid cells of the pair (grid) string decoder. */
public final class PairDecoderState {
    public static final Object lock = new Object();
    public static int position;
    public static char first;
    public static char second;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;
}
