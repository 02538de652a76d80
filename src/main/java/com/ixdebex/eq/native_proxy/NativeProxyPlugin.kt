/*
 * Exposes the Android device's default HTTP proxy to Flutter code over the "native_proxy" method
 * channel. When attached to the engine, the plugin registers itself as the channel's handler and
 * caches the ConnectivityManager from the application context. A "getProxySettings" call then
 * reads the default proxy and replies with a host/port map, or null when no proxy is set.
 */
package com.ixdebex.eq.native_proxy

import android.content.Context
import android.net.ConnectivityManager
import android.net.ProxyInfo
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.Result

/**
 * Native proxy plugin.
 * @see FlutterPlugin
 * @see MethodChannel.MethodCallHandler
 */
class NativeProxyPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Stays null until onAttachedToEngine sets it; getNetworkType then replies with the
     * NO_CONNECTIVITY_MANAGER error.
     */
    private var connectivityManager: ConnectivityManager? = null;
    private lateinit var channel: MethodChannel

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "native_proxy")
        channel.setMethodCallHandler(this)

        connectivityManager = flutterPluginBinding
            .applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        if (call.method == "getProxySettings") {
            getNetworkType(connectivityManager, result)
        } else {
            result.notImplemented()
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Stops further calls from reaching this instance; the cached connectivityManager is kept.
        channel.setMethodCallHandler(null)
    }

    private fun getNetworkType(connectivityManager: ConnectivityManager?, result: Result) {
        if (connectivityManager == null) {
            result.error("NO_CONNECTIVITY_MANAGER", "Could not retrieve ConnectivityManager", null)
        } else {
            val proxyInfo: ProxyInfo? = connectivityManager.defaultProxy

            if (proxyInfo != null) {
                // The port is sent as a string, so port 8080 reaches Dart as "8080".
                result.success(mapOf("host" to proxyInfo.host, "port" to proxyInfo.port.toString()))
            } else {
                // A null success, not an error, tells the caller that no default proxy is
                // configured.
                result.success(null)
            }
        }
    }
}
