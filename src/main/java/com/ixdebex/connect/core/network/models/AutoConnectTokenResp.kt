/*
 * Holds an autoconnect token reply, or just a status and error message when no token data is
 * available.
 */
package com.ixdebex.connect.core.network.models

import util.sb.c

data class AutoConnectTokenResp(
    var status: Int?,
    @c("expires_in") val expiresIn: Int?,
    @c("token_type") val tokenType: String?,
    @c("autoconnect_token") val autoconnectToken: String?,
    val error: String? = null
) {
    /**
     * A null status is not in the range, so isSuccess is false for it.
     */
    fun isSuccess() = (status in 200..299)

    /**
     * This constructor leaves expiresIn, tokenType and autoconnectToken all null.
     */
    constructor(status: Int?, error: String?) : this(status, null, null, null, error)
}
