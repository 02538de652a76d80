/*
 * Implements Cache on top of CacheManager by mapping each property to a fixed storage key. Objects
 * are stored as JSON, byte arrays as encoded strings, and the other values as strings or booleans.
 * The base URL, client id, redirect URI and tenant are not stored separately: they are read from
 * the saved configuration on each access, so they follow whatever saveConfiguration last wrote.
 * The device token is read from the secured store first and falls back to the legacy store, and
 * clearing it removes both copies.
 */
package com.ixdebex.connect.internal.services.cache

import com.ixdebex.connect.client.utils.ConnectConfiguration
import com.ixdebex.connect.internal.features.initialize.models.response.JsonWebKeys
import com.ixdebex.connect.internal.services.cache.manager.CacheManager
import java.security.KeyPair

internal class CacheImpl(
    private val cacheManager: CacheManager = CacheManager(),
) : Cache {
    /**
     * CacheManager prefixes these keys with the package name, except LEGACY_DEVICE_TOKEN, which is
     * used unchanged against the legacy store.
     */
    companion object {
        const val CLIENT_CONFIGURATION = "client.configuration"
        const val CLIENT_PRIVATE_KEY = "client.private.key"
        const val CLIENT_PUBLIC_KEY = "client.public.key"
        const val CODE_VERIFIER = "code.verifier"
        const val DEVICE_TOKEN = "device.token"
        const val IS_DEBUG_ENABLED = "debug.enabled"
        const val LEGACY_DEVICE_TOKEN = "com.ixdebex.connect.device.token"
        const val SCHEME = "external.provider.scheme"
        const val SERVER_JWKS = "server.jwks"
    }

    override fun clearDeviceToken() {
        cacheManager.clear(DEVICE_TOKEN)
        cacheManager.legacyClear(LEGACY_DEVICE_TOKEN)
    }

    override fun saveClientKeyPairs(keyPair: KeyPair) {
        // Stores each key's getEncoded() bytes, so the getters return raw bytes and callers must
        // rebuild Key objects from them.
        cacheManager.saveByteArray(CLIENT_PRIVATE_KEY, keyPair.private.encoded)
        cacheManager.saveByteArray(CLIENT_PUBLIC_KEY, keyPair.public.encoded)
    }

    override val clientPrivateKey: ByteArray?
        get() = cacheManager.getByteArray(CLIENT_PRIVATE_KEY)

    override val clientPublicKey: ByteArray?
        get() = cacheManager.getByteArray(CLIENT_PUBLIC_KEY)

    // Ensures the base URL ends with a trailing slash
    override val baseUrl: String?
        get() {
            // A configured value of "api" becomes "api/", "api/" is returned unchanged, and a
            // missing configuration yields null.
            val baseUrl = configuration?.baseUrl
            if (baseUrl != null && baseUrl.endsWith("/")) {
                return configuration?.baseUrl
            }
            return baseUrl?.let { "$it/" }
        }

    override val clientId: String?
        get() = configuration?.clientId

    override val configuration: ConnectConfiguration?
        get() {
            // Returns null when no configuration has been saved, and each read deserializes the
            // stored JSON again.
            return cacheManager.getObject(CLIENT_CONFIGURATION, ConnectConfiguration::class.java)
        }

    override fun saveConfiguration(value: ConnectConfiguration) {
        cacheManager.saveObject(CLIENT_CONFIGURATION, value)
    }

    override val deviceToken: String?
        get() {
            // The legacy token is consulted only when the new key is empty. saveDeviceToken writes
            // only to the new key, so a later save shadows the legacy value.
            return cacheManager.getString(DEVICE_TOKEN)
                ?: cacheManager.getLegacyString(LEGACY_DEVICE_TOKEN)
        }

    override fun saveDeviceToken(value: String) {
        cacheManager.saveString(DEVICE_TOKEN, value)
    }

    override val codeVerifier: String?
        get() = cacheManager.getString(CODE_VERIFIER)

    override fun saveCodeVerifier(value: String) {
        cacheManager.saveString(CODE_VERIFIER, value)
    }

    /**
     * Returns false when nothing was stored.
     */
    override fun getIsDebugModeEnabled(): Boolean = cacheManager.getBoolean(IS_DEBUG_ENABLED)

    override fun setIsDebugModeEnabled(value: Boolean) {
        cacheManager.saveBoolean(IS_DEBUG_ENABLED, value)
    }

    override val jwks: JsonWebKeys?
        get() = cacheManager.getObject(SERVER_JWKS, JsonWebKeys::class.java)

    override fun saveJwks(value: JsonWebKeys) = cacheManager.saveObject(SERVER_JWKS, value)

    override val scheme: String?
        get() = cacheManager.getString(SCHEME)

    override fun saveScheme(scheme: String) {
        cacheManager.saveString(SCHEME, scheme)
    }

    override val redirectUri: String?
        get() = configuration?.redirectUri

    override val tenant: String?
        get() = configuration?.tenant
}
