package com.ixdebex.app_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixdebex.eq.myedenred.MainActivity;
import com.microsoft.appcenter.AppCenter;
import io.flutter.console.DartConsole;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The analytics jobs on channel "app_center", called as Dart calls them. */
@RunWith(RobolectricTestRunner.class)
public class AppCenterPluginTest {

    @Test
    public void trackEventRepliesBeforeAndAfterStartAndStartConfiguresTheSdk() throws Exception {
        MainActivity activity = DartConsole.launch();
        String event = "{\"name\":\"opened\",\"properties\":{\"screen\":\"home\"}}";
        assertEquals("success null", DartConsole.call(activity, "app_center", "trackEvent", event));
        assertFalse(AppCenter.isConfigured());
        assertEquals("success null", DartConsole.call(activity, "app_center", "start",
                "{\"appSecret\":\"0b5a3c62-8d1e-4a57-9f3b-2c7e6d1a9f40\"}"));
        assertTrue(AppCenter.isConfigured());
        assertEquals("success null", DartConsole.call(activity, "app_center", "trackEvent", event));
        assertEquals("notImplemented", DartConsole.call(activity, "app_center", "other", "{}"));
    }
}
