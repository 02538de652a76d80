/*
 * Gson request body for the autoconnect grant, with snake_case JSON keys. grantType defaults to
 * autoconnect, so callers normally leave it out.
 */
package com.ixdebex.connect.internal.features.token.models.request

import com.google.gson.annotations.SerializedName

internal data class AutoConnectTokenRequest(
    @SerializedName("token")
    val token: String,
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("client_secret")
    val clientSecret: String,
    @SerializedName("target_id")
    val targetId: String,
    @SerializedName("grant_type")
    val grantType: String = "autoconnect"
)
