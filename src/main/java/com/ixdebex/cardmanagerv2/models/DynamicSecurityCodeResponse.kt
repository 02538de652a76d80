/*
 * Dynamic security code and its expiry, both as strings, read from JSON.
 */
package com.ixdebex.cardmanagerv2.models

import com.google.gson.annotations.SerializedName

data class DynamicSecurityCodeResponse(
    @SerializedName("value") val value: String,
    @SerializedName("expires_at") val expiresAt: String
)
