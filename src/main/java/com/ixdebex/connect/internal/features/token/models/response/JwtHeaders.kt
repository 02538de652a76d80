package com.ixdebex.connect.internal.features.token.models.response

import util.q6.c

/**
 * This class is to hold the decoded JWT's information.
 * Represents the header portion of a JSON Web Token (JWT).
 */
data class JwtHeaders(
    @c("alg")
    val algorithm: String,
    @c("kid")
    val keyId: String,
    @c("typ")
    val type: String,
)
