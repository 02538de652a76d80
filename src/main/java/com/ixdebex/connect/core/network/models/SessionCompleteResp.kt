/*
 * Result of completing a session: a status, plus an authorization code or an error.
 */
package com.ixdebex.connect.core.network.models

import util.sb.c

data class SessionCompleteResp(
    var status: Int?,
    @c("authorization_code") val authorizationCode: String? = null,
    val error: String? = null
) {
    /**
     * A positional call such as (200, "x") resolves here rather than to the primary constructor,
     * so "x" lands in error, not authorizationCode.
     */
    constructor(status: Int?, error: String?) : this(
        status = status,
        authorizationCode = null,
        error = error
    )

    val isSuccess: Boolean
        get() = status in 200.rangeTo(299)
}
