/*
 * Models a token revocation response carrying only a status and request id.
 */
package com.ixdebex.connect.internal.features.token.models.response

data class RevokeTokenResponseDto(
    var status: Int? = null,
    var requestId: String? = null
)
