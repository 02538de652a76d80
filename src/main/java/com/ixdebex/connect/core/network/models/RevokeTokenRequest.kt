/*
 * Request body naming the token to revoke and the client id.
 */
package com.ixdebex.connect.core.network.models

import util.sb.c

data class RevokeTokenRequest(

    @c("token") val token: String,
    @c("client_id") val clientId: String,

    )
