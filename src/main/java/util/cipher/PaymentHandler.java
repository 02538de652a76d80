package util.cipher;

/** Lock, position and key of the masked XOR string decoder. */
public final class PaymentHandler {
    public static final Object lock = new Object();
    public static int index;
    public static int key;
}
