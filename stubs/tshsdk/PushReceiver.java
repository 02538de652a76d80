// Stand-in for the payment SDK (not to be had): where this device's push messages arrive (the app's
// push handler), as the messaging service delivers them.
package tshsdk;

import android.content.Context;
import java.util.Map;

public interface PushReceiver {
    void onMessageReceived(Context context, Map<String, String> data);
}
