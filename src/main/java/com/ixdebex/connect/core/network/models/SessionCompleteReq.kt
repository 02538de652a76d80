/*
 * Request to complete a session with its id and redirect URI.
 */
package com.ixdebex.connect.core.network.models

import util.sb.c

data class SessionCompleteReq(
    @c("session_id") val sessionId: String?,
    @c("redirect_uri") val redirectUri: String?,
)
