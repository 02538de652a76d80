/*
 * Pairs AES ciphertext with the random IV needed to decrypt it.
 */
package com.ixdebex.cardmanagerv2.cryptography.cryptor.aes

data class EncryptResult(
    val encrypted: ByteArray,
    val iv: ByteArray
)
