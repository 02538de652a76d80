package com.ixdebex.connect.internal.features.token.models.response

import com.google.gson.annotations.SerializedName

/**
 * Data class to hold specific claims extracted from the JWT payload.
 */
data class JwtClaims(
    @SerializedName("iss")
    val issuer: String,
    val nbf: Long,
    val iat: Long,
    val exp: Long,
    @SerializedName("aud")
    val audience: List<String>? = null,
    val tenant: String? = null,
    val username: String? = null,
    val email: String? = null,
    @SerializedName("amr")
    val authMethods: List<String>? = null,
    @SerializedName("email_verified")
    val isEmailVerified: Boolean? = null
)
