package com.ixdebex.connect.internal.services.security.manager

import com.ixdebex.connect.internal.features.initialize.models.response.JsonWebKey
import com.ixdebex.connect.internal.services.cache.Cache
import com.ixdebex.connect.internal.services.logging.Logger
import com.ixdebex.connect.internal.services.security.Security
import com.ixdebex.connect.internal.utils.encodeUrlSafe
import com.ixdebex.connect.internal.utils.toCoordinates
import com.ixdebex.connect.internal.utils.toPrivateKey
import com.ixdebex.connect.internal.utils.toPublicKey
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.PublicKey
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Security service responsible for client-side cryptographic operations and key management
 *
 * Handles the generation of ECDSA (P-256) key pairs, storage via [Cache], and the
 * derivation of identifiers and JWK structures from the client keys
 */

internal class ClientKeysManager : KoinComponent {
    val cache: Cache by inject()
    val logger: Logger by inject()
    val tag = Security::class.java.simpleName

    /**
     * Runs at construction. The cached pair is reused so the kid derived from it stays the same
     * across instances. A new pair is generated and saved only when a cached half is missing. The
     * result is null if generation fails.
     */
    private var keyPair: Pair<PrivateKey, PublicKey>? = retrieveKeys() ?: generateKeys()

    /**
     * Retrieves the client public key from the cache
     *
     * @return The [ECPublicKey] instance, or null if an error occurs
     */
    private fun getPublicKey(): ECPublicKey? {
        return try {
            // If nothing is cached, the cast of null throws. A stored key that is not EC also
            // throws. Both cases are caught, logged and return null.
            cache.clientPublicKey?.toPublicKey() as ECPublicKey
        } catch (e: Exception) {
            logger.error(tag = tag, code = 2021, message = e.localizedMessage)
            null
        }
    }

    /**
     * Attempts to retrieve the ECDSA key pair from [Cache]
     *
     * @return A pair containing [PrivateKey] and [PublicKey] if all components
     * are found in storage, otherwise null
     */
    private fun retrieveKeys(): Pair<PrivateKey, PublicKey>? {
        // Both halves must be present. If either one is missing, the pair counts as absent and
        // generateKeys replaces both.
        val storedKeys = arrayOf(cache.clientPrivateKey, cache.clientPublicKey)
        if (storedKeys.any { it == null }) return null
        // After the null check the list holds exactly two entries, in order private then public.
        val (priKey, pubKey) = storedKeys.filterNotNull()
        return Pair(priKey.toPrivateKey(), pubKey.toPublicKey())
    }

    /**
     * Converts the current public ECDSA key into a [JsonWebKey] format
     *
     * @return The [JsonWebKey] representation, or null if the conversion fails
     */
    fun ecToJwk(): JsonWebKey? {
        val publicKey = getPublicKey()
        // This reads the public key from the cache, not from keyPair. It therefore reflects
        // whatever was last saved.
        publicKey?.let { key ->
            return JsonWebKey(
                "EC",
                keyId().toString(),
                ALGORITHM,
                key.toCoordinates().first,
                key.toCoordinates().second,
                CURVE
            )
        } ?: run {
            logger.error(tag = tag, code = 2041, message = "Error retrieving local public key (client)")
            return null
        }
    }

    /**
     * Generates a new ECDSA key pair using the [CURVE_STANDARD_NAME] (secp256r1)
     * standard and persists it to the [Cache]
     *
     * @return A pair of the generated keys, or null if generation fails
     */
    fun generateKeys(): Pair<PrivateKey, PublicKey>? {
        return try {
            val keyPairGenerator =
                KeyPairGenerator
                    .getInstance("EC")
                    .apply {
                        initialize(ECGenParameterSpec(CURVE_STANDARD_NAME))
                    }.genKeyPair()

            // The pair is saved before returning so that getPublicKey, privateKey and keyId, which
            // all read the cache, see this pair. If saving throws, the catch returns null.
            cache.saveClientKeyPairs(keyPairGenerator)

            Pair(keyPairGenerator.private, keyPairGenerator.public)
        } catch (e: Exception) {
            logger.error(tag = tag, code = 2001, message = e.localizedMessage)
            null
        }
    }

    /**
     * Provides the client private key from the cache
     *
     * @return The [ECPrivateKey] instance, or null if an error occurs
     */
    val privateKey: ECPrivateKey?
        get() {
            return try {
                // A missing or non-EC private key throws on the cast. This is caught and gives
                // null.
                cache.clientPrivateKey?.toPrivateKey() as ECPrivateKey
            } catch (e: Exception) {
                logger.error(tag = tag, code = 2011, message = e.localizedMessage)
                null
            }
        }

    /**
     * Calculates the Key ID (kid)
     *
     * @return The hashed identifier string, or null if the public key is unavailable
     */
    fun keyId(): String? {
        return try {
            val mdg = MessageDigest.getInstance(HASH_ALGORITHM)
            // The kid is the SHA-256 digest (32 bytes) of the public key's encoded form, then
            // url-safe Base64. It is null when no public key is available.
            val publicKey = getPublicKey()?.encoded?.let { encodedKey -> mdg.digest(encodedKey) }
            publicKey?.let { publicKey.encodeUrlSafe() }
        } catch (e: Exception) {
            logger.error(tag = tag, code = 2031, message = e.localizedMessage)
            null
        }
    }

    companion object {
        private const val CURVE_STANDARD_NAME = "secp256r1"
        internal const val ALGORITHM = "ES256"
        internal const val CURVE = "P-256"
        internal const val HASH_ALGORITHM = "SHA-256"
    }
}
