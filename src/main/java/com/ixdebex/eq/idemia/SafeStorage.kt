package com.ixdebex.eq.idemia

import android.content.Context
import android.content.SharedPreferences
import com.ixdebex.eq.idemia.models.DataModel
import util.q1.a
import util.q1.b

/**
 * Edits are saved with apply(), which returns before the write reaches disk; the new value is
 * readable at once.
 */
class SafeStorage(private val context: Context) {

    var masterKey: b = b.b(
        context,
        "_androidx_security_master_key_"
    ).b(b.c.AES256_GCM).a()
    var sharedPreferences: SharedPreferences = a.a(
        context,
        "IDEMIA_STORAGE",
        masterKey,
        a.d.AES256_SIV,
        a.e.AES256_GCM
    )

    val username : String?
        get() {
            return sharedPreferences.getString("USERNAME", "")
        }

    fun setUsername(value: String?) {
        with(sharedPreferences.edit()) {
            putString("USERNAME", value)
            apply()
        }
    }

    /**
     * Stored under a key that embeds the current username, e.g. "KEYRING_u1" for username "u1".
     * Set the username first; changing it switches which keyring is read.
     */
    var keyringId : String?
        get() {
            return sharedPreferences.getString("KEYRING_${username}", null)
        }
        set(value) {
            with(sharedPreferences.edit()) {
                putString("KEYRING_$username", value)
                apply()
            }
        }

    var notificationToken : String?
        get() {
            return sharedPreferences.getString("NOTIFICATION_TOKEN", null)
        }
        set(value) {
            with(sharedPreferences.edit()) {
                putString("NOTIFICATION_TOKEN", value)
                apply()
            }
        }

    /**
     * Stored as the enum's number. When nothing is stored, or null is set, the number is 1.
     */
    var notificationTokenType : DataModel.PushNotificationServerType?
        get() {
            return DataModel.PushNotificationServerType.forNumber(sharedPreferences.getInt("NOTIFICATION_TYPE", 1))
        }
        set(value) {
            with(sharedPreferences.edit()) {
                putInt("NOTIFICATION_TYPE", value?.number ?: 1)
                apply()
            }
        }

    /**
     * Scoped per username, like keyringId.
     */
    var serverUrl : String?
        get() {
            return sharedPreferences.getString("SERVER_URL_${username}", null)
        }
        set(value) {
            with(sharedPreferences.edit()) {
                putString("SERVER_URL_$username", value)
                apply()
            }
        }

}
