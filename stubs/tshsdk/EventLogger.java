// Stand-in for the payment SDK (not to be had): its event log (the system log here).
package tshsdk;

import android.content.Context;
import android.util.Log;

public final class EventLogger {
    private EventLogger() {
    }

    public static void logEvent(Context context, CpsEvent event) {
        Log.i("EventLogger", event.name());
    }
}
