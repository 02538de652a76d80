/*
 * Encrypts with an RSA public key and decrypts with the private key using OAEP padding; both
 * directions share one SHA-512 parameter spec so their padding matches.
 */
package com.ixdebex.cardmanagerv2.cryptography.cryptor.rsa

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.MGF1ParameterSpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

class RsaCrypto {

    companion object {

        /**
         * This getter builds a new spec on each access with a SHA-512 digest, MGF1 over SHA-512
         * and the default empty label, pinning MGF1 rather than leaving it to the provider.
         */
        val MGRsaParamSpec: OAEPParameterSpec
            get() = OAEPParameterSpec(
                "SHA-512", "MGF1", MGF1ParameterSpec.SHA512, PSource.PSpecified.DEFAULT
            )
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decrypt(privateKey: PrivateKey, input: ByteArray): ByteArray {

        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-512AndMGF1Padding")
        cipher.init(Cipher.DECRYPT_MODE, privateKey, MGRsaParamSpec)
        val encrypted = cipher.doFinal(input)
        return encrypted
    }

    /**
     * Output is as long as the key modulus and differs on each call; a 2048-bit key accepts at
     * most 256 - 2*64 - 2 = 126 input bytes.
     */
    fun encrypt(publicKey: PublicKey, input: ByteArray): ByteArray {

        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-512AndMGF1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey, MGRsaParamSpec)
        val encrypted = cipher.doFinal(input)
        return encrypted
    }
}
