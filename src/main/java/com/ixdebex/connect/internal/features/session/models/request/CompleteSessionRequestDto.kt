/*
 * Gson body pairing a session id with its redirect URI, both nullable, under snake_case keys.
 */
package com.ixdebex.connect.internal.features.session.models.request

import com.google.gson.annotations.SerializedName

data class CompleteSessionRequestDto(
    @SerializedName("session_id") val sessionId: String?,
    @SerializedName("redirect_uri") val redirectUri: String?
)
