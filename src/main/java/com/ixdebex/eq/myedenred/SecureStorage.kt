/*
 * Encrypts string values through AndroidKeyStore and keeps them as Base64 text in Preferences
 * under a package-derived alias. Reading reverses this by decoding and then decrypting. On read, a
 * value kept under the MD5 hex of its key is first moved to the plain key. Each set and remove
 * also deletes that MD5-keyed entry. getAllXamarin merges the decrypted alias values with the
 * default preferences, and one lock guards keystore use for both encrypt and decrypt.
 */
package com.ixdebex.eq.myedenred

import android.util.Log

import java.security.MessageDigest

import javax.crypto.AEADBadTagException

class SecureStorage {
    /**
     * The same alias names both the Preferences group and the keystore entry, so stored values and
     * the key that decrypts them stay paired.
     */
    private val alias: String = GlobalApp.applicationContext.packageName + ".xamarinessentials"
    private var alwaysUseAsymmetricKeyStorage: Boolean = false
    private var legacyKeyHashFallback: Boolean = true
    /**
     * Shared by platformGet and platformSet so that only one thread builds and uses an
     * AndroidKeyStore at a time.
     */
    private val locker = Object()

    /**
     * Runs after every set or remove, so a stale MD5-keyed copy cannot later be picked up by
     * platformGet's fallback.
     */
    private fun checkForAndRemoveLegacyKey(key: String) {
        if (legacyKeyHashFallback) {
            val legacyKey = md5Hash(key)
            val preferences = Preferences()
            if (preferences.containsKey(legacyKey, alias)) {
                preferences.remove(legacyKey, alias)
            }
        }
    }

    private fun md5Hash(value: String): String {
        val md = MessageDigest.getInstance("MD5")
        val digest = md.digest(value.toByteArray())
        // Each byte becomes two lowercase hex digits (byte 0x0a gives "0a"), so a 16-byte MD5
        // digest yields a 32-character key.
        return digest.joinToString("") { "%02x".format(it) }
    }

    private fun platformGet(key: String): String? {
        val context = GlobalApp.applicationContext
        val migratedKey: String?
        var legacyValue: String? = null
        val preferences = Preferences()
        var hasFoundOldValue = false

        // The fallback runs only when the plain key is absent. It copies the legacy value to the
        // plain key and drops the MD5 entry, so the move happens once.
        if (legacyKeyHashFallback && !preferences.containsKey(key, alias)) {
            val legacyKey = md5Hash(key)
            if (preferences.containsKey(legacyKey, alias)) {
                legacyValue = preferences.get(legacyKey, "", alias)
                preferences.set(key, legacyValue, alias)
                preferences.remove(legacyKey, alias)
                hasFoundOldValue = true
            }
        }

        migratedKey = if (hasFoundOldValue) {
            legacyValue
        } else {
            preferences.get(key, "", alias)
        }

        // An empty string, the default for a missing key, counts as no value and returns null
        // without touching the keystore.
        return migratedKey?.let {
            if (it.isEmpty()) {
                null
            }
            else{
                try {
                    // The text is the Base64 form written by platformSet. Only AEADBadTagException
                    // is caught here, so other decode or decrypt failures reach the caller.
                    val decoded = android.util.Base64.decode(it, android.util.Base64.DEFAULT)
                    synchronized(locker) {
                        val keyStore = AndroidKeyStore(
                            context = context,
                            keystoreAlias = alias,
                            useLegacyKeyStorage = alwaysUseAsymmetricKeyStorage
                        )
                        keyStore.decrypt(decoded)
                    }
                } catch (e: AEADBadTagException) {
                    // The stored value can no longer be decrypted with the keystore key;
                    // just remove the key so its a new install, and the app can continue.
                    Log.d("", "Unable to decrypt key, $key, which is likely due to an app uninstall. Removing old key and returning null.")
                    remove(key)
                    null
                }
            }
        }
    }

    private fun platformRemove(key: String): Boolean {
        Preferences().remove(key, alias)
        checkForAndRemoveLegacyKey(key)
        // Returns true whatever Preferences did.
        return true
    }

    private fun platformSet(key: String, value: String) {
        val context = GlobalApp.applicationContext

        val encryptedByteArray =
            synchronized(locker) {
                val keyStore =
                    AndroidKeyStore(
                        context = context,
                        keystoreAlias = alias,
                        useLegacyKeyStorage = alwaysUseAsymmetricKeyStorage
                    )
                keyStore.encrypt(value)
            }

        // DEFAULT inserts line breaks into the output, and Base64.decode in platformGet ignores
        // them.
        val encryptedBase64Str = android.util.Base64.encodeToString(encryptedByteArray, android.util.Base64.DEFAULT)

        val preferences = Preferences()
        preferences.set(key, encryptedBase64Str, alias)
        checkForAndRemoveLegacyKey(key)
    }

    private fun remove(key: String): Boolean {
        return platformRemove(key)
    }

    fun get(key: String): String? {
        // A blank key reads as null, whereas set throws for it.
        return if (key.isBlank()) {
            null
        } else platformGet(key)
    }

    /**
     * Alias entries that fail to decrypt or read as null are dropped. Default-preference values
     * are added last, so they win on a key clash.
     */
    fun getAllXamarin(): Map<String, String> {
        val xamarinValues = Preferences().getAll(alias).mapNotNull {
            try {
                val value = platformGet(it.key)
                value?.let { v -> it.key to v }
            } catch (e: Exception) {
                null
            }
        }.toMap()

        val migrationPrefs = Preferences().getAll().mapNotNull {
            try {
                // Any stored type is turned into text through toString.
                val value = (it.value).toString()
                it.key to value
            } catch (e: Exception) {
                null
            }
        }.toMap()

        return xamarinValues + migrationPrefs
    }

    fun removeNotificationPreferences() {
        // This works on the default preferences, not the alias group. It removes one fixed key
        // plus every key ending in _NotificationEnabled.
        Preferences().remove("NotificationRegistrationNeedToBeSend")

        val allPrefsToRemove = Preferences()
            .getAll()
            .filter { it.key.endsWith("_NotificationEnabled") }
        allPrefsToRemove.forEach {
            Preferences().remove(it.key)
        }
    }

    fun set(key: String, value: String) {
        if (key.isBlank()) {
            throw IllegalArgumentException("Key cannot be null or empty")
        }
        platformSet(key, value)
    }
}
