package com.ixdebex.connect.internal.services.cache.manager

import android.content.Context
import android.content.SharedPreferences
import util.q1.a
import util.q1.b

/**
 * Default factory for CacheManager. Every file it opens uses the same two fixed AES schemes.
 */
internal class AndroidSecurePrefsFactory : SecurePrefsFactory {
    override fun create(
        context: Context,
        fileName: String,
        masterKey: b,
    ): SharedPreferences {
        return a.a(
            context,
            fileName,
            masterKey,
            a.d.AES256_SIV,
            a.e.AES256_GCM,
        )
    }
}
