/*
 * Checks incoming push message data and, for payment or authentication requests, shows a platform
 * notification and forwards the fields to Flutter. onMessageReceived validates and extracts the
 * fields, then posts the forward to the main looper. IdemiaNativeMethodChannel holds one shared
 * MethodChannel. configureChannel must run before notificationReceived, or each forwarded message
 * is silently dropped while methodChannel is null.
 */
package com.ixdebex.eq.myedenred.idemia

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ixdebex.eq.myedenred.NotificationUtil
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class IdemiaNotificationHandler {

    companion object {

        private const val TEXT_KEY = "Text"
        private const val TITLE_KEY = "Title"
        private const val CID_KEY = "CID"
        private const val REQUEST_ID_KEY = "RequestID"
        private const val TRANSACTION_TYPE_KEY = "TxnType"

        @JvmStatic
        fun onMessageReceived(context: Context, data: Map<String, String>) {

            // A message missing either the request ID or the CID is ignored entirely: no
            // notification is shown and nothing reaches Flutter.
            val isValidNotification = data.isNotEmpty() && data.containsKey(REQUEST_ID_KEY) && data.containsKey(CID_KEY)

            if (isValidNotification) {

                val cid = data[CID_KEY]
                val requestId = data[REQUEST_ID_KEY]
                // Missing optional fields default to an empty string, so an absent type matches
                // neither branch below and no notification is shown, though the data is still
                // forwarded.
                val type = if (data.containsKey(TRANSACTION_TYPE_KEY)) data[TRANSACTION_TYPE_KEY] else ""
                val title = if (data.containsKey(TITLE_KEY)) data[TITLE_KEY] else ""
                val text = if (data.containsKey(TEXT_KEY)) data[TEXT_KEY] else ""

                if (title != null && text != null && type != null) {
                    // Show platform notification
                    if (type.lowercase() == "payment") {
                        NotificationUtil.showScaOnlinePaymentNotification(context, title, text)
                    } else if (type.lowercase() == "authentication") {
                        NotificationUtil.showScaAuthenticationRequestNotification(context, title, text)
                    }
                }

                // Send notification data to Flutter UI
                val handler = Handler(Looper.getMainLooper())
                // The channel call is posted to the main looper because Flutter channel calls must
                // run on the platform main thread.
                handler.post {
                    IdemiaNativeMethodChannel.notificationReceived(
                        mapOf<String, String?>(
                            "keyringId" to cid,
                            "transactionId" to requestId,
                            "transactionType" to type,
                            "title" to title,
                            "text" to text,
                        )
                    )
                }
            }
        }
    }

    object IdemiaNativeMethodChannel {

        private const val CHANNEL_NAME = "com.ixdebex.eq.myedenred/idemia"

        private var methodChannel: MethodChannel? = null

        fun configureChannel(flutterEngine: FlutterEngine) {
            methodChannel = MethodChannel(
                flutterEngine.dartExecutor.binaryMessenger,
                CHANNEL_NAME,
            )
        }

        fun notificationReceived(data: Map<String, String?>) {
            // The safe call makes this a no-op until configureChannel has set the channel.
            methodChannel?.invokeMethod("notificationReceived", data)
        }
    }
}
