/*
 * Answers Flutter method-channel calls: "deviceType" reports the preferred push service, mapped to
 * "huawei" or "android", "batchApiKey" returns a fixed string, and any other method name gets
 * notImplemented.
 */
package com.ixdebex.eq.myedenred

import android.content.Context
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference

class DeviceChannelHandler(private val activity: WeakReference<FlutterFragmentActivity>) : MethodChannel.MethodCallHandler {

    /**
     * Only "hms" maps to "huawei"; every other provider value, including an unknown one, maps to
     * "android".
     */
    private fun mapPushNotificationProvider(provider: String) = when (provider) {
        "hms" -> "huawei"
        else -> "android"
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "deviceType" -> result.success(mapPushNotificationProvider(PushInit.getPreferredNotificationService(activity.get() as Context)))
            "batchApiKey" -> result.success("YOUR_BATCH_API_KEY")
            else -> result.notImplemented()
        }
    }
}
