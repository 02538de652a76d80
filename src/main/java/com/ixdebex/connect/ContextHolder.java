/*
 * Holds one process-wide application Context. init must run before getAppContext is used, because
 * getAppContext returns null until then.
 */
package com.ixdebex.connect;

import android.content.Context;

public final class ContextHolder {

    public static final ContextHolder INSTANCE = new ContextHolder();

    private static Context appContext;

    private ContextHolder() {

        // no op
    }

    public final void init(Context context) {

        appContext = context;
    }

    public final Context getAppContext() {

        return appContext;
    }
}
