package com.ixdebex.connect.client.models.token

/**
 * Response object for an autoconnect token request.
 *
 * @property expiresIn The time until the token expires.
 * @property tokenType The type of the returned token.
 * @property autoconnectToken The code that can be used to perform an autoconnection.
 * @property requestId The identifier of the request, for analysis purposes.
 */
data class AutoconnectTokenResponse(

    val expiresIn: Int? = null,
    val tokenType: String? = null,
    val autoconnectToken: String? = null,
    var requestId: String? = null
)
