/*
 * Holds the fields of an autoconnect token request, with grant type defaulting to "autoconnect"
 * when it is not given.
 */
package com.ixdebex.connect.core.network.models

import util.sb.c

data class AutoConnectTokenRequest(
    @c("token") val token: String,
    @c("client_id") val clientId: String,
    @c("client_secret") val clientSecret: String,
    @c("target_id") val targetId: String,
    @c("grant_type") val grantType: String = "autoconnect",
)
