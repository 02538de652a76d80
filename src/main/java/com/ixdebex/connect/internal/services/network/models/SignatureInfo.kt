/*
 * Pairs a signature string with the keyId that signingKey uses to look up its key.
 */
package com.ixdebex.connect.internal.services.network.models

import com.google.gson.annotations.SerializedName

internal data class SignatureInfo(
    @SerializedName("keyId") val keyId: String,
    @SerializedName("signature") val signature: String
)
