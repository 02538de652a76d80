/*
 * Combines a key generator and a cryptor to turn a server's elliptic-curve point into a symmetric
 * key and to encrypt, decrypt and verify signatures. Both parts are built from CryptoBuilder and
 * can be swapped out together.
 */
package com.ixdebex.core.crypto.api

import com.ixdebex.core.crypto.models.KeyParameters
import com.ixdebex.core.toSdkBigInteger
import java.math.BigInteger
import java.security.Key
import java.security.MessageDigest

internal class CryptoWrapper(private val specType: SpecType) {
    private var keyGenerator: IKeyGenerator = CryptoBuilder.newGeneratorInstance()
    private var cryptor: ICryptor = CryptoBuilder.newCryptoInstance(specType)
    private val messageDigestAlgorithm: MessageDigestAlgorithm = MessageDigestAlgorithm.SHA256

    fun getKeyParameters(keyId: String?): KeyParameters = keyGenerator.getKeyParameters(keyId)

    /**
     * Retrieve the symmetric key from coordinate x and coordinate y (base64 encoded), hashed with the message digest
     */
    fun computeSymmetricKeyFromServerCoordinate(xB64: String, yB64: String): Key {
        // Base64 coordinates become BigIntegers; the shared secret bytes come from the generator.
        val symmetricKey = keyGenerator.getSymmetricKeyFromCoordinate(xB64.toSdkBigInteger(), yB64.toSdkBigInteger())
        val messageDigest = MessageDigest.getInstance(messageDigestAlgorithm.algo)
        messageDigest.update(symmetricKey)
        // The SHA-256 digest, not the raw shared secret, becomes the key material.
        return cryptor.toSecretKey(messageDigest.digest())
    }

    fun decryptData(data: ByteArray, key: Key) = cryptor.decrypt(data, key)

    fun encryptData(data: String, key: Key): ByteArray {
        // Strings are encoded as UTF-8 before encryption.
        return encryptData(data.toByteArray(Charsets.UTF_8), key)
    }

    private fun encryptData(data: ByteArray, key: Key) = cryptor.encrypt(data = data, key = key)

    fun reInitialize() {
        // The generator is rebuilt with reinit set to true; keys derived earlier come from the old
        // generator.
        keyGenerator = CryptoBuilder.newGeneratorInstance(reinit = true)
        cryptor = CryptoBuilder.newCryptoInstance(specType)
    }

    fun verifySignature(toVerify: ByteArray, signature: String, x: BigInteger, y: BigInteger): Boolean {
        return keyGenerator.verifySignature(toVerify, signature, x, y)
    }
}
