/*
 * Builds the app's notifications: a low-priority one for a background service, and high-priority,
 * ongoing ones for SCA authentication requests and online payments. Each public method reads its
 * localized strings and passes them, with fixed channel and ID constants, to the private
 * buildNotification. From Android O on, buildNotification first creates the channel group and
 * channel, then builds a notification that opens MainActivity when tapped. Only the SCA methods
 * post their notification; the sticky one is returned for the caller to post.
 */
package com.ixdebex.eq.myedenred.epay.utils

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import com.ixdebex.eq.myedenred.MainActivity
import com.ixdebex.eq.myedenred.R
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

object NotificationUtil {

    /**
     * Channel and group IDs are persistent system keys, and a channel keeps its importance once it
     * exists, so changing the priority passed for a channel only takes effect under a new channel
     * ID.
     */
    private const val CHANNEL_ID_IXDEBEX_PAY = "epay_background_c"
    private const val CHANNEL_GROUP_ID_IXDEBEX_PAY = "epay_background_cg"

    private const val CHANNEL_ID_SCA_ONLINE_PAYMENT = "sca_online_payment_c"
    private const val CHANNEL_ID_SCA_AUTHENTICATION_REQUESTS = "sca_authentication_requests_c"
    private const val CHANNEL_GROUP_ID_SCA = "sca_cg"
    /**
     * Public, unlike the other IDs, so code outside this object can refer to it. All three IDs
     * differ, so the notifications can be shown together; posting again with the same ID replaces
     * the earlier one.
     */
    const val IXDEBEX_PAY_BACKGROUND_SERVICE_NOTIFICATION_ID = 10000
    private const val SCA_ONLINE_PAYMENT_NOTIFICATION_ID = 10010
    private const val SCA_AUTHENTICATION_REQUEST_NOTIFICATION_ID = 10011

    /**
     * notificationPriority uses the NotificationCompat scale of -2 to 2. notificationId is used
     * only when isHeadsUp is true, because only then is the notification posted here.
     */
    private fun buildNotification(
        context: Context,
        title: String,
        message: String,
        channelGroupName: String,
        channelGroupId: String,
        channelName: String,
        channelId: String,
        notificationId: Int,
        notificationPriority: Int = 0,
        autoCancelNotification: Boolean = true,
        isHeadsUp: Boolean = false,
        ongoing: Boolean = false
    ): Notification {
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26. Creating a channel or group that already exists does
        // not reset its importance, so repeating this on every build leaves user settings in
        // place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Setup channel group
            val channelGroup = NotificationChannelGroup(
                channelGroupId,
                channelGroupName
            )

            // Map the notification priority (-2..2) to a channel importance
            val importance = when (notificationPriority) {
                -2 -> NotificationManager.IMPORTANCE_MIN
                -1 -> NotificationManager.IMPORTANCE_LOW
                // Example: PRIORITY_HIGH (1) maps to IMPORTANCE_HIGH and PRIORITY_LOW (-1) maps to
                // IMPORTANCE_LOW. Any value outside -2 to 2 falls back to IMPORTANCE_DEFAULT.
                1 -> NotificationManager.IMPORTANCE_HIGH
                2 -> NotificationManager.IMPORTANCE_MAX
                else -> NotificationManager.IMPORTANCE_DEFAULT
            }

            val channel = NotificationChannel(channelId, channelName, importance)

            channel.enableVibration(true)
            // The group can only be assigned before the channel is submitted to the manager.
            channel.group = channelGroupId

            // The group is created before the channel, so the group ID the channel points at
            // already exists.
            notificationManager.createNotificationChannelGroup(channelGroup)
            notificationManager.createNotificationChannel(channel)
        }

        val packageName = context.applicationContext.packageName

        // The explicit package and component pin the intent to this app's MainActivity.
        val mainActivityIntent = Intent(context, MainActivity::class.java)
            .setAction(Intent.ACTION_MAIN)
            .setPackage(packageName)
            .setComponent(
                ComponentName(
                    packageName,
                    MainActivity::class.java.canonicalName!!
                )
            )

        // FLAG_IMMUTABLE is required for apps targeting API 31 and later. FLAG_UPDATE_CURRENT
        // replaces the data of any matching existing PendingIntent.
        val pendingIntentFlags: Int =
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        // Every notification built here uses request code 0 and the same intent, so all of them
        // resolve to one shared PendingIntent.
        @SuppressLint("UnspecifiedImmutableFlag") val pendingIntent =
            PendingIntent.getActivity(context, 0, mainActivityIntent, pendingIntentFlags)

