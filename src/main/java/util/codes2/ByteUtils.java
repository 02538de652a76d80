package util.codes2;

/** The SDK's byte-array helpers: only the members that the built files call. */
public final class ByteUtils {
    private ByteUtils() {
    }

    public static void requireNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
