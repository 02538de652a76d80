/*
 * Stores the SDK's registration and session values as strings in the preferences file
 * "store_cache". createKeystore opens that file in the constructor with AES256 scheme options.
 * Objects are turned into strings through the gson field, and byte arrays are stored as no-wrap
 * Base64. Typed getters and save methods wrap readString and writeString under the fixed key
 * constants. When a read or write fails, resetEncryptedPreferences clears the entire file rather
 * than just the failing key.
 */
package com.ixdebex.connect.core.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ixdebex.connect.ContextHolder;
import com.ixdebex.connect.core.network.models.PubKey;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import util.bf.q;
import util.of.g;
import util.of.m;
import util.rb.d;
import util.y2.a;
import util.y2.b;

/**
 * A class to manage the data storage of the app

 * @property context Context of the application
 * @property gson Gson instance to parse json
 */
@SuppressWarnings("TooManyFunctions")
public final class SafeStore {

    public static final Companion Companion = new Companion(null);
    public static final String APP_INSTANCE = "com.ixdebex.connect.app.instance";
    public static final String KEY_ID = "com.ixdebex.connect.key.id";
    public static final String CLIENT_ID = "com.ixdebex.connect.client.id";
    public static final String TENANT = "com.ixdebex.connect.tenant";
    public static final String SERVER_KEY = "com.ixdebex.authentication.server.key";
    public static final String KEY_PARAMETERS = "com.ixdebex.connect.key.parameters";
    public static final String EXTERNAL_PROVIDERS = "com.ixdebex.connect.external.providers";
    public static final String DEVICE_TOKEN = "com.ixdebex.connect.device.token";
    public static final String CODE_VERIFIER = "com.ixdebex.connect.code.verifier";
    /**
     * createKeystore and resetEncryptedPreferences pass the literal "store_cache" rather than this
     * constant, so all three must change together.
     */
    private static final String ENCRYPTED_FILE = "store_cache";
    private Context context;
    private final d gson;
    /**
     * Assigned by createKeystore during construction. Every read and write goes through it.
     */
    public SharedPreferences securedSharedPreferences;

    public SafeStore() {
        this.context = ContextHolder.INSTANCE.getAppContext();
        this.gson = new d();
        // This must run before any access, because getSecuredSharedPreferences depends on the
        // field being set.
        createKeystore();
    }

