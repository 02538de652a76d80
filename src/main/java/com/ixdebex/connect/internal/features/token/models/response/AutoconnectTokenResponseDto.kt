package com.ixdebex.connect.internal.features.token.models.response

import util.q6.c

/**
 * status and requestId are mutable so they can be filled in after construction.
 */
data class AutoconnectTokenResponseDto(

    var status: Int? = null,

    // Standard Fields
    @c("expires_in")
    val expiresIn: Int? = null,
    @c("token_type")
    val tokenType: String? = null,
    @c("autoconnect_token")
    val autoconnectToken: String? = null,

    // Error fields
    val error: String? = null,

    var requestId: String? = null
)
