/*
 * Builds the authorization-code token request from a passed-in code plus values read from the
 * cache, and turns token endpoint response DTOs into client-facing models. Logger and Cache are
 * injected lazily through Koin, so Koin must be started before any method here first runs. The
 * request builder checks four inputs in a fixed order and returns null at the first missing one,
 * logging a distinct error code. The response mappers copy fields, split the scope string into a
 * list and derive the revoke success flag.
 */
package com.ixdebex.connect.internal.features.token.mapper

import com.ixdebex.connect.client.models.token.AutoconnectTokenResponse
import com.ixdebex.connect.client.models.token.RevokeTokenResponse
import com.ixdebex.connect.client.models.token.TokenResponse
import com.ixdebex.connect.internal.features.token.models.request.TokenRequestDto
import com.ixdebex.connect.internal.features.token.models.response.AutoconnectTokenResponseDto
import com.ixdebex.connect.internal.features.token.models.response.RevokeTokenResponseDto
import com.ixdebex.connect.internal.features.token.models.response.TokenResponseDto
import com.ixdebex.connect.internal.services.cache.Cache
import com.ixdebex.connect.internal.services.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal object TokenMapper : KoinComponent {

    val logger: Logger by inject()
    /**
     * Supplies the redirect URI, client ID and code verifier, read fresh on each mapFromRequest
     * call, so they must be stored before a code is exchanged.
     */
    val cache: Cache by inject()
    private val tag = TokenMapper::class.java.simpleName

    /**
     * Null and empty strings are treated alike. Only the first failing check is logged: with an
     * empty code and no client ID, only 6011 is logged and null is returned. The grant type keeps
     * its authorization_code default.
     */
    fun mapFromRequest(authorizationCode: String?): TokenRequestDto? {
        if (authorizationCode.isNullOrEmpty()) {
            logger.error(tag, 6011, "Authorization code cannot be empty.")
            return null
        }

        val redirectUri = cache.redirectUri
        if (redirectUri.isNullOrEmpty()) {
            logger.error(tag, 6021, "Redirect URI cannot be empty.")
            return null
        }

        val clientId = cache.clientId
        if (clientId.isNullOrEmpty()) {
            logger.error(tag, 6031, "Client ID cannot be empty.")
            return null
        }

        val codeVerifier = cache.codeVerifier
        if (codeVerifier.isNullOrEmpty()) {
            logger.error(tag, 6041, "Code verifier cannot be empty.")
            return null
        }

        return TokenRequestDto(
            redirectUri = redirectUri,
            authorizationCode = authorizationCode,
            clientId = clientId,
            codeVerifier = codeVerifier
        )
    }

    /**
     * scopes is assigned after construction through apply rather than passed to the constructor.
     */
    fun mapFromResponse(response: TokenResponseDto): TokenResponse {
        return TokenResponse(
            idToken = response.idToken,
            accessToken = response.accessToken,
            refreshToken = response.refreshToken,
            expiresIn = response.expiresIn,
            type = response.tokenType,
            requestId = response.requestId
        ).apply {
            // A space-separated scope string becomes a list, for example "openid profile" gives
            // ["openid", "profile"], while a null scope stays null.
            scopes = response.scope?.split(" ")
        }
    }

    /**
     * The DTO's autoconnectToken is passed on as the response's autoconnectToken.
     */
    fun mapFromResponse(response: AutoconnectTokenResponseDto): AutoconnectTokenResponse {
        return AutoconnectTokenResponse(
            expiresIn = response.expiresIn,
            tokenType = response.tokenType,
            autoconnectToken = response.autoconnectToken,
            requestId = response.requestId
        )
    }

    fun mapFromResponse(response: RevokeTokenResponseDto): RevokeTokenResponse {
        // state is true only when status is exactly 200, so any other value, 204 included, gives
        // false.
        return RevokeTokenResponse(
            state = response.status == 200,
            requestId = response.requestId,
        )
    }

}
