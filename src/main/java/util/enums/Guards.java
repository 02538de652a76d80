package util.enums;

/** Guards of the wallet SDK's builders: a mandatory byte array (PayloadEnvelope's payload) may not be null. */
public final class Guards {
    public static final class ByteGuard {
        public static void check(byte[] value) {
            if (value == null) {
                throw new IllegalArgumentException("A mandatory byte array is null");
            }
        }
    }
}
