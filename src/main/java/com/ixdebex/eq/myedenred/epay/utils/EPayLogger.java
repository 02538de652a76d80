package com.ixdebex.eq.myedenred.epay.utils;

import android.util.Log;

/**
 * The in-app payment's log, in the system log. A null message is logged as "null".
 */
public final class EPayLogger {
    private EPayLogger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable t) {
        Log.e(tag, String.valueOf(message), t);
    }
}
