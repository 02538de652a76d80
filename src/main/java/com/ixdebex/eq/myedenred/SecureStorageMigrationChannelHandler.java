/*
 * Serves three method-channel calls that drive a storage migration. Each call builds a fresh
 * SecureStorageMigration, so the handler itself keeps no migration state. The activity is held
 * through a WeakReference so the handler does not keep it alive. Any other or null method name
 * gets notImplemented.
 */
package com.ixdebex.eq.myedenred;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.ref.WeakReference;

public final class SecureStorageMigrationChannelHandler implements MethodChannel.MethodCallHandler {
    private final WeakReference<FlutterFragmentActivity> activity;

    public SecureStorageMigrationChannelHandler(WeakReference<FlutterFragmentActivity> activity) {
        this.activity = activity;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String method = call.method;
        if (method != null) {
            // The hash picks a candidate case and equals confirms it. A different name with a
            // colliding hash leaves the switch and gets notImplemented.
            switch(method.hashCode()) {
                case -2084294881:
                    if (method.equals("should_migrate")) {
                        result.success(new SecureStorageMigration().migrationIsNeeded());
                        return;
                    }
                    break;
                case -1551507431:
                    if (method.equals("migrated")) {
                        new SecureStorageMigration().migrated();
                        result.success(true);
                        return;
                    }
                    break;
                case -852085810:
                    if (method.equals("migration")) {
                        FlutterFragmentActivity it = this.activity.get();
                        // If the activity has already been collected, migrate is skipped but the
                        // caller is still answered true.
                        if (it != null) {
                            new SecureStorageMigration().migrate(it);
                        }

                        result.success(true);
                        return;
                    }
            }
        }

        result.notImplemented();
    }
}