        val notificationBuilder = NotificationCompat.Builder(
            context,
            channelId
        )

        if (pendingIntent != null) {
            notificationBuilder.setContentIntent(pendingIntent)
        }

        // Below API 26, vibration comes from the builder defaults, so only high and max priority
        // vibrate there. From O on, the channel's vibration setting applies instead.
        if (notificationPriority == 1 || notificationPriority == 2) {
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
        }

        // setPriority only matters below API 26; from O on, the channel importance chosen above
        // decides ranking.
        val notification = notificationBuilder
            .setPriority(notificationPriority)
            .setSmallIcon(R.mipmap.ic_notification)
            .setColor(ContextCompat.getColor(context, R.color.primary_ixdeBex_1000))
            .setSubText(context.getString(R.string.app_name))
            .setOngoing(ongoing)
            .setAutoCancel(autoCancelNotification)
            .setContentTitle(title)
            .setContentText(message)
            .build()

        // Notifications without isHeadsUp are built but not posted.
        if (isHeadsUp) {
            notificationManager.notify(notificationId, notification)
        }
        return notification
    }

    /**
     * Built at PRIORITY_LOW, not ongoing and with auto-cancel on. It is never posted here because
     * isHeadsUp stays false, so the caller must post it under
     * IXDEBEX_PAY_BACKGROUND_SERVICE_NOTIFICATION_ID.
     */
    fun getCpsStickyNotification(context: Context): Notification {
        val title =
            context.getString(R.string.cps_foreground_service_notification_title)
        val message =
            context.getString(R.string.cps_foreground_service_notification_message)
        val channelGroupName =
            context.getString(R.string.cps_foreground_service_notification_channel_group_name)
        val channelName =
            context.getString(R.string.cps_foreground_service_notification_channel_name)

        return buildNotification(
            context = context,
            title = title,
            message = message,
            channelGroupName = channelGroupName,
            channelGroupId = CHANNEL_GROUP_ID_IXDEBEX_PAY,
            channelName = channelName,
            channelId = CHANNEL_ID_IXDEBEX_PAY,
            notificationPriority = NotificationCompat.PRIORITY_LOW,
            notificationId = IXDEBEX_PAY_BACKGROUND_SERVICE_NOTIFICATION_ID
        )
    }

    /**
     * Posts at once under its fixed ID, so a newer request replaces the one already shown instead
     * of stacking. Because it is ongoing and auto-cancel is off, tapping opens MainActivity
     * without dismissing it, and the user cannot swipe it away.
     */
    fun showScaAuthenticationRequestNotification(context: Context, title: String, message: String) {
        val channelGroupName =
            context.getString(R.string.sca_notification_channel_group_name)
        val channelName =
            context.getString(R.string.sca_notification_authentication_channel_name)

        buildNotification(
            context = context,
            title = title,
            message = message,
            channelGroupName = channelGroupName,
            channelGroupId = CHANNEL_GROUP_ID_SCA,
            channelName = channelName,
            channelId = CHANNEL_ID_SCA_AUTHENTICATION_REQUESTS,
            notificationPriority = NotificationCompat.PRIORITY_HIGH,
            notificationId = SCA_AUTHENTICATION_REQUEST_NOTIFICATION_ID,
            ongoing = true,
            autoCancelNotification = false,
            isHeadsUp = true
        )
    }

    /**
     * Posts a notification for online payments
     */
    fun showScaOnlinePaymentNotification(context: Context, title: String, message: String) {
        // Behaves like the authentication request, but uses its own channel and ID. Users can
        // therefore mute payment notifications separately, and both kinds can be visible at the
        // same time.
        val channelGroupName =
            context.getString(R.string.sca_notification_channel_group_name)
        val channelName =
            context.getString(R.string.sca_notification_payment_channel_name)

        buildNotification(
            context = context,
            title = title,
            message = message,
            channelGroupName = channelGroupName,
            channelGroupId = CHANNEL_GROUP_ID_SCA,
            channelName = channelName,
            channelId = CHANNEL_ID_SCA_ONLINE_PAYMENT,
            notificationPriority = NotificationCompat.PRIORITY_HIGH,
            notificationId = SCA_ONLINE_PAYMENT_NOTIFICATION_ID,
            ongoing = true,
            autoCancelNotification = false,
            isHeadsUp = true
        )
    }

}
