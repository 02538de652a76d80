/*
 * Posts notifications for two kinds of events through one shared builder. Each public method looks
 * up the localized group and channel names, then calls buildNotification with that kind's fixed
 * channel ID and notification ID. buildNotification registers the channel group and channel on
 * Android O and later, builds a notification that opens MainActivity when tapped, and posts it
 * when showIt is true. Each kind reuses a constant notification ID, so a new notification of one
 * kind replaces the earlier one instead of stacking beside it.
 */
package com.ixdebex.eq.myedenred

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

object NotificationUtil {

    /**
     * The system keeps a channel after it is first created. Calling createNotificationChannel
     * again with the same ID changes only its name and description, so a different importance only
     * takes effect under a new ID.
     */
    private const val CHANNEL_ID_SCA_ONLINE_PAYMENT = "sca_online_payment_c"
    private const val CHANNEL_ID_SCA_AUTHENTICATION_REQUESTS = "sca_authentication_requests_c"
    /**
     * notify with an ID already shown replaces that notification, so each kind shows at most one
     * at a time.
     */
    private const val SCA_ONLINE_PAYMENT_NOTIFICATION_ID = 10010
    private const val SCA_AUTHENTICATION_REQUEST_NOTIFICATION_ID = 10011

    private const val CHANNEL_GROUP_ID_SCA = "sca_cg"

    /**
     * Registers the group and channel where channels exist, then builds the notification with the
     * shared icon, color, subtext and tap action. It posts the notification only when showIt is
     * set, and returns it either way so a caller could post or attach it itself.
     */
    @Suppress("SameParameterValue")
    private fun buildNotification(
        context: Context,
        title: String,
        message: String,
        channelGroupName: String,
        channelGroupNameIdentifier: String,
        notificationChannelName: String,
        channelNameIdentifier: String,
        notificationId: Int,
        importance: Int = NotificationCompat.PRIORITY_DEFAULT,
        ongoing: Boolean = true,
        showIt: Boolean = false,
        autoCancel: Boolean = false,
    ): Notification {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26. Below that, the priority set on the builder is what
        // decides how intrusive the notification is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val group = NotificationChannelGroup(
                channelGroupNameIdentifier,
                channelGroupName
            )
            // Maps the notification priority to the channel importance
            val androidImportance = when (importance) {
                // For example, PRIORITY_HIGH becomes IMPORTANCE_HIGH, while PRIORITY_DEFAULT or
                // any value not listed falls to IMPORTANCE_DEFAULT.
                NotificationCompat.PRIORITY_MIN -> NotificationManager.IMPORTANCE_MIN
                NotificationCompat.PRIORITY_LOW -> NotificationManager.IMPORTANCE_LOW
                NotificationCompat.PRIORITY_HIGH -> NotificationManager.IMPORTANCE_HIGH
                NotificationCompat.PRIORITY_MAX -> NotificationManager.IMPORTANCE_MAX
                else -> NotificationManager.IMPORTANCE_DEFAULT
            }

            val channel = NotificationChannel(
                channelNameIdentifier,
                notificationChannelName,
                androidImportance
            )
            channel.enableVibration(true)

            // A channel's group can only be set before the channel is submitted to
            // createNotificationChannel, so it is assigned here before the call below.
            channel.group = channelGroupNameIdentifier

            notificationManager.createNotificationChannelGroup(group)
            notificationManager.createNotificationChannel(channel)
        }

        val applicationContext = context.applicationContext
        val packageName = applicationContext.packageName
        // Explicit intent naming MainActivity in this package, so a tap can only open this app's
        // activity.
        val intent = Intent(context, MainActivity::class.java)
            .setAction(Intent.ACTION_MAIN)
            .setPackage(packageName)
            .setComponent(ComponentName(packageName, MainActivity::class.java.canonicalName!!))

        // Both kinds use request code 0 and the same intent, so they share one PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes it, and FLAG_IMMUTABLE is required when targeting API 31
        // and above.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val contentIntent = PendingIntent.getActivity(context, 0, intent, flags)

        val builder = NotificationCompat.Builder(context, channelNameIdentifier)

        if (contentIntent != null) {
            builder.setContentIntent(contentIntent)
        }

        if (importance == NotificationCompat.PRIORITY_HIGH ||
            importance == NotificationCompat.PRIORITY_MAX
        ) {
            builder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
        }

        // On O and later the channel importance governs alerting and setPriority matters only on
        // older devices. With autoCancel true and ongoing false, a tap or a swipe dismisses the
        // notification.
        val notification = builder
            .setPriority(importance)
            .setSmallIcon(R.mipmap.ic_notification)
            .setColor(ContextCompat.getColor(context, R.color.primary_ixdeBex_1000))
            .setSubText(context.getString(R.string.app_name))
            .setAutoCancel(autoCancel)
            .setOngoing(ongoing)
            .setContentTitle(title)
            .setContentText(message)
            .build()

        if (showIt) {
            notificationManager.notify(notificationId, notification)
        }
        return notification
    }

    /**
     * Uses the authentication-requests channel and ID. It differs from the payment variant only in
     * channel name, channel ID and notification ID, so users can silence each kind separately in
     * system settings.
     */
    fun showScaAuthenticationRequestNotification(
        context: Context,
        title: String,
        message: String,
    ) {
        val channelGroupName = context.getString(R.string.sca_notification_channel_group_name)
        val notificationChannelName = context.getString(R.string.sca_notification_authentication_channel_name)

        buildNotification(
            context = context,
            title = title,
            message = message,
            channelGroupName = channelGroupName,
            channelGroupNameIdentifier = CHANNEL_GROUP_ID_SCA,
            notificationChannelName = notificationChannelName,
            channelNameIdentifier = CHANNEL_ID_SCA_AUTHENTICATION_REQUESTS,
            notificationId = SCA_AUTHENTICATION_REQUEST_NOTIFICATION_ID,
            importance = NotificationCompat.PRIORITY_HIGH,
            ongoing = false,
            showIt = true,
            autoCancel = true
        )
    }

    /**
     * Same settings as the authentication variant but on its own payment channel and ID, so it
     * never replaces an authentication notification.
     */
    fun showScaOnlinePaymentNotification(
        context: Context,
        title: String,
        message: String,
    ) {
        val channelGroupName = context.getString(R.string.sca_notification_channel_group_name)
        val notificationChannelName = context.getString(R.string.sca_notification_payment_channel_name)

        buildNotification(
            context = context,
            title = title,
            message = message,
            channelGroupName = channelGroupName,
            channelGroupNameIdentifier = CHANNEL_GROUP_ID_SCA,
            notificationChannelName = notificationChannelName,
            channelNameIdentifier = CHANNEL_ID_SCA_ONLINE_PAYMENT,
            notificationId = SCA_ONLINE_PAYMENT_NOTIFICATION_ID,
            importance = NotificationCompat.PRIORITY_HIGH,
            ongoing = false,
            showIt = true,
            autoCancel = true
        )
    }
}
