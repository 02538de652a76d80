/*
 * Lets CacheManager take a different factory for opening its encrypted preference files.
 */
package com.ixdebex.connect.internal.services.cache.manager

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.MasterKey

internal fun interface SecurePrefsFactory {
    fun create(context: Context, fileName: String, masterKey: MasterKey): SharedPreferences
}
