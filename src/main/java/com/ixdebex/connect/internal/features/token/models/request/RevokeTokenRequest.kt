/*
 * Gson request body naming the token to revoke and the client ID, sent with snake_case keys.
 */
package com.ixdebex.connect.internal.features.token.models.request

import com.google.gson.annotations.SerializedName

internal data class RevokeTokenRequest(
    @SerializedName("token")
    val token: String,
    @SerializedName("client_id")
    val clientId: String,
)
