/*
 * Receives Firebase Cloud Messaging events and passes them on. Each incoming message goes first to
 * the SDK push handler and then to the Idemia notification handler. Each new token goes to the SDK
 * and is then compared with the stored "FcmPushToken". When it differs, the token is saved under
 * that key and under "NotificationToken", and a preference flags that the registration must be
 * sent again. The companion init fetches the current token and hands it to the SDK, but only when
 * Google Play services report as available.
 */
package com.ixdebex.eq.myedenred

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability
import com.ixdebex.eq.myedenred.epay.SdkHelper
import com.ixdebex.eq.myedenred.epay.utils.EPayLogger
import com.ixdebex.eq.myedenred.idemia.IdemiaNotificationHandler
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FcmService : FirebaseMessagingService() {

    companion object {
        private val topics = arrayOf("global")

        fun init(context: Context) {
            val availability = GoogleApiAvailability.getInstance()
            val isGooglePlayServicesAvailable = availability.isGooglePlayServicesAvailable(context)
            // 0 means Google Play services are available
            if (isGooglePlayServicesAvailable == 0) {
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            val token = task.result
                            SdkHelper.instance.push.updateToken(context, token as String)
                        } else {
                            EPayLogger.e(TAG, "Fetching FCM registration token failed", task.exception)
                        }
                    }
            }
        }

        private val TAG = FcmService::class.java.simpleName
    }

    private fun handleNotificationToken(token: String) {
        // Topics are subscribed on every token callback, even when the token turns out to be
        // unchanged.
        subscribeToTopics()
        val secureStorage = SecureStorageFlutter()
        secureStorage.read("FcmPushToken") {
            // The writes and the flag run only for a changed token, so a repeated callback with
            // the same token triggers no new registration.
            if (token != it) {
                secureStorage.write("FcmPushToken", token)
                val preferences = Preferences()
                preferences.set("NotificationRegistrationNeedToBeSend", true)
                secureStorage.write("NotificationToken", token)
            }
        }
    }

    private fun subscribeToTopics() {
        topics.forEach { FirebaseMessaging.getInstance().subscribeToTopic(it) }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        SdkHelper.instance.push.onMessageReceived(this, remoteMessage.data)
        IdemiaNotificationHandler.onMessageReceived(applicationContext, remoteMessage.data)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        SdkHelper.instance.push.updateToken(this, token)
        // Storage handling is launched on the main dispatcher after the SDK has already been
        // updated synchronously.
        CoroutineScope(Dispatchers.Main).launch {
            handleNotificationToken(token)
        }
    }
}
