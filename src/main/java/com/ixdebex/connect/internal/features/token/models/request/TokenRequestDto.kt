/*
 * Gson body for the authorization-code grant, filled by TokenMapper.mapFromRequest with the code,
 * redirect URI, client ID and PKCE code_verifier. The nullable fields default to null, and
 * grantType stays authorization_code unless overridden.
 */
package com.ixdebex.connect.internal.features.token.models.request

import com.google.gson.annotations.SerializedName

internal data class TokenRequestDto(
    @SerializedName("redirect_uri")
    var redirectUri: String? = null,
    @SerializedName("code")
    val authorizationCode: String? = null,
    @SerializedName("client_id")
    var clientId: String? = null,
    @SerializedName("grant_type")
    val grantType: String = "authorization_code",
    @SerializedName("code_verifier")
    val codeVerifier: String? = null
)
