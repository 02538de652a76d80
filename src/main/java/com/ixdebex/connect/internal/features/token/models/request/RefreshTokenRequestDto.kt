/*
 * Gson request body for a refresh-token grant, carrying the refresh token, the grant type and the
 * client ID.
 */
package com.ixdebex.connect.internal.features.token.models.request

import com.google.gson.annotations.SerializedName

internal data class RefreshTokenRequestDto(
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("grant_type")
    val grantType: String = "refresh_token",
    @SerializedName("client_id")
    val clientId: String
) {
    /**
     * grantType sits between the other two parameters, so a positional two-argument call can't
     * skip it on the primary constructor. This overload fixes it to refresh_token.
     */
    constructor(refreshToken: String, clientId: String) : this(refreshToken, "refresh_token", clientId)
}
