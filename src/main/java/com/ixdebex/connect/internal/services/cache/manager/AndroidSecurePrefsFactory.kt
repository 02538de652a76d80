/*
 * Opens an EncryptedSharedPreferences file that encrypts preference names with AES-256-SIV and
 * values with AES-256-GCM under the supplied master key, and serves as the default
 * SecurePrefsFactory for CacheManager.
 */
package com.ixdebex.connect.internal.services.cache.manager

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

internal class AndroidSecurePrefsFactory : SecurePrefsFactory {
    override fun create(
        context: Context,
        fileName: String,
        masterKey: MasterKey,
    ): SharedPreferences {
        return EncryptedSharedPreferences.create(
            context,
            fileName,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }
}
