package morpho.ccmid.android.sdk.util;

import android.util.Log;

/** The SDK's log, at an android.util.Log priority. */
public final class LogUtil {

    private LogUtil() {
    }

    public static void log(int priority, String tag, String message, Throwable t) {
        Log.println(priority, tag, t == null ? String.valueOf(message) : message + "\n" + Log.getStackTraceString(t));
    }
}
