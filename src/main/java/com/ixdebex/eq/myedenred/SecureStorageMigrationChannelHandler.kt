/*
 * Serves Flutter method-channel calls for the migration. should_migrate reports whether one is
 * due, migration runs it with the activity as context, and migrated records completion. Unknown
 * method names get notImplemented.
 */
package com.ixdebex.eq.myedenred

import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.lang.ref.WeakReference

class SecureStorageMigrationChannelHandler(
    private val activity: WeakReference<FlutterFragmentActivity>
    ) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "should_migrate" -> {
                result.success(SecureStorageMigration().migrationIsNeeded())
                return
            }
            "migration" -> {
                // If the activity has already been collected, the migration is skipped but
                // success(true) is still returned.
                activity.get()?.let {
                    SecureStorageMigration().migrate(it)
                }
                result.success(true)
                return
            }
            "migrated" -> {
                SecureStorageMigration().migrated()
                result.success(true)
                return
            }
        }
        result.notImplemented()
    }
}
