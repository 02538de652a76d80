/*
 * Provides typed key-value storage backed by two encrypted preference files. The secured file
 * serves all typed getters and setters, and the legacy file is used only by the legacy methods.
 * Both files are opened on the first access through ensureInitialized, which runs once under a
 * lock and caches any failure so that every later call rethrows it. If opening a file fails with a
 * keystore or decryption error, the file and the master key are deleted and creation is retried
 * once; for the secured file, legacy entries are first copied to a backup file. Writes use
 * apply(), except clear() and legacyClear(), which commit and report the result.
 */
package com.ixdebex.connect.internal.services.cache.manager

import android.content.Context
import android.content.SharedPreferences
import com.ixdebex.connect.internal.utils.AppContextProvider
import com.ixdebex.connect.internal.utils.decodeNoWrap
import com.ixdebex.connect.internal.utils.encodeNoWrap
import java.io.File
import java.lang.reflect.Type
import java.security.KeyStore
import androidx.security.crypto.MasterKey
import com.google.gson.Gson
import org.koin.core.component.KoinComponent

internal class CacheManager(
    private val securePrefsFactory: SecurePrefsFactory = AndroidSecurePrefsFactory(),
) : KoinComponent {
    // Resolved lazily from the Koin root scope
    private val gson: Gson by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<Gson>(Gson::class, null, null)
    }

    /**
     * The context is captured at construction, so AppContextProvider must already hold one when a
     * CacheManager is created.
     */
    private val context: Context = AppContextProvider.getContext()

    private var securedSharedPreferences: SharedPreferences? = null
    private var legacySharedPreferences: SharedPreferences? = null

    /**
     * Each flag allows one wipe-and-retry per file for the life of the instance and is never
     * reset.
     */
    private var recoveryAttempted = false
    private var legacyRecoveryAttempted = false

    /**
     * A failed instance stays unusable, because ensureInitialized rethrows this exception on every
     * later call.
     */
    private var initializationException: Exception? = null

    @Volatile
    private var initialized = false

    private val keystoreLock = Any()

    private fun createKeystore() {
        try {
            // This uses the same alias as the legacy file's key, so both files share one
            // AndroidKeyStore entry.
            val masterKey =
                MasterKey.Builder(context, MASTER_KEY_ALIAS)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()

            securedSharedPreferences =
                securePrefsFactory.create(
                    context, toKey(ENCRYPTED_SECURE_FILE),
                    masterKey,
                )
        } catch (t: Throwable) {
            // Recover once from a corrupted keystore by wiping and recreating it
            if (recoveryAttempted || !isKeystoreVerificationFailed(t)) throw t

            // The flag is set before the retry, so a second failure inside the recursive call is
            // rethrown rather than retried again.
            recoveryAttempted = true

            migrateLegacyDataBeforeWipe()

            wipeEncryptedPrefsAndMasterKey(toKey(ENCRYPTED_SECURE_FILE))

            createKeystore()
        }
    }

    private fun createLegacyKeyStore() {
        try {
            val legacyMasterKey =
                MasterKey.Builder(context, MASTER_KEY_ALIAS)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()

            legacySharedPreferences =
                securePrefsFactory.create(
                    context, LEGACY_FILE,
                    legacyMasterKey,
                )
        } catch (t: Throwable) {
            if (legacyRecoveryAttempted || !isKeystoreVerificationFailed(t)) throw t
            legacyRecoveryAttempted = true

            wipeEncryptedPrefsAndMasterKey(LEGACY_FILE)

            createLegacyKeyStore()
        }
    }

    /**
     * Double-checked locking: once the volatile flag is set, callers skip the lock, and the inner
     * check stops two threads from both initializing.
     */
    private fun ensureInitialized() {
        if (!initialized) {
            synchronized(keystoreLock) {
                if (!initialized) {
                    try {
                        initialize()
                        initialized = true
                    } catch (e: Exception) {
                        initializationException = e
                        // The instance is marked initialized even on failure, so later calls skip
                        // initialize() and fall through to rethrow the stored exception.
                        initialized = true
                        throw e
                    }
                }
            }
        }
        initializationException?.let { throw it }
    }

    private fun getLegacyPrefs(): SharedPreferences {
        ensureInitialized()
        return legacySharedPreferences
            ?: throw IllegalStateException("Legacy preferences not initialized")
    }

    private fun getSecuredPrefs(): SharedPreferences {
        ensureInitialized()
        return securedSharedPreferences
            ?: throw IllegalStateException("Secured preferences not initialized")
    }

    private fun getSharedPrefsFile(
        context: Context,
        prefsName: String,
    ) = File(context.applicationInfo.dataDir, "shared_prefs/$prefsName.xml")

    /**
     * The secured file is opened before the legacy one, so any legacy backup taken during secured
     * recovery happens before the legacy file is opened.
     */
    private fun initialize() =
        synchronized(keystoreLock) {
            createKeystore()
            createLegacyKeyStore()
        }

    // Looks through the whole cause chain for keystore or decryption failures
    private fun isKeystoreVerificationFailed(t: Throwable): Boolean {
        // Messages from the error and each of its causes are joined, with a null message adding an
        // empty segment. For example, a wrapper whose cause says "Signature/MAC verification
        // failed" matches.
        val chain = generateSequence(t) { it.cause }.joinToString(" | ") { it.message.orEmpty() }

        return chain.contains("Signature/MAC verification failed", ignoreCase = true) ||
            chain.contains("VERIFICATION_FAILED", ignoreCase = true) ||
            chain.contains("KeystoreOperation::finish", ignoreCase = true) ||
            chain.contains("android.security.KeyStoreException", ignoreCase = true) ||
            chain.contains("javax.crypto.AEADBadTagException", ignoreCase = true) ||
            chain.contains("BadPaddingException", ignoreCase = true)
    }

    private fun migrateLegacyDataBeforeWipe() {
        // Any failure while reading or backing up is swallowed, so recovery still goes on to the
        // wipe.
        runCatching {
            val legacy = context.getSharedPreferences(LEGACY_FILE, Context.MODE_PRIVATE)
            val data = legacy.all

            if (data.isNotEmpty()) {
                val backupFile = getSharedPrefsFile(context, ENCRYPTED_SECURE_FILE_BACKUP)
                legacy.all.forEach { (key, value) ->
                    try {
                        // Each entry becomes one line appended to the backup file, with the key
                        // and value inserted through string templates.
                        val jsonEntry = """{"key":"$key","value":"$value"}"""
                        backupFile.appendText("$jsonEntry\n")
                    } catch (e: Exception) {
                        // Don't fail the migration because of a single entry
                    }
                }
            }
        }
    }

    /**
     * For key "device.token" in package "p", the stored name is "p.device.token".
     */
    private fun toKey(key: String): String = String.format("%s.%s", context.packageName, key)

    private fun wipeEncryptedPrefsAndMasterKey(prefsName: String) {
        // Delete EncryptedSharedPreferences file (best-effort)
        runCatching {
            val encPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            // Clearing through the API empties the in-memory instance, and deleting the file then
            // removes the copy on disk.
            encPrefs.edit().clear().commit()

            // Also delete the file to ensure a clean slate
            val prefsFile = getSharedPrefsFile(context, prefsName)
            if (prefsFile.exists()) {
                prefsFile.delete()
            }
        }

        // Delete the AndroidKeyStore master key so it can be regenerated cleanly
        runCatching {
            val ks = KeyStore.getInstance("AndroidKeyStore")
            // AndroidKeyStore must be loaded before it can be queried.
            ks.load(null)
            if (ks.containsAlias(MASTER_KEY_ALIAS)) {
                ks.deleteEntry(MASTER_KEY_ALIAS)
            }
        }
    }

    companion object {
        private const val LEGACY_FILE = "store_cache"
        private const val MASTER_KEY_ALIAS = "_androidx_security_master_key_"
        private const val ENCRYPTED_SECURE_FILE_BACKUP = "encrypted.secure.file.backup"
        private const val ENCRYPTED_SECURE_FILE = "encrypted.secure.file"
    }

    /**
     * Removes every entry in the secured file and returns whether the commit succeeded; the legacy
     * file is left alone.
     */
    fun clear(): Boolean {
        val editor = getSecuredPrefs().edit()
        editor.clear()
        return editor.commit()
    }

    fun getBoolean(key: String): Boolean {
        return getSecuredPrefs().getBoolean(toKey(key), false)
    }

    fun getByteArray(key: String): ByteArray? {
        // Byte arrays are stored as encoded strings in the string slot, so a missing key gives
        // null.
        return getString(key)?.decodeNoWrap()
    }

    fun getLegacyString(key: String): String? = getLegacyPrefs().getString(key, null)

    fun getLong(key: String): Long {
        return getSecuredPrefs().getLong(toKey(key), 0L)
    }

    fun <T> getObject(
        key: String,
        type: Type,
    ): T? = getString(key)?.let { gson.fromJson(it, type) }

    fun getString(key: String): String? {
        return getSecuredPrefs().getString(toKey(key), null)
    }

    fun legacyClear(key: String): Boolean {
        val editor = getLegacyPrefs().edit()
        editor.remove(key)
        return editor.commit()
    }

    fun saveBoolean(
        key: String,
        value: Boolean,
    ) {
        val editor = getSecuredPrefs().edit()
        editor.putBoolean(toKey(key), value)
        // apply() writes asynchronously and returns nothing, so the caller never sees write
        // failures.
        editor.apply()
    }

    /**
     * Unlike clear(), this removes a single prefixed key and applies without reporting success.
     */
    fun clear(key: String) {
        val editor = getSecuredPrefs().edit()
        editor.remove(toKey(key))
        editor.apply()
    }

    fun saveByteArray(
        key: String,
        value: ByteArray,
    ) {
        val editor = getSecuredPrefs().edit()
        editor.putString(toKey(key), value.encodeNoWrap())
        editor.apply()
    }

    fun saveLong(
        key: String,
        value: Long,
    ) {
        val editor = getSecuredPrefs().edit()
        editor.putLong(toKey(key), value)
        editor.apply()
    }

    fun <T> saveObject(
        key: String,
        value: T,
    ) {
        val editor = getSecuredPrefs().edit()
        editor.putString(toKey(key), gson.toJson(value))
        editor.apply()
    }

    fun saveString(
        key: String,
        value: String,
    ) {
        val editor = getSecuredPrefs().edit()
        editor.putString(toKey(key), value)
        editor.apply()
    }
}
