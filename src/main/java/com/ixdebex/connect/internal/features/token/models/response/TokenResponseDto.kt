/*
 * Models a token response for Gson, mapping snake_case JSON keys onto the annotated properties.
 */
package com.ixdebex.connect.internal.features.token.models.response

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other fields, status needs an explicit constructor argument; status and requestId are
 * var, so they can be reassigned after construction.
 */
data class TokenResponseDto(

    var status: Int?,

    // Standard Fields
    @SerializedName("id_token")
    val idToken: String? = null,
    @SerializedName("access_token")
    val accessToken: String? = null,
    @SerializedName("expires_in")
    val expiresIn: Int? = null,
    @SerializedName("token_type")
    val tokenType: String? = null,
    @SerializedName("refresh_token")
    val refreshToken: String? = null,
    val scope: String? = null,

    // Error fields
    val error: String? = null,

    var requestId: String? = null
)
