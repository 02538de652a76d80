package com.ixdebex.eq.myedenred

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixdebex.eq.myedenred.epay.init.TshInitState
import com.ixdebex.eq.myedenred.epay.push.TshPushType

/**
 * In-app broadcasts of the payment SDK's pushes, start-up state and payment countdown to the screens
 * that listen. Each register returns the receiver, which the caller unregisters from LocalBroadcastManager.
 */
object InternalNotificationsUtils {
    private const val ACTION_PUSH = "com.ixdebex.eq.myedenred.epay.PUSH"
    private const val ACTION_INIT = "com.ixdebex.eq.myedenred.epay.INIT"
    private const val ACTION_COUNTDOWN = "com.ixdebex.eq.myedenred.epay.COUNTDOWN"
    private const val EXTRA_TYPE = "type"
    private const val EXTRA_DATA = "data"
    private const val EXTRA_CARD_ID = "cardId"
    private const val EXTRA_STATE = "state"
    private const val EXTRA_MESSAGE = "message"
    private const val EXTRA_COUNTDOWN = "countdown"

    interface PushNotificationHandler {
        fun onPushReceived(type: TshPushType, data: String?, cardId: String?)
    }

    interface InitChangeHandler {
        fun onStateChanged(state: TshInitState, message: String?)
    }

    interface PaymentCountdownChangeHandler {
        fun onCountdownChanged(countdown: Int)
    }

    fun sendPushNotification(context: Context, type: TshPushType, data: String?, cardId: String?) {
        send(context, Intent(ACTION_PUSH).putExtra(EXTRA_TYPE, type.name).putExtra(EXTRA_DATA, data)
            .putExtra(EXTRA_CARD_ID, cardId))
    }

    fun sendInitStateChanged(context: Context, state: TshInitState, message: String?) {
        send(context, Intent(ACTION_INIT).putExtra(EXTRA_STATE, state.name).putExtra(EXTRA_MESSAGE, message))
    }

    fun sendPaymentCountdown(context: Context, countdown: Int) {
        send(context, Intent(ACTION_COUNTDOWN).putExtra(EXTRA_COUNTDOWN, countdown))
    }

    fun registerForPushNotifications(context: Context, handler: PushNotificationHandler): BroadcastReceiver =
        register(context, ACTION_PUSH) {
            handler.onPushReceived(TshPushType.valueOf(it.getStringExtra(EXTRA_TYPE)!!),
                it.getStringExtra(EXTRA_DATA), it.getStringExtra(EXTRA_CARD_ID))
        }

    fun registerForInitChanges(context: Context, handler: InitChangeHandler): BroadcastReceiver =
        register(context, ACTION_INIT) {
            handler.onStateChanged(TshInitState.valueOf(it.getStringExtra(EXTRA_STATE)!!), it.getStringExtra(EXTRA_MESSAGE))
        }

    fun registerForPaymentCountdown(context: Context, handler: PaymentCountdownChangeHandler): BroadcastReceiver =
        register(context, ACTION_COUNTDOWN) { handler.onCountdownChanged(it.getIntExtra(EXTRA_COUNTDOWN, 0)) }

    private fun send(context: Context, intent: Intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    private fun register(context: Context, action: String, onReceive: (Intent) -> Unit): BroadcastReceiver {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = onReceive(intent)
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(action))
        return receiver
    }
}
