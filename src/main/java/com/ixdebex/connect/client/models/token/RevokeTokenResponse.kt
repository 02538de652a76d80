package com.ixdebex.connect.client.models.token

/**
 * Response object for a token revocation request.
 * @property state The result of the operation.
 * @property requestId The identifier of the request, for analysis purposes.
 */
data class RevokeTokenResponse(
    val state: Boolean?,
    val requestId: String? = null
)
