/*
 * PIN change body with a Base64 encrypted payload and an optional product reference, which Gson
 * omits when null by default.
 */
package com.ixdebex.cardmanagerv2.models

import com.google.gson.annotations.SerializedName

data class PinChangeRequest(
    @SerializedName("encrypted_payload") val encryptedPayloadB64: String,
    @SerializedName("product_ref") val productRef: String?
)
