package util.logging;

import android.util.Log;

/** Logs an exception that is handled by the caller. */
public final class ExceptionLogger {

    private ExceptionLogger() {
    }

    public static void log(Throwable e) {
        Log.w("DeviceAuthenticator", e.getMessage(), e);
    }
}
