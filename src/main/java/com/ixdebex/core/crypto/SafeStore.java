/*
 * Stores SDK values in an encrypted SharedPreferences file whose master key lives in the Android
 * keystore, and keeps a few JSON strings in a plain preferences file. The constructor opens the
 * encrypted file through CoreProvider's app context. If opening fails, it deletes the file and the
 * master key and tries once more. The typed getters and setters all go through the sharedPref
 * field, so they work only after a construction that found a context. The JSON methods look the
 * context up again on each call and return null or do nothing when it is missing.
 */
package com.ixdebex.core.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.ixdebex.core.HelperKt;
import com.ixdebex.provider.CoreProvider;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

public final class SafeStore {
    private static final String AuthSdk = "AuthSdk";
    public static final String SrvConfig = "SrvConfig";
    public static final Companion Companion = new Companion();
    /**
     * Counts regeneration attempts. initialize resets it to zero, so each construction allows one
     * retry.
     */
    private int catchSecurityException;
    /**
     * Stays null if no provider or context existed at construction, or if the retry could not run.
     */
    private SharedPreferences sharedPref;
    private final String encryptedFILE = "store_cache";

    public SafeStore() {
        CoreProvider provider = CoreProvider.Companion.getInstance();
        if (provider != null) {
            Context context = provider.getAppContext();
            if (context != null) {
                this.initialize(context);
            }
        }
    }

    private void createKeystore(Context context) throws IOException, GeneralSecurityException {
        // AES256_SIV encrypts names deterministically, so the same name finds the same entry;
        // values use AES256_GCM.
        MasterKey masterKey = new MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
        this.sharedPref = EncryptedSharedPreferences.create(context, this.encryptedFILE, masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
    }

    private boolean deleteExistingEntries(Context context) {
        // API 24 and newer delete the file. Older versions clear it and commit synchronously, so
        // the wipe is done before the key is rebuilt.
        return Build.VERSION.SDK_INT >= 24 ? context.deleteSharedPreferences(this.encryptedFILE)
                : context.getSharedPreferences(this.encryptedFILE, 0).edit().clear().commit();
    }

    private void initialize(Context context) {
        this.catchSecurityException = 0;
        try {
            createKeystore(context);
        } catch (Exception e) {
            // Any exception while opening leads to one wipe-and-rebuild attempt.
            regenerate(context);
        }
    }

    private void regenerate(Context context) {
        try {
            // Only one retry: wipe the stored file and the master key, then build them again
            if (++this.catchSecurityException <= 1 && deleteExistingEntries(context)) {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                // This is the alias the androidx MasterKey builder uses by default. Deleting it
                // forces a new master key to go with the emptied file.
                if (keyStore.containsAlias("_androidx_security_master_key_")) {
                    keyStore.deleteEntry("_androidx_security_master_key_");
                }
                createKeystore(context);
            }
        } catch (IOException | GeneralSecurityException e) {
            // A failure during the retry leaves the constructor as the original checked exception.
            throw rethrow(e);
        }
    }

    public final boolean clear() {
        // Commits synchronously and reports success. Only the encrypted file is cleared, not the
        // JSON strings.
        return this.sharedPref.edit().clear().commit();
    }

    public final boolean getBool(String name) {
        // A missing name reads as false.
        return this.sharedPref.getBoolean(name, false);
    }

    public final byte[] getByteArray(String name) {
        String data = getString(name);
        // Stored as a base64 string; a missing name gives null rather than an empty array.
        return data == null ? null : HelperKt.bytesFromSdkBase64(data);
    }

    public final int getInt(String name) {
        // A missing name reads as 0.
        return this.sharedPref.getInt(name, 0);
    }

    /**
     * Reads from the plain AuthSdk preferences, not the encrypted file. Returns null when the
     * name, provider or context is missing.
     */
    public final String getJsonObject(String keyName) {
        CoreProvider provider = CoreProvider.Companion.getInstance();
        SharedPreferences pref = null;
        if (provider != null) {
            Context context = provider.getAppContext();
            if (context != null) {
                pref = context.getSharedPreferences(AuthSdk, 0);
            }
        }
        return pref != null ? pref.getString(keyName, null) : null;
    }

    public final String getString(String name) {
        return this.sharedPref.getString(name, null);
    }

    /**
     * apply writes in the background and reports nothing, unlike putString, which commits and
     * returns success.
     */
    public final void putBool(String name, boolean value) {
        this.sharedPref.edit().putBoolean(name, value).apply();
    }

    public final boolean putByteArray(String name, byte[] data) {
        // Encodes to base64 and commits through putString.
        return putString(name, HelperKt.toSdkBase64(data));
    }

    public final void putInt(String name, int value) {
        this.sharedPref.edit().putInt(name, value).apply();
    }

    public final boolean putString(String name, String data) {
        return this.sharedPref.edit().putString(name, data).commit();
    }

    public final void resetJsonObject(String keyName) {
        CoreProvider provider = CoreProvider.Companion.getInstance();
        SharedPreferences pref = null;
        if (provider != null) {
            Context context = provider.getAppContext();
            if (context != null) {
                pref = context.getSharedPreferences(AuthSdk, 0);
            }
        }
        SharedPreferences.Editor editor = pref == null ? null : pref.edit();
        if (editor != null) {
            // A null value removes the key in SharedPreferences.
            editor.putString(keyName, null);
        }
        if (editor != null) {
            // apply persists asynchronously; a missing context makes the call a no-op.
            editor.apply();
        }
    }

    public final void setJsonObject(String json, String keyName) {
        CoreProvider provider = CoreProvider.Companion.getInstance();
        SharedPreferences pref = null;
        if (provider != null) {
            Context context = provider.getAppContext();
            if (context != null) {
                pref = context.getSharedPreferences(AuthSdk, 0);
            }
        }
        SharedPreferences.Editor editor = pref == null ? null : pref.edit();
        if (editor != null) {
            // Overwrites any earlier JSON stored under the same name.
            editor.putString(keyName, json);
        }
        if (editor != null) {
            editor.apply();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets IOException or GeneralSecurityException leave regenerate without
        // a throws clause.
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
