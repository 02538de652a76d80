/*
 * Holds one client's connection and authorization settings; kid and code_challenge get generated
 * defaults when they are not passed.
 */
package com.ixdebex.core.crypto.models

import com.ixdebex.core.generateChallengeCode
import com.ixdebex.core.generateKeyId

/**
 * kid is the only var, and code_challenge's default is computed from codeVerifier.
 */
data class ClientConfig(

    val baseUrl: String,
    val clientId: String,
    val codeVerifier: String,
    val clientSecret: String,
    var kid: String? = generateKeyId(20),
    val access_token: String? = null,
    val code_challenge: String = generateChallengeCode(codeVerifier),
    val code_challenge_method: String,
    val reason: String? = null,
    val redirect_uri: String,
    val scopes: List<String>,
    val tenant: String,
    val language: String? = null
)
