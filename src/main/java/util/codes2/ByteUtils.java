package util.codes2;

import android.util.Log;

import java.util.Locale;

import org.spongycastle.util.encoders.Hex;

/** The payment SDK's byte helpers: only the members that the built files call; trace logs a byte array in hex (debug). */
public final class ByteUtils {
    private static final String TAG = ByteUtils.class.getSimpleName();

    private ByteUtils() {
    }

    public static void trace(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        Log.d(TAG, Hex.toHexString(bytes).toUpperCase(Locale.ROOT));
    }

    public static void requireNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
