package com.ixdebex.eq.myedenred;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import com.ixdebex.eq.myedenred.epay.SdkHelper;
import com.ixdebex.eq.myedenred.epay.init.TshInitState;
import com.ixdebex.eq.myedenred.epay.push.TshPushType;
import io.flutter.console.DartConsole;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tshsdk.PushService;

/** Push messages through FcmService as the messaging service hands them on, and the payment SDK's start-up service. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static final String STORE = "{\"storageNamespace\":\"myedenred.secure.storage\"}";
    private final List<String> toDart = new ArrayList<>();
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        DartExecutor.dart = (channel, message, reply) -> toDart.add(channel + " " + ((MethodCall) message).method
                + " " + ((MethodCall) message).arguments);
        activity = DartConsole.launch();
    }

    @After
    public void stop() {
        DartExecutor.dart = null;
    }

    @Test
    public void newTokenReachesSecureStorageAndThePaymentSdk() throws Exception {
        DartConsole.push("token", "token-7");
        assertEquals("token-7", PushService.token());
        for (String key : new String[] {"FcmPushToken", "NotificationToken"}) {
            assertEquals("success \"token-7\"", DartConsole.call(activity, "plugins.it_nomads.com/flutter_secure_storage",
                    "read", "{\"key\":\"" + key + "\",\"options\":" + STORE + "}"));
        }
        assertEquals(true, new Preferences().get("NotificationRegistrationNeedToBeSend", false));
    }

    @Test
    public void authenticationPushReachesDartAndIsNotified() throws Exception {
        DartConsole.push("message", "{\"CID\":\"k1\",\"RequestID\":\"t1\",\"TxnType\":\"Authentication\","
                + "\"Title\":\"Sign in\",\"Text\":\"Approve?\"}");
        assertEquals(List.of("com.ixdebex.eq.myedenred/idemia notificationReceived {keyringId=k1, transactionId=t1, "
                + "transactionType=Authentication, title=Sign in, text=Approve?}"), toDart);
        Notification shown = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(10011);
        assertEquals("Sign in", shadowOf(shown).getContentTitle());
        assertEquals(Notification.PRIORITY_HIGH, shown.priority);
        // Neither a payment push nor one without a transaction reaches Dart.
        DartConsole.push("message", "{\"CID\":\"k1\",\"Title\":\"No id\"}");
        assertEquals(1, toDart.size());
    }

    @Test
    public void paymentPushReachesThePaymentSdk() throws Exception {
        List<TshPushType> received = new ArrayList<>();
        InternalNotificationsUtils.INSTANCE.registerForPushNotifications(activity,
                (type, data, cardId) -> received.add(type));
        DartConsole.push("message", "{\"cbpType\":\"CBP.info.tokenSuspended\",\"digitalCardId\":\"DC-1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(TshPushType.REQUEST_SUSPEND_CARD), received);
        assertEquals(List.of(), toDart);
    }

    @Test
    public void startUpServiceRunsTheSdkInitAndPostsItsNotification() throws Exception {
        List<TshInitState> states = new ArrayList<>();
        InternalNotificationsUtils.INSTANCE.registerForInitChanges(activity, (state, message) -> states.add(state));
        SdkHelper.Companion.getInstance().getPush().init(activity);
        // As the start starts the SDK: TshInit enqueues TshInitWorker, which starts the service.
        SdkHelper.Companion.getInstance().getInit().init(activity);
        shadowOf(Looper.getMainLooper()).idle();
        DartConsole.startServices();
        assertEquals(List.of(TshInitState.INIT_IN_PROGRESS, TshInitState.INIT_SUCCESSFUL), states);
        Notification sticky = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(10000);
        assertEquals(activity.getString(R.string.cps_foreground_service_notification_title),
                shadowOf(sticky).getContentTitle());
    }
}
