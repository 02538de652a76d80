package com.ixdebex.eq.myedenred.epay.push;

import android.content.Context;

import com.ixdebex.eq.myedenred.InternalNotificationsUtils;
import com.ixdebex.eq.myedenred.epay.utils.EPayLogger;

import java.util.Map;

import tshsdk.PushMessage;
import tshsdk.PushReceiver;
import tshsdk.PushService;

/**
 * The payment SDK's push messages: the messaging service's token and messages go to the SDK, and each
 * push it applies is told to the screens (its type and card id).
 */
public final class TshPush implements PushReceiver {
    private static final String TAG = TshPush.class.getSimpleName();

    public void init(Context context) {
        PushService.register(context, this);
    }

    public void updateToken(Context context, String token) {
        PushService.updateToken(token);
    }

    @Override
    public void onMessageReceived(Context context, Map<String, String> data) {
        PushMessage push = PushService.process(data);
        if (push == null) {
            return;
        }
        EPayLogger.d(TAG, "Push " + push.getType() + " for card " + push.getCardId());
        InternalNotificationsUtils.INSTANCE.sendPushNotification(context,
                TshPushType.Companion.getTypeFromString(push.getType()), push.getType(), push.getCardId());
    }
}
