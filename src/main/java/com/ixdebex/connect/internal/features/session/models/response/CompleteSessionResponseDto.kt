/*
 * Parsed reply to completing a session: status, authorization code (JSON key authorization_code),
 * error text and request ID.
 */
package com.ixdebex.connect.internal.features.session.models.response

import com.google.gson.annotations.SerializedName

internal data class CompleteSessionResponseDto(
    var status: Int?,

    @SerializedName("authorization_code")
    val authorizationCode: String? = null,

    val error: String? = null,

    var requestId: String? = null,
)
