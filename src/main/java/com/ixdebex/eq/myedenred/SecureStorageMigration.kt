/*
 * Decides whether a one-time migration is due by comparing a stored schema version against 2, and
 * runs it. The migration clears notification preferences, forces legacy MD5 entries onto their
 * plain keys, and then copies a fixed list of keys into SecureStorageFlutter and SCA credentials
 * into SafeStorage. migrate never records the version itself, so migrationIsNeeded stays true
 * until migrated is called.
 */
package com.ixdebex.eq.myedenred

import android.content.Context

import com.ixdebex.eq.idemia.SafeStorage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SecureStorageMigration {

    fun migrated() {
        Preferences().set("MigrationShemaVersion", schemaVersion)
    }

    /**
     * A missing version reads as 0, so an install with no marker reports a needed migration.
     */
    fun migrationIsNeeded(): Boolean = Preferences().get("MigrationShemaVersion", 0) < schemaVersion

    fun migrate(context: Context) {

        val safeStorage = SafeStorage(context)

        // Removing old NotificationPrefs
        val secureStorage = SecureStorage()
        secureStorage.removeNotificationPreferences()

        val secureStorageFlutter = SecureStorageFlutter()
        val prefListToMigrate = listOf(
            "LoginToken",
            "LoginTokenExpiration",
            "RefreshToken",
            "UserName",
            "NotificationToken",
            "RawNotificationToken",
            "HmsPushToken",
            "FcmPushToken",
            "UserId",
            "DeviceId",
            "CountryPreferenceKey"
        )
        // Reading each key moves a value that an older version kept under the key's MD5 to the key.
        prefListToMigrate.forEach { secureStorage.get(it) }
        val allPreferences: Map<String, String> = secureStorage.getAllXamarin()
        for ((key, value) in allPreferences) {
            if (prefListToMigrate.contains(key)) {
                // On the main thread the writes run at once, so migrate returns once they are made.
                CoroutineScope(Dispatchers.Main.immediate).launch {
                    secureStorageFlutter.write(key, value)
                }
            }
            if (key.startsWith("Sca_") && key.endsWith("_KeyringId")) {
                // Strips "Sca_" (4 characters) and "_KeyringId" (10 characters), so
                // "Sca_abc_KeyringId" gives "abc".
                val username = key.substring(4, key.length - 10)
                val keyRingId = value
                val uriId = allPreferences["Sca_${username}_UriId"]
                // Only a KeyringId with a matching UriId entry is written. If several such pairs
                // exist, the last one iterated wins.
                if(keyRingId != null && uriId != null) {
                    safeStorage.username = username
                    safeStorage.keyringId = keyRingId
                    safeStorage.serverUrl = uriId
                }
            }
        }
        //Migrating others
        safeStorage.username = allPreferences["UserName"]
        safeStorage.notificationToken = allPreferences["NotificationToken"]
    }

    companion object {
        private const val schemaVersion = 2
    }
}
