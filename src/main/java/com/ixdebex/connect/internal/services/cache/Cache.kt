/*
 * Declares the storage contract for the SDK's saved configuration, device token, code verifier,
 * scheme, server key set, debug flag and client key pair, with nullable getters for values that
 * may not be stored yet.
 */
package com.ixdebex.connect.internal.services.cache

import com.ixdebex.connect.client.utils.ConnectConfiguration
import com.ixdebex.connect.internal.features.initialize.models.response.JsonWebKeys
import java.security.KeyPair

internal interface Cache {
    val baseUrl: String?

    val clientId: String?

    val configuration: ConnectConfiguration?

    val deviceToken: String?

    val codeVerifier: String?

    fun getIsDebugModeEnabled(): Boolean

    fun setIsDebugModeEnabled(value: Boolean)

    val redirectUri: String?

    val scheme: String?

    val tenant: String?

    val clientPublicKey: ByteArray?

    val clientPrivateKey: ByteArray?

    val jwks: JsonWebKeys?

    fun saveClientKeyPairs(keyPair: KeyPair)

    /**
     * The device token is the only value with a clear operation; the other values can only be
     * overwritten.
     */
    fun clearDeviceToken()

    fun saveCodeVerifier(value: String)

    fun saveConfiguration(value: ConnectConfiguration)

    fun saveDeviceToken(value: String)

    fun saveJwks(value: JsonWebKeys)

    fun saveScheme(scheme: String)
}
