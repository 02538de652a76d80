package util.decoding;

/** Lock and position of util.wallet2.ServiceInfo's slice-and-rotate string decoder. */
public final class DecodeState3 {
    public static final Object lock = new Object();
    public static int index;
}
