package com.ixdebex.eq.myedenred;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;
import com.ixdebex.eq.idemia.SafeStorage;
import io.flutter.console.DartConsole;
import java.math.BigInteger;
import java.security.KeyStore;
import java.security.MessageDigest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The migration channel's jobs, on an old store written as the old version wrote it (through SecureStorage). */
@RunWith(RobolectricTestRunner.class)
public class SecureStorageMigrationTest {
    private static final String MIGRATION = "com.ixdebex.eq.myedenred/secure_storage_migration";
    private MainActivity activity;
    private String alias;

    @Before
    public void start() throws Exception {
        activity = DartConsole.launch();
        alias = activity.getPackageName() + ".xamarinessentials";
        SecureStorage old = new SecureStorage();
        old.set("UserName", "bob");
        old.set("LoginToken", "token-1");
        old.set("Sca_bob_KeyringId", "keyring-1");
        old.set("Sca_bob_UriId", "https://sca.example/");
    }

    private String call(String method) throws Exception {
        return DartConsole.call(activity, MIGRATION, method, null);
    }

    /** A read on the secure-storage plugin's own channel, as Dart reads it. */
    private String read(String key) throws Exception {
        return DartConsole.call(activity, "plugins.it_nomads.com/flutter_secure_storage", "read",
                "{\"key\":\"" + key + "\",\"options\":{\"storageNamespace\":\"myedenred.secure.storage\"}}");
    }

    @Test
    public void shouldMigrateUntilMigrated() throws Exception {
        assertEquals("success true", call("should_migrate"));
        assertEquals("success true", call("migrated"));
        assertEquals("success false", call("should_migrate"));
    }

    @Test
    public void migrationMovesTheOldValues() throws Exception {
        assertEquals("success true", call("migration"));
        assertEquals("success \"bob\"", read("UserName"));
        assertEquals("success \"token-1\"", read("LoginToken"));
        SafeStorage safeStorage = new SafeStorage(activity);
        assertEquals("bob", safeStorage.getUsername());
        assertEquals("keyring-1", safeStorage.getKeyringId());
        assertEquals("https://sca.example/", safeStorage.getServerUrl());
    }

    private static String md5(String key) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(key.getBytes())));
    }

    /** An older version kept values under their key's MD5; one left beside a newer value stays unread. */
    @Test
    public void valueUnderItsKeysMd5MovesUnlessTheKeyHoldsANewerOne() throws Exception {
        SharedPreferences prefs = activity.getSharedPreferences(alias, Context.MODE_PRIVATE);
        String olderUserName = prefs.getString("UserName", null);
        new SecureStorage().set("UserName", "carol");
        prefs.edit().putString(md5("LoginToken"), prefs.getString("LoginToken", null)).remove("LoginToken")
                .putString(md5("UserName"), olderUserName).commit();
        assertEquals("success true", call("migration"));
        assertEquals("success \"token-1\"", read("LoginToken"));
        assertEquals("success \"carol\"", read("UserName"));
    }

    @Test
    public void valueUnderALostKeyIsDroppedAndTheRestMoves() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        keyStore.deleteEntry(alias);
        new SecureStorage().set("RefreshToken", "refresh-2");
        assertEquals("success true", call("migration"));
        assertEquals("success \"refresh-2\"", read("RefreshToken"));
        assertEquals("success null", read("LoginToken"));
        assertFalse(activity.getSharedPreferences(alias, Context.MODE_PRIVATE).contains("LoginToken"));
    }
}
