package util.codes2;

import android.util.Log;

/** The payment SDK's byte helpers: only the members that the built files call; trace logs a byte array in hex (debug). */
public final class ByteUtils {
    private static final String TAG = ByteUtils.class.getSimpleName();

    private ByteUtils() {
    }

    public static void trace(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(String.format("%02X", b & 0xff));
        }
        Log.d(TAG, hex.toString());
    }

    public static void requireNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
