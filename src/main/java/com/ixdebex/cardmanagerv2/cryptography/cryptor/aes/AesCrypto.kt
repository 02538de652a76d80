/*
 * Encrypts and decrypts bytes with AES in CBC mode with PKCS5 padding. Encrypt draws a fresh
 * random IV and returns it beside the ciphertext in EncryptResult, and decrypt needs that same IV
 * and key back.
 */
package com.ixdebex.cardmanagerv2.cryptography.cryptor.aes

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * Fills size bytes from a new SecureRandom; AES-CBC needs exactly 16, and other sizes make cipher
 * init throw.
 */
fun createRandomIV(size: Int): ByteArray {

    val byteArray = ByteArray(size)
    SecureRandom().nextBytes(byteArray)
    return byteArray
}

class AesCrypto {

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decrypt(key: SecretKey, dataToDecrypt: ByteArray, ivBytes: ByteArray): ByteArray {

        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        val paramSpec = IvParameterSpec(ivBytes)
        cipher.init(Cipher.DECRYPT_MODE, key, paramSpec)
        return cipher.doFinal(dataToDecrypt)
    }

    fun encrypt(key: SecretKey, input: ByteArray): EncryptResult {

        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        // Padding rounds up to whole 16-byte blocks, so 20 input bytes give 32, and 16 give 32
        // because a full pad block is added.
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(createRandomIV(16)))
        val encrypted = cipher.doFinal(input)
        val iv = cipher.iv
        return EncryptResult(encrypted, iv)
    }
}
