package util.keys2;

import android.util.Log;

/** A throwable's stack trace as text ("" for none). */
public final class StackTraces {

    private StackTraces() {
    }

    public static String stackTraceOf(Throwable t) {
        return Log.getStackTraceString(t);
    }

    public static String format(Throwable t) {
        return stackTraceOf(t);
    }
}
