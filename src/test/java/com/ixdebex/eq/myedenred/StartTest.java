package com.ixdebex.eq.myedenred;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.ProxyInfo;
import io.flutter.console.DartConsole;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jobs that the start joins, called on their channels as Dart calls them. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final String DEVICE = "com.ixdebex.eq.myedenred/device";
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        activity = DartConsole.launch();
    }

    @Test
    public void proxySettingsAnswerTheDefaultProxyOrNull() throws Exception {
        assertEquals("success null", DartConsole.call(activity, "native_proxy", "getProxySettings", "{}"));
        shadowOf(activity.getSystemService(ConnectivityManager.class))
                .setProxyForNetwork(null, ProxyInfo.buildDirectProxy("proxy.example", 3128));
        assertEquals("success {\"host\":\"proxy.example\",\"port\":\"3128\"}",
                DartConsole.call(activity, "native_proxy", "getProxySettings", "{}"));
    }

    @Test
    public void deviceChannelAnswersTypeAndBatchKey() throws Exception {
        assertEquals("success \"android\"", DartConsole.call(activity, DEVICE, "deviceType", null));
        assertEquals("success \"YOUR_BATCH_API_KEY\"", DartConsole.call(activity, DEVICE, "batchApiKey", null));
        assertEquals("notImplemented", DartConsole.call(activity, DEVICE, "other", null));
    }
}
