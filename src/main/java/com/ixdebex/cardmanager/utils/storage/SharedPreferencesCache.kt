/*
 * Backs the cache with an Android SharedPreferences instance and writes each change with apply, so
 * the value is in memory at once and reaches disk later. The server public key is kept as Gson
 * JSON under one fixed preference key and rebuilt on each read, so remove and reset affect it like
 * any other entry.
 */
package com.ixdebex.cardmanager.utils.storage

import android.content.SharedPreferences
import com.ixdebex.cardmanagerv2.ServerPublicKey
import com.google.gson.Gson

class SharedPreferencesCache(private val preferences: SharedPreferences) : Cache {

    override fun contains(key: String) = preferences.contains(key)

    override fun getString(key: String, defaultValue: String?): String? =
        preferences.getString(key, defaultValue)

    override fun getInt(key: String, defaultValue: Int): Int =
        preferences.getInt(key, defaultValue)

    override fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    override fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    /**
     * Returns null when nothing is stored under the key; otherwise Gson parses the JSON, which
     * throws if the stored text is malformed.
     */
    override fun getPublicServerKey(): ServerPublicKey? {
        val json = getString(SERVER_KEY, null)
        json?.let {
            return Gson().fromJson(it, ServerPublicKey::class.java)
        } ?: run { return null }
    }

    override fun putPublicServerKey(value: ServerPublicKey) {
        val json = Gson().toJson(value)
        putString(SERVER_KEY, json)
    }


    companion object {
        private const val SERVER_KEY = "server_key"
    }

    override fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    /**
     * Clears every entry in these preferences, including the server key and any keys not written
     * through this class.
     */
    override fun reset() {
        preferences.edit().clear().apply()
    }
}
