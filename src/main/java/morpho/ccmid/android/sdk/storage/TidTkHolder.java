package morpho.ccmid.android.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.SP800SecureRandomHelper;

/**
 * The terminal's identity towards each server (TID, the app instance id, made once a server URL) and its
 * terminal key (TK, the secret of the terminal's SRP handshakes), kept in the app's preferences.
 */
public final class TidTkHolder {
    private static final String PREFS = "ccmid_tid_tk";
    private static final String TK = "tk";
    private static TidTkHolder instance;
    private final Context context;
    private final SharedPreferences prefs;

    private TidTkHolder(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized TidTkHolder getInstance(Context context) {
        // A new application (a new process on Android) gets its own instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new TidTkHolder(context);
        }
        return instance;
    }

    public synchronized String getTid(String serverUrl) {
        String key = "tid." + serverUrl;
        String tid = prefs.getString(key, null);
        if (tid == null) {
            tid = UUID.randomUUID().toString();
            prefs.edit().putString(key, tid).commit();
        }
        return tid;
    }

    public synchronized String getTk() {
        String tk = prefs.getString(TK, null);
        if (tk == null) {
            tk = SP800SecureRandomHelper.generateRandomString(32);
            prefs.edit().putString(TK, tk).commit();
        }
        return tk;
    }
}
