package util.cipher;

/** Lock, position and block halves of the Feistel string decoder; its key schedule and round steps are not written (hidden strings stay undecoded). */
public final class Cipher2 {
    public static final Object lock = new Object();
    public static final Object LOCK = lock;
    public static int index;
    public static int left;
    public static int right;

    public static void expandKeys(int[] keys) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static void rotateKeys(int[] keys) {
        expandKeys(keys);
    }

    public static void reverseKeys(int[] keys) {
        expandKeys(keys);
    }

    public static int mix(int half) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int round(int half) {
        return mix(half);
    }

    public static int roundFunction(int half) {
        return mix(half);
    }
}
