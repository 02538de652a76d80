/*
 * Contract for symmetric ciphers that encrypt, decrypt and build keys from raw secret bytes.
 */
package com.ixdebex.core.crypto.api

import java.security.Key

interface ICryptor {
    fun encrypt(data: ByteArray, key: Key): ByteArray
    fun decrypt(data: ByteArray, key: Key): ByteArray
    val initVector: ByteArray
    val cipherTag: ByteArray
    fun toSecretKey(secret: ByteArray? = null): Key
}
