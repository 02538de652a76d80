package util.cipher;

/** Lock, positions and grid cells of the pair (grid) string decoder. */
public final class PairCipher {
    public static final Object lock = new Object();
    public static int index;
    public static int pos;
    public static int i;
    public static char first;
    public static char second;
    public static char firstChar;
    public static char secondChar;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;
    public static int row1;
    public static int col1;
    public static int row2;
    public static int col2;
}
