package com.ixdebex.connect.internal.features.token.models.response

import util.q6.c

/**
 * status has no default, so each constructor call must pass it, even if null.
 */
data class TokenResponseDto(

    var status: Int?,

    // Standard Fields
    @c("id_token")
    val idToken: String? = null,
    @c("access_token")
    val accessToken: String? = null,
    @c("expires_in")
    val expiresIn: Int? = null,
    @c("token_type")
    val tokenType: String? = null,
    @c("refresh_token")
    val refreshToken: String? = null,
    val scope: String? = null,

    // Error fields
    val error: String? = null,

    var requestId: String? = null
)
