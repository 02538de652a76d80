package util.decode;

/** Lock and loop index shared by util.biometric.FingerprintAuth's string decoder. */
public abstract class CharDecodeState {
    public static final Object lock = new Object();
    public static int index;
}
