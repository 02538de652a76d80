/*
 * Models an autoconnect token response for Gson, mapping snake_case JSON keys to the annotated
 * properties; absent keys leave fields null.
 */
package com.ixdebex.connect.internal.features.token.models.response

import com.google.gson.annotations.SerializedName

data class AutoconnectTokenResponseDto(

    var status: Int? = null,

    // Standard Fields
    @SerializedName("expires_in")
    val expiresIn: Int? = null,
    @SerializedName("token_type")
    val tokenType: String? = null,
    @SerializedName("autoconnect_token")
    val autoconnectToken: String? = null,

    // Error fields
    val error: String? = null,

    var requestId: String? = null
)
