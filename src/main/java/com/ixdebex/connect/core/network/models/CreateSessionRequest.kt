/*
 * Holds the fields for creating a session with client, redirect, scopes and tenant, plus a PKCE
 * challenge.
 */
package com.ixdebex.connect.core.network.models

import com.ixdebex.connect.core.generateCodeChallengeS256
import util.sb.c

internal data class CreateSessionRequest(
    @c("access_token") val accessToken: String? = null,
    @c("client_id") val clientId: String,
    @c("redirect_uri") val redirectUri: String,
    val scopes: List<String>,
    val tenant: String,
    @c("code_challenge_method") val codeChallengeMethod: String = "S256",
    @c("code_challenge") val codeChallenge: String = generateCodeChallengeS256()
)
