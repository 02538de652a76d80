package com.ixdebex.eq.myedenred.qrcode_scanner

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener

/**
 * Asks for the camera permission through the activity; the answer comes back through the one listener
 * that is registered on the first request.
 */
class QrcodeScannerPermissions {

    internal var listener: RequestPermissionsResultListener? = null
    private var callback: ((Boolean) -> Unit)? = null

    fun requestPermission(
        activity: Activity,
        addPermissionListener: (RequestPermissionsResultListener) -> Unit,
        callback: (granted: Boolean) -> Unit
    ) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            callback(true)
            return
        }
        if (listener == null) {
            val resultListener = RequestPermissionsResultListener { requestCode, _, grantResults ->
                if (requestCode != REQUEST_CODE) {
                    return@RequestPermissionsResultListener false
                }
                val answer = this.callback
                this.callback = null
                answer?.invoke(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                true
            }
            listener = resultListener
            addPermissionListener(resultListener)
        }
        this.callback = callback
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), REQUEST_CODE)
    }

    companion object {
        const val REQUEST_CODE = 0x51c
    }
}
