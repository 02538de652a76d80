package com.ixdebex.eq.myedenred.qrcode_scanner

import android.app.Activity
import androidx.camera.core.CameraSelector
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener
import io.flutter.view.TextureRegistry

/**
 * The scanner's method channel, beside its event channel: "start" (after the camera permission), "stop"
 * and "torch" run [QrcodeScanner]; codes, torch states and scan errors go out as events.
 */
class QrcodeScannerHandler(
    private val activity: Activity,
    private val qrcodeHandler: QrcodeHandler,
    binaryMessenger: BinaryMessenger,
    private val permissions: QrcodeScannerPermissions,
    private val addPermissionListener: (RequestPermissionsResultListener) -> Unit,
    textureRegistry: TextureRegistry
) : MethodChannel.MethodCallHandler {

    private val methodChannel = MethodChannel(binaryMessenger, "qrcode_scanner/scanner/method")
    private val scanner = QrcodeScanner(
        activity,
        textureRegistry,
        { qrcodes -> qrcodeHandler.publishEvent(mapOf("name" to "qrcode", "data" to qrcodes)) },
        { error -> qrcodeHandler.publishEvent(mapOf("name" to "error", "data" to error)) }
    )

    init {
        methodChannel.setMethodCallHandler(this)
    }

    fun dispose(activityPluginBinding: ActivityPluginBinding) {
        methodChannel.setMethodCallHandler(null)
        permissions.listener?.let { activityPluginBinding.removeRequestPermissionsResultListener(it) }
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "start" -> permissions.requestPermission(activity, addPermissionListener) { granted ->
                if (granted) {
                    start(call, result)
                } else {
                    result.error("CameraPermissionDenied", "The camera permission was denied", null)
                }
            }
            "stop" -> answer(result) { scanner.stop() }
            "torch" -> answer(result) { scanner.toggleTorch(call.arguments == true) }
            else -> result.notImplemented()
        }
    }

    private fun start(call: MethodCall, result: MethodChannel.Result) {
        val facing = call.argument<Int>("facing") ?: CameraSelector.LENS_FACING_BACK
        val torch = call.argument<Boolean>("torch") ?: false
        val timeout = call.argument<Number>("timeout")?.toLong() ?: 250L
        try {
            scanner.start(
                CameraSelector.Builder().requireLensFacing(facing).build(),
                torch,
                { state -> qrcodeHandler.publishEvent(mapOf("name" to "torchState", "data" to state)) },
                { parameters ->
                    result.success(
                        mapOf(
                            "width" to parameters.width,
                            "height" to parameters.height,
                            "hasFlashUnit" to parameters.hasFlashUnit,
                            "id" to parameters.id
                        )
                    )
                },
                timeout
            )
        } catch (e: Exception) {
            error(result, e)
        }
    }

    /** Answers null once [run] is done, or the scanner's exception. */
    private fun answer(result: MethodChannel.Result, run: () -> Unit) {
        try {
            run()
            result.success(null)
        } catch (e: Exception) {
            error(result, e)
        }
    }

    /** The scanner's exceptions carry no message: Dart tells them apart by their names. */
    private fun error(result: MethodChannel.Result, e: Exception) {
        result.error(e.javaClass.simpleName, e.message, null)
    }
}
