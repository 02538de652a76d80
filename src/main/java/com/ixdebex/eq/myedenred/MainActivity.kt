package com.ixdebex.eq.myedenred

import com.ixdebex.eq.myedenred.idemia.IdemiaNotificationHandler
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant
import java.lang.ref.WeakReference

/**
 * The Flutter screen. Before it starts, its engine gets every plugin and the app's own channel handlers.
 */
class MainActivity : FlutterFragmentActivity() {

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        MethodChannel(messenger, "com.ixdebex.eq.myedenred/device")
            .setMethodCallHandler(DeviceChannelHandler(WeakReference(this)))
        MethodChannel(messenger, "com.ixdebex.eq.myedenred/secure_storage_migration")
            .setMethodCallHandler(SecureStorageMigrationChannelHandler(WeakReference(this)))
        MethodChannel(messenger, "com.ixdebex.eq.myedenred/epay")
            .setMethodCallHandler(IxdebexPayChannelHandler(WeakReference(this), WeakReference(flutterEngine)))
        IdemiaNotificationHandler.IdemiaNativeMethodChannel.configureChannel(flutterEngine)
    }
}