    /**
     * On failure, the whole store is wiped, not just this key.
     */
    private final void writeBoolean(String key, boolean value) {
        try {
            SharedPreferences.Editor editor = getSecuredSharedPreferences().edit();
            editor.putBoolean(key, value);
            editor.apply();
        } catch (Exception e) {
            Log.e("SafeStore", "Error saving boolean");
            e.printStackTrace();
            resetEncryptedPreferences(this.context);
        }
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so the
     * contains checks see the cleared state. The method returns false only if both SERVER_KEY and
     * KEY_ID are still present, or if an exception occurs.
     */
    public final boolean clearAllData() {

        Log.i("SafeStore", "Clearing all data");
        try {
            SharedPreferences.Editor editor = getSecuredSharedPreferences().edit();
            editor.clear();
            editor.apply();
            if (getSecuredSharedPreferences().contains(SERVER_KEY) && getSecuredSharedPreferences().contains(KEY_ID)) {
                return false;
            }
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Unlike readString and writeString, this has no catch, so a failure reaches the caller and no
     * reset happens.
     */
    public final void clearDataForKey(String key) {
        m.e(key, "key");
        Log.i("SafeStore", "Clearing data for key: " + key);
        SharedPreferences.Editor editor = getSecuredSharedPreferences().edit();
        editor.remove(key);
        editor.apply();
    }

    public final void clearServerKey() {
        clearDataForKey(SERVER_KEY);
    }

    /**
     * Builds a master key with the AES256_GCM scheme and opens "store_cache" with AES256_SIV for
     * keys and AES256_GCM for values, then stores the result in the field.
     */
    public final void createKeystore() {
        util.y2.b masterKey = new util.y2.b.b_2(this.context).c(b.c.AES256_GCM).a();
        m.d(masterKey, "build(...)");
        SharedPreferences preferences = a.a(this.context, "store_cache", masterKey, a.d.AES256_SIV, a.e.AES256_GCM);
        m.d(preferences, "create(...)");
        setSecuredSharedPreferences(preferences);
    }

    /**
     * Returns null when the key is absent. It reverses putByteArray by decoding the no-wrap Base64
     * string.
     */
    public final byte[] getByteArray(String name) {
        m.e(name, "name");

        String data = readString(name);
        return data != null ? HelperKt.bytesFromSdkBase64(data) : null;
    }

    public final String getClientId() {
        return readString(CLIENT_ID);
    }

    public final String getCodeVerifier() {
        return readString(CODE_VERIFIER);
    }

    public final String getDeviceToken() {
        return readString(DEVICE_TOKEN);
    }

    public final List<String> getExternalProviders() {
        String readString = readString(EXTERNAL_PROVIDERS);
        // The TypeToken keeps the generic List<String> type that erasure would otherwise lose
        // during parsing.
        return readString != null ? (List) this.gson.j(readString, new TypeToken<List<? extends String>>() {}.getType()) : null;
    }

    public final KeyParameters getKeyParameters() {
        String readString = readString(KEY_PARAMETERS);
        return readString != null ? (KeyParameters) this.gson.i(readString, KeyParameters.class) : null;
    }

    /**
     * The field must already be set by createKeystore or setSecuredSharedPreferences. If it is
     * not, m.p is called with the field name before null is returned.
     */
    public final SharedPreferences getSecuredSharedPreferences() {
        SharedPreferences sharedPreferences = this.securedSharedPreferences;
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        m.p("securedSharedPreferences");
        return null;
    }

    public final PubKey getServerKey() {
        String readString = readString(SERVER_KEY);
        PubKey obj = readString != null ? (PubKey) this.gson.i(readString, PubKey.class) : null;
        return obj;
    }

    public final String getTenant() {
        return readString(TENANT);
    }

    public final void putByteArray(String name, byte[] data) {
        m.e(name, "name");
        m.e(data, "data");

        writeString(name, HelperKt.toSdkBase64(data));
    }

    /**
     * Returns null when the key is absent or when reading fails. A failure also wipes the store,
     * so later reads of every key return null.
     */
    public final String readString(String key) {
        m.e(key, "key");

        String value;
        try {
            value =  getSecuredSharedPreferences().getString(key, null);
        } catch (Exception e) {
            e.printStackTrace();
            value = null;
            resetEncryptedPreferences(this.context);
        }
        return value;
    }

    /**
     * Opens a second handle on "store_cache" with a freshly built master key and clears it. The
     * securedSharedPreferences field is left unchanged, and the method uses the context argument
     * instead of the field.
     */
    public final void resetEncryptedPreferences(Context context) {
        m.e(context, "context");
        Log.i("SafeStore", "Resetting encrypted preferences");
        util.y2.b masterKey = new util.y2.b.b_2(context).c(b.c.AES256_GCM).a();
        m.d(masterKey, "build(...)");
        SharedPreferences preferences = a.a(context, "store_cache", masterKey, a.d.AES256_SIV, a.e.AES256_GCM);
        m.d(preferences, "create(...)");
        preferences.edit().clear().apply();
    }

    public final void saveClientId(String clientId) {
        // Passing null removes the key, because SharedPreferences treats putString with a null
        // value as remove.
        writeString(CLIENT_ID, clientId);
    }

    public final void saveCodeVerifier(String codeVerifier) {
        writeString(CODE_VERIFIER, codeVerifier);
    }

    public final void saveDeviceToken(String deviceToken) {
        writeString(DEVICE_TOKEN, deviceToken);
    }

    /**
     * A null list is ignored, which keeps the stored value. That differs from the String savers,
     * where null deletes the key.
     */
    public final void saveExternalProviders(List<String> externalProviders) {
        if (externalProviders != null) {
            writeString(EXTERNAL_PROVIDERS, this.gson.r(externalProviders));
        }
    }

    public final void saveKeyParameters(KeyParameters keyParameters) {
        if (keyParameters != null) {
            writeString(KEY_PARAMETERS, this.gson.r(keyParameters));
        }
    }

    /**
     * A null key is ignored, so the previous server key stays. Use clearServerKey to delete it.
     */
    public final void saveServerKey(PubKey pubKey) {
        if (pubKey != null) {
            writeString(SERVER_KEY, this.gson.r(pubKey));
            q unit = q.a;
        }
    }

    public final void saveTenant(String tenant) {
        writeString(TENANT, tenant);
    }

    public final void setRegister(boolean registered) {
        writeBoolean(APP_INSTANCE, registered);
    }

    /**
     * A null value removes the key. The change is visible in memory at once, and the disk write is
     * asynchronous.
     */
    public final void writeString(String key, String value) {
        m.e(key, "key");

        try {
            SharedPreferences.Editor editor = getSecuredSharedPreferences().edit();
            editor.putString(key, value);
            editor.apply();
        } catch (Exception exception) {
            exception.printStackTrace();
            resetEncryptedPreferences(this.context);
        }
    }

    public final Context getContext() {
        return context;
    }

    /**
     * Affects only later createKeystore calls and the context used for error resets. It does not
     * reopen the preferences already held.
     */
    public final void setContext(Context context) {
        m.e(context, "<set-?>");
        this.context = context;
    }

    public final void setSecuredSharedPreferences(SharedPreferences sharedPreferences) {
        m.e(sharedPreferences, "<set-?>");
        this.securedSharedPreferences = sharedPreferences;
    }

    /**
     * Companion object for the SafeStore class
     */
    public static final class Companion {
        public Companion(g gVar) {
            this();
        }

        private Companion() {
        }
    }
}
