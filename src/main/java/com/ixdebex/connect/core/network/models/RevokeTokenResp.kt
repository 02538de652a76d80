/*
 * Result of revoking a token: a status code and an optional error.
 */
package com.ixdebex.connect.core.network.models

data class RevokeTokenResp(
    val status: Int?,
    val error: String?
) {
    constructor(status: Int) : this(
        status = status,
        error = null
    )

    /**
     * Null status counts as failure.
     */
    val isSuccess: Boolean
        get() = status in 200.rangeTo(299)
}
