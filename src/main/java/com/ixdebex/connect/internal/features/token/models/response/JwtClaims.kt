package com.ixdebex.connect.internal.features.token.models.response

import util.q6.c

/**
 * Data class to hold specific claims extracted from the JWT payload.
 */
data class JwtClaims(
    @c("iss")
    val issuer: String,
    val nbf: Long,
    val iat: Long,
    val exp: Long,
    @c("aud")
    val audience: List<String>? = null,
    val tenant: String? = null,
    val username: String? = null,
    val email: String? = null,
    @c("amr")
    val authMethods: List<String>? = null,
    @c("email_verified")
    val isEmailVerified: Boolean? = null
)
