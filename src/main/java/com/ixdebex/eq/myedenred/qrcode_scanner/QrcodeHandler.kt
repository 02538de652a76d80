/*
 * Passes QR scanner events to Flutter through an event channel that the constructor registers.
 * Flutter's listen and cancel set and clear the sink. publishEvent posts each map to the main
 * thread and drops it while no listener is attached.
 */
package com.ixdebex.eq.myedenred.qrcode_scanner

import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel

class QrcodeHandler(binaryMessenger: BinaryMessenger) : EventChannel.StreamHandler {

    private val eventChannel: EventChannel
    private var eventSink: EventChannel.EventSink? = null

    init {

        eventChannel = EventChannel(binaryMessenger, "qrcode_scanner/scanner/event")
        eventChannel.setStreamHandler(this)
    }

    override fun onCancel(arguments: Any?) {
        eventSink = null
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        eventSink = events
    }

    fun publishEvent(event: Map<String, Any>) {

        val handler = Handler(Looper.getMainLooper())
        handler.post {
            eventSink?.success(event)
        }
    }
}
