/*
 * Contract for elliptic-curve key generators that expose key parameters, derive a shared secret
 * from a peer point and verify signatures.
 */
package com.ixdebex.core.crypto.api

import com.ixdebex.core.crypto.models.KeyParameters
import java.math.BigInteger
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException

interface IKeyGenerator {
    fun getKeyParameters(keyId: String? = null): KeyParameters
    /**
     * Returns raw shared-secret bytes; CryptoWrapper hashes them before use.
     */
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun getSymmetricKeyFromCoordinate(serverPointX: BigInteger, serverPointY: BigInteger): ByteArray
    fun verifySignature(verify: ByteArray, signature: String, x: BigInteger, y: BigInteger): Boolean
}
