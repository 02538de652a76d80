/*
 * Builds an RSA public key from a modulus and an exponent given as URL-safe Base64 strings.
 * toRSAPublicKey rewrites each string to standard Base64 and turns it into a BigInteger through
 * toSdkBigInteger. It then passes both numbers through KeyFactory as an RSAPublicKeySpec.
 */
package com.ixdebex.cardmanagerv2.cryptography

import com.ixdebex.cardmanager.utils.toSdkBigInteger
import com.ixdebex.cardmanager.utils.urlSafeBase64toStandardBase64
import java.math.BigInteger
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.RSAPublicKeySpec

class KeyConverter {
    companion object {
        fun toRSAPublicKey(modulusBase64: String, exponentBase64: String): PublicKey {
            val decodedKey = modulusBase64.urlSafeBase64toStandardBase64()
            val decodedValue = exponentBase64.urlSafeBase64toStandardBase64()
            val modulus: BigInteger = decodedKey.toSdkBigInteger()
            val exponent: BigInteger = decodedValue.toSdkBigInteger()

            val spec = RSAPublicKeySpec(modulus, exponent)
            return KeyFactory
                .getInstance("RSA")
                .generatePublic(spec)
        }
    }

    /**
     * This check depends on toRSAPublicKey: input that cannot be converted raises its exception
     * here. A returned key reports "RSA" as its algorithm.
     */
    fun isValidKey(modulusBase64: String, exponentBase64: String): Boolean {
        val publicKey = toRSAPublicKey(modulusBase64, exponentBase64)
        return publicKey.algorithm.isNotEmpty()
    }
}
