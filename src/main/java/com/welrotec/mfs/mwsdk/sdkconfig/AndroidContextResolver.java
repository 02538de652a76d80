/*
 * Non-instantiable static accessor that returns the Context held by the AppContext singleton,
 * updating mod-128 flowSeed/flowState counters on entry and exit.
 */
package com.welrotec.mfs.mwsdk.sdkconfig;

import android.content.Context;

import util.app.AppContext;

public final class AndroidContextResolver {
    private static int flowSeed = 0;
    private static int flowState = 1;

    private AndroidContextResolver() {
    }

    public static Context getApplicationContext() {
        int next = flowSeed + 45;
        flowState = next % 128;
        int entryParity = next % 2;
        // Returned as is, with no null check here.
        Context context = AppContext.getInstance().getContext();
        int step = flowState + 66 - 1;
        flowSeed = step % 128;
        int exitParity = step % 2;
        return context;
    }
}
