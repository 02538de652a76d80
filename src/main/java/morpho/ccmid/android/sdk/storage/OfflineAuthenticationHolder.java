package morpho.ccmid.android.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * What offline authentication needs, a keyring: the PIN salt, the shared OTP key and the request counter
 * (C) that the server returns encrypted after each verification, kept in the app's preferences.
 */
public final class OfflineAuthenticationHolder {
    private static final String PREFS = "ccmid_offline_auth";
    private static OfflineAuthenticationHolder instance;
    private final Context context;
    private final SharedPreferences prefs;

    private OfflineAuthenticationHolder(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized OfflineAuthenticationHolder getInstance(Context context) {
        // A new application (a new process on Android) gets its own instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new OfflineAuthenticationHolder(context);
        }
        return instance;
    }

    public void saveOfflineAuthDataInAppLocalStorage(byte[] pinSalt, byte[] counter, byte[] sharedKeyOtp, String keyringId) {
        if (pinSalt != null) {
            savePinSaltData(pinSalt, keyringId);
        }
        put("c." + keyringId, counter);
        put("kotp." + keyringId, sharedKeyOtp);
    }

    public void savePinSaltData(byte[] salt, String keyringId) {
        put("salt." + keyringId, salt);
    }

    public byte[] getOfflineCounterCDataFromAppLocalStorage(String keyringId) {
        String value = prefs.getString("c." + keyringId, null);
        return value == null ? null : Base64.decode(value, Base64.NO_WRAP);
    }

    public void updateOfflineCounterInAppLocalStorage(byte[] counter, String keyringId) {
        put("c." + keyringId, counter);
    }

    private void put(String key, byte[] value) {
        prefs.edit().putString(key, value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP)).commit();
    }
}
