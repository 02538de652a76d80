/*
 * Encrypted envelope of data, wrapped key, public key fingerprint and IV, all as strings, passed
 * in Base64 JSON form.
 */
package com.ixdebex.cardmanagerv2.models

import com.ixdebex.cardmanagerv2.cryptography.toBase64
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class PayloadPaytech(
    @SerializedName("encrypted_data") val encryptedData: String,
    @SerializedName("encryption_key") val encryptionKey: String,
    @SerializedName("public_key_fingerprint") val publicKeyFingerprint: String,
    @SerializedName("iv") val iv: String
) {

    /**
     * Reverses toPayloadPaytech: Gson JSON with the snake_case names, then UTF-8 bytes, then
     * Base64.
     */
    fun toBase64() = this
        .let { Gson().toJson(it) }
        .toByteArray(Charsets.UTF_8)
        .toBase64()
}
