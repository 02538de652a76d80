/*
 * Card details response whose encryptedPayload field holds Base64 text of a JSON-encoded
 * PayloadPaytech.
 */
package com.ixdebex.cardmanagerv2.models

import com.ixdebex.cardmanager.utils.bytesFromSdkBase64
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class GeCardInfoResponse(
    @SerializedName("expiryDate") val expiryDate: String,
    @SerializedName("status") val status: String,
    @SerializedName("encryptedPayload") val encryptedPayloadB64: String,
    @SerializedName("dynamic_security_code") val dynamicSecurityCode: DynamicSecurityCodeResponse?,
) {
    /**
     * Decodes the Base64 string with bytesFromSdkBase64, reads the bytes as UTF-8 JSON and parses
     * it with Gson.
     */
    fun toPayloadPaytech(): PayloadPaytech {
        val data = this.encryptedPayloadB64.bytesFromSdkBase64().toString(Charsets.UTF_8)
        return Gson().fromJson(data, PayloadPaytech::class.java)
    }
}
