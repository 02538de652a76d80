/*
 * Mutable Gson body that SessionMapper fills field by field; the code challenge fields get
 * defaults on construction.
 */
package com.ixdebex.connect.internal.features.session.models.request

import com.ixdebex.connect.internal.utils.generateCodeChallengeS256
import com.google.gson.annotations.SerializedName

/**
 * Each construction calls generateCodeChallengeS256 for the codeChallenge default unless a value
 * is passed, and all nullable fields start null.
 */
internal data class StartSessionRequestDto(
    @SerializedName("access_token")
    var accessToken: String? = null,

    @SerializedName("client_id")
    var clientId: String? = null,

    @SerializedName("redirect_uri")
    var redirectUri: String? = null,

    @SerializedName("scopes")
    var scopes: List<String>? = null,

    @SerializedName("tenant")
    var tenant: String? = null,

    @SerializedName("code_challenge_method")
    var codeChallengeMethod: String = "S256",

    @SerializedName("code_challenge")
    var codeChallenge: String = generateCodeChallengeS256(),

    @SerializedName("idp")
    var idp: Idp? = null,
)
