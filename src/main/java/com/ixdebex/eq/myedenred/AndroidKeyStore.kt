package com.ixdebex.eq.myedenred

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Encrypts values with AES-GCM under a key kept in Android's key store under keystoreAlias. The key is
 * made on first use; a value encrypted under a key that has since been lost (the app reinstalled) fails
 * to decrypt with AEADBadTagException. Each encrypted value is the 12-byte IV followed by the ciphertext
 * and its tag.
 */
class AndroidKeyStore(
    private val context: Context,
    private val keystoreAlias: String,
    private val useLegacyKeyStorage: Boolean
) {

    private fun getKey(): SecretKey {
        // The asymmetric (legacy) storage wraps the key with an RSA pair; no caller asks for it.
        if (useLegacyKeyStorage) {
            throw UnsupportedOperationException("Legacy asymmetric key storage is not supported")
        }
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
        keyStore.load(null)
        (keyStore.getKey(keystoreAlias, null) as? SecretKey)?.let { return it }

        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
        generator.init(
            KeyGenParameterSpec.Builder(
                keystoreAlias,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build()
        )
        return generator.generateKey()
    }

    fun encrypt(data: String): ByteArray {
        val cipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, getKey())
        return cipher.iv + cipher.doFinal(data.toByteArray(Charsets.UTF_8))
    }

    fun decrypt(data: ByteArray): String {
        val cipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
        cipher.init(
            Cipher.DECRYPT_MODE,
            getKey(),
            GCMParameterSpec(TAG_LENGTH_BITS, data, 0, IV_LENGTH)
        )
        val plain = cipher.doFinal(data, IV_LENGTH, data.size - IV_LENGTH)
        return String(plain, Charsets.UTF_8)
    }

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val CIPHER_TRANSFORMATION = "AES/GCM/NoPadding"
        private const val IV_LENGTH = 12
        private const val TAG_LENGTH_BITS = 128
    }
}
