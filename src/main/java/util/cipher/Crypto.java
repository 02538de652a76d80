package util.cipher;

/** Lock and positions of the keyed XOR string decoder; its key-preparing step is not written (hidden strings stay undecoded). */
public final class Crypto {
    public static final Object lock = new Object();
    public static int index;
    public static int position;
    public static int shift;
    public static int offset;
    public static int value;

    public static char[] prepare(long key, char[] chars, int length) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static char[] prepareChars(long key, char[] chars, int length) {
        return prepare(key, chars, length);
    }
}
