package util.logging;

import android.util.Log;

/** The payment SDK's log lines. */
public final class SdkLog {

    private SdkLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
