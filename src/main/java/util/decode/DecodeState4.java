package util.decode;

/** Lock, loop index and last key value shared by util.biometric.SecureLockChecker's string decoder. */
public abstract class DecodeState4 {
    public static final Object lock = new Object();
    public static int index;
    public static char value;
}
