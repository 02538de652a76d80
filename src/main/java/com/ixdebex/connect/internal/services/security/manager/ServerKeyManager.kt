package com.ixdebex.connect.internal.services.security.manager

import com.ixdebex.connect.internal.features.initialize.models.response.JsonWebKey
import com.ixdebex.connect.internal.services.cache.Cache
import com.ixdebex.connect.internal.services.logging.Logger
import com.ixdebex.connect.internal.services.security.Security
import com.ixdebex.connect.internal.utils.toSdkBigInteger
import com.ixdebex.connect.internal.utils.urlSafeBase64toStandardBase64
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.PublicKey
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.security.spec.RSAPublicKeySpec
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Service responsible for retrieving server-provided JWKs from the cache and
 * converting them into standard public key material
 */
internal class ServerKeyManager : KoinComponent {
    val cache: Cache by inject()
    val logger: Logger by inject()
    private val tag = Security::class.java.simpleName

    /**
     * Derives and retrieves the standard elliptic curve domain parameters for P-256
     *
     * @return The [ECParameterSpec] for secp256r1
     */
    private fun getSpecParams(): ECParameterSpec {
        // A throwaway key pair is generated only to read the P-256 domain parameters. Every call
        // generates a new one.
        val ecCurve = ECGenParameterSpec("secp256r1")

        return KeyPairGenerator
            .getInstance("EC")
            .apply { initialize(ecCurve) }
            .generateKeyPair()
            .public
            .let { (it as ECPublicKey).params }
    }

    /**
     * Searches the  Elliptic Curve (EC) key within the available JSON Web Key Set
     *
     * @return The parsed [JsonWebKey], or null if no Ec key is existing
     */
    fun ecJwk(): JsonWebKey? = cache.jwks?.keys?.firstOrNull { it.keyType == "EC" }

    /**
     * Retrieves a specific public key from the key set using its identifier
     *
     * @param keyId The unique identifier (kid) of the key to retrieve
     * @return The [PublicKey] for verification, or null if extraction fails
     */
    fun getSigningKey(keyId: String): PublicKey? =
        try {
            // first throws when no RSA key has this kid. The catch below logs the exception and
            // returns null.
            val jwsJwk = cache.jwks?.keys?.first { it.keyType == "RSA" && it.keyId == keyId }

            // JWK numbers use the url-safe Base64 alphabet, which is converted to the standard one
            // before decoding.
            val modulus = jwsJwk?.modulus?.urlSafeBase64toStandardBase64()?.toSdkBigInteger()
            val exponent = jwsJwk?.exponent?.urlSafeBase64toStandardBase64()?.toSdkBigInteger()

            val keySpec = RSAPublicKeySpec(modulus, exponent)
            KeyFactory.getInstance("RSA").generatePublic(keySpec)
        } catch (e: Exception) {
            logger.error(tag = tag, code = 2071, message = e.localizedMessage)
            null
        }

    /**
     * Converts the retrieved JSON Web Key (JWK) coordinates into a standard ECPublicKey
     *
     * @return The [PublicKey] constructed from the JWK coordinates, or null if conversion fail
     */
    fun jwkToPuk(): PublicKey? =
        try {
            // This takes the first EC key in the set and ignores its kid.
            val jwk = ecJwk()
            val xCoordinate = jwk?.x?.urlSafeBase64toStandardBase64()?.toSdkBigInteger()
            val yCoordinate = jwk?.y?.urlSafeBase64toStandardBase64()?.toSdkBigInteger()

            // ECPoint throws on a null coordinate. So a missing EC key or coordinate ends in the
            // catch and returns null.
            val point = ECPoint(xCoordinate, yCoordinate)
            val pubKeySpec = ECPublicKeySpec(point, getSpecParams())
            KeyFactory.getInstance("EC").generatePublic(pubKeySpec)
        } catch (e: Exception) {
            logger.error(tag = tag, code = 2012, message = e.localizedMessage)
            null
        }
}
