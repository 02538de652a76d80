package com.ixdebex.connect.client.models.token

/**
 * Response object of a token request.
 * @property idToken The issued id token.
 * @property accessToken The issued access token.
 * @property refreshToken The issued refresh token.
 * @property type The type of the returned token.
 * @property scopes The list of the scopes for which the tokens have been granted.
 * @property steps The onboarding steps returned for the user.
 * @property expiresIn The time until the accessToken expires.
 * @property username The value used by the user to log in.
 * @property email The email of the user.
 * @property requestId The identifier of the request, for analysis purposes.
 */
data class TokenResponse(
    val idToken: String? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val type: String? = null,
    var scopes: List<String>? = null,
    var steps: List<String>? = null,
    var expiresIn: Int? = null,
    var username: String? = null,
    var email: String? = null,
    var requestId: String? = null
)
