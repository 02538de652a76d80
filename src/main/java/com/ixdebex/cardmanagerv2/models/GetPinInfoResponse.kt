/*
 * PIN info response carrying only the encrypted payload; toPayloadPaytech Base64-decodes it, reads
 * UTF-8 JSON and parses a PayloadPaytech with Gson.
 */
package com.ixdebex.cardmanagerv2.models

import com.ixdebex.cardmanager.utils.bytesFromSdkBase64
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class GetPinInfoResponse(
    @SerializedName("encryptedPayload") val encryptedPayloadB64: String
) {
    fun toPayloadPaytech(): PayloadPaytech {
        val data = this.encryptedPayloadB64.bytesFromSdkBase64().toString(Charsets.UTF_8)
        return Gson().fromJson(data, PayloadPaytech::class.java)
    }
}
