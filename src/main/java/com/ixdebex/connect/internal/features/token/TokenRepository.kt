/*
 * Runs the token operations of the connect flow: exchanging an authorization code, refreshing,
 * revoking and auto-connecting, each as a form-url-encoded post through Network. Every operation
 * builds a request object (using the cached client id where needed), serializes it with Gson,
 * posts it, and turns the reply into a DTO. The transport status and request id are copied onto
 * that DTO before the mapper converts it to the public response type. The get and refresh flows
 * also read JWT claims from the id token. Failures raised before or after the call become
 * InternalError with a code from the companion, while network failures are returned unchanged.
 */
package com.ixdebex.connect.internal.features.token

import com.ixdebex.connect.client.models.token.AutoconnectTokenResponse
import com.ixdebex.connect.client.models.token.RevokeTokenResponse
import com.ixdebex.connect.client.models.token.TokenResponse
import com.ixdebex.connect.client.utils.ConnectError
import com.ixdebex.connect.client.utils.ConnectResult
import com.ixdebex.connect.internal.features.token.mapper.TokenMapper
import com.ixdebex.connect.internal.features.token.models.request.AutoConnectTokenRequest
import com.ixdebex.connect.internal.features.token.models.request.RefreshTokenRequestDto
import com.ixdebex.connect.internal.features.token.models.request.RevokeTokenRequest
import com.ixdebex.connect.internal.features.token.models.response.AutoconnectTokenResponseDto
import com.ixdebex.connect.internal.features.token.models.response.RevokeTokenResponseDto
import com.ixdebex.connect.internal.features.token.models.response.TokenResponseDto
import com.ixdebex.connect.internal.services.cache.Cache
import com.ixdebex.connect.internal.services.logging.Logger
import com.ixdebex.connect.internal.services.network.Network
import com.ixdebex.connect.internal.services.network.models.ContentType
import com.ixdebex.connect.internal.services.network.models.EndPoints
import com.ixdebex.connect.internal.services.security.Security
import com.google.gson.Gson
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Repository class responsible for handling token-related operations such as retrieving, refreshing,
 * revoking and auto-connect tokens.
 *
 * This class posts the token requests through [Network] and maps the responses
 * to [TokenResponse] using [TokenMapper].
 *
 */

internal class TokenRepository : KoinComponent {
    /**
     * Koin's inject() resolves lazily on first access, so a Koin context holding these bindings
     * must be started before any method here runs.
     */
    private val network: Network by inject()
    private val cache: Cache by inject()
    private val security: Security by inject()
    private val gson: Gson by inject()
    private val logger: Logger by inject()
    private val mapper = TokenMapper
    /**
     * The simple class name is the tag on every log entry this repository writes.
     */
    private val tag = TokenRepository::class.java.simpleName

    /**
     * Handles the auto-connection process for a user.
     * */
    suspend fun autoConnect(
        token: String,
        clientSecret: String,
        targetId: String,
        traceParentId: String?
    ): ConnectResult<AutoconnectTokenResponse, ConnectError> {

        logger.info(tag, "Autoconnect token.")

        // The client id is read from the cache at call time, so it reflects whatever the cache
        // holds at that moment; a null or empty value stops the flow before any network traffic.
        val clientId = cache.clientId

        if (clientId.isNullOrEmpty()) {
            logger.error(tag, ERR_AUTOCONNECT_INVALID, "The auto-connect token request is invalid.")
            return ConnectResult.Failure(ConnectError.InternalError(ERR_AUTOCONNECT_INVALID))
        }

        val autoconnectTokenRequest = AutoConnectTokenRequest(
            token,
            clientId,
            clientSecret,
            targetId
        )
        // The request carries the token and the client secret, so only non-secret fields are logged
        logger.debug(tag, "Autoconnect request : clientId=$clientId, targetId=$targetId")

        // Unlike get and refresh, this serialization has no try/catch, so an exception thrown here
        // propagates to the caller instead of becoming an InternalError.
        val body = gson.toJson(autoconnectTokenRequest)

        // The when covers both ConnectResult cases, so its value is the method's result; a Failure
        // from Network keeps its original error.
        return when (val response = network.post(
            endpoint = EndPoints.GetAutoConnectToken.endpoint,
            body = body,
            traceParentId = traceParentId,
            contentType = ContentType.FORM_URL_ENCODED
        )
        ) {
            is ConnectResult.Success -> {
                try {
                    // The body is parsed first, and then status and request id from the transport
                    // response overwrite the DTO fields. If Gson yields null, the assignment
                    // throws inside the try and ends as ERR_AUTOCONNECT_PARSE.
                    val autoconnectTokenResponseDto =
                        gson.fromJson(response.data.data, AutoconnectTokenResponseDto::class.java)
                    autoconnectTokenResponseDto.status = response.data.status
                    autoconnectTokenResponseDto.requestId = response.data.xRequestId

                    logger.info(tag, "Autoconnect token retrieved.")

                    ConnectResult.Success(mapper.mapFromResponse(autoconnectTokenResponseDto))
                } catch (e: Exception) {
                    logger.error(tag, ERR_AUTOCONNECT_PARSE, "Error parsing autoconnect response : ${e.localizedMessage}")
                    // The raw body goes only to debug level, next to the error entry that carries
                    // the exception message.
                    logger.debug(tag, "Response : ${response.data.data}")
                    ConnectResult.Failure(ConnectError.InternalError(ERR_AUTOCONNECT_PARSE))
                }
            }
            is ConnectResult.Failure -> {
                ConnectResult.Failure(response.error)
            }
        }
    }

    suspend fun get(authorizationCode: String?, traceParentId: String?): ConnectResult<TokenResponse, ConnectError> {

        logger.info(tag, "Generating token.")
        // The mapper turns the authorization code into a request DTO; a null result counts as
        // invalid input and returns ERR_GET_MAP_INVALID without calling the network.
        val tokenRequest = mapper.mapFromRequest(authorizationCode)

        if (tokenRequest == null) {
            logger.error(tag, ERR_GET_MAP_INVALID, "Invalid get token request. Please verify the input data and format.")
            return ConnectResult.Failure(ConnectError.InternalError(ERR_GET_MAP_INVALID))
        }

        // Catching here turns a Gson serialization exception into ERR_GET_ENCODE instead of
        // letting it escape the suspend function.
        val token = try {
            gson.toJson(tokenRequest)
        } catch (e: Exception) {
            logger.error(tag, ERR_GET_ENCODE, "Failed to encode the get token request. Verify the request structure and input data.")
            logger.error(tag, ERR_GET_ENCODE, "{${e.localizedMessage}")
            logger.debug(tag, "Token request : $tokenRequest")
            return ConnectResult.Failure(ConnectError.InternalError(ERR_GET_ENCODE))
        }

        when (val response = network.post(
            endpoint = EndPoints.GetToken.endpoint,
            body = token,
            traceParentId = traceParentId,
            contentType = ContentType.FORM_URL_ENCODED
        )
        ) {
            is ConnectResult.Success -> {
                try {
                    // Same order as auto-connect: parse the body, stamp the transport status and
                    // request id, then map, so the mapper sees those two fields already set.
                    val tokenResponseDto = gson.fromJson(response.data.data, TokenResponseDto::class.java)
                    tokenResponseDto.status = response.data.status
                    tokenResponseDto.requestId = response.data.xRequestId

                    val tokenResponse = mapper.mapFromResponse(tokenResponseDto)

                    // Get claims from idToken
                    val claims = security.getJwtClaims(tokenResponse.idToken)
                    // The claims are optional. When getJwtClaims returns null, the token is still
                    // returned as a success, with steps, username and email left as the mapper set
                    // them, and ERR_GET_CLAIMS is only logged.
                    if (claims != null) {
                        tokenResponse.steps = claims.authMethods
                        tokenResponse.username = claims.username
                        tokenResponse.email = claims.email
                    }else{
                        logger.error(tag, ERR_GET_CLAIMS, "Could not extract claims from get token response.")
                    }
                    logger.info(tag, "Token retrieved successfully.")

                    return ConnectResult.Success(tokenResponse)
                } catch (e: Exception) {
                    logger.error(tag, ERR_GET_PARSE, "Failed to parse the get token response. Verify the response format and required fields.")
                    logger.error(tag, ERR_GET_PARSE, "{${e.localizedMessage}}")
                    logger.debug(tag, "Token response : ${response.data.data}")

                    return ConnectResult.Failure(ConnectError.InternalError(ERR_GET_PARSE))
                }
            }
            is ConnectResult.Failure -> {
                return ConnectResult.failure(response.error)
            }
        }
    }

    suspend fun refresh(refreshToken: String, traceParentId: String?): ConnectResult<TokenResponse, ConnectError> {

        logger.info(tag, "Refreshing the token.")
        // Refresh needs the cached client id just as auto-connect does; a missing one returns
        // ERR_REFRESH_INVALID.
        val clientId = cache.clientId

        if (clientId.isNullOrEmpty()) {
            logger.error(tag, ERR_REFRESH_INVALID, "The refresh token request is invalid.")
            return ConnectResult.Failure(ConnectError.InternalError(ERR_REFRESH_INVALID))
        }

        // The refresh posts to the same GetToken endpoint as get; only the request DTO tells the
        // two grants apart.
        val refreshTokenRequest = RefreshTokenRequestDto(refreshToken, clientId);

        val token = try {
            gson.toJson(refreshTokenRequest)
        } catch (e: Exception) {
            logger.error(tag, ERR_REFRESH_ENCODE, "Failed to encode the refresh token request.")
            logger.error(tag, ERR_REFRESH_ENCODE, "{${e.localizedMessage}}")
            return ConnectResult.Failure(ConnectError.InternalError(ERR_REFRESH_ENCODE))
        }

        when (val response = network.post(
            endpoint = EndPoints.GetToken.endpoint,
            body = token,
            traceParentId = traceParentId,
            contentType = ContentType.FORM_URL_ENCODED
        )
        ) {
            is ConnectResult.Success -> {
                try {
                    // The reply is parsed into the same TokenResponseDto as get, so both flows
                    // yield the same TokenResponse shape.
                    val refreshTokenResponse = gson.fromJson(response.data.data, TokenResponseDto::class.java)

                    refreshTokenResponse.status = response.data.status
                    refreshTokenResponse.requestId = response.data.xRequestId

                    val tokenResponse = mapper.mapFromResponse(refreshTokenResponse)

                    // Get claims from idToken
                    val claims = security.getJwtClaims(tokenResponse.idToken)
                    // This mirrors get: missing claims are logged under ERR_REFRESH_CLAIMS and do
                    // not fail the refresh.
                    if (claims != null) {
                        tokenResponse.steps = claims.authMethods
                        tokenResponse.username = claims.username
                        tokenResponse.email = claims.email
                    } else {
                        logger.error(tag, ERR_REFRESH_CLAIMS, "Failed to extract claims from the refresh token response.")
                    }

                    logger.info(tag, "Token refreshed successfully.")
                    return ConnectResult.Success(tokenResponse)
                } catch (e: Exception) {
                    logger.error(tag, ERR_REFRESH_PARSE, "Failed to parse the refresh token response.")
                    logger.error(tag, ERR_REFRESH_PARSE, "{${e.localizedMessage}}")
                    logger.debug(tag, "Refresh token response : ${response.data.data}")

                    return ConnectResult.Failure(ConnectError.InternalError(ERR_REFRESH_PARSE))
                }
            }
            is ConnectResult.Failure -> {
                return ConnectResult.Failure(response.error)
            }
        }
    }

    /**
     * Revoke yields only what the mapper builds from status and request id, with no token data.
     */
    suspend fun revoke(token: String, traceParentId: String?): ConnectResult<RevokeTokenResponse, ConnectError> {
        logger.info(tag, "Revoke token.")

        val clientId = cache.clientId

        if (clientId.isNullOrEmpty()) {
            logger.error(tag, ERR_REVOKE_INVALID, "The logout request is invalid.")
            return ConnectResult.Failure(ConnectError.InternalError(ERR_REVOKE_INVALID))
        }

        val revokeTokenRequest = RevokeTokenRequest(token, clientId)

        val tokenJson = try {
            // toJsonTree builds a tree and asJsonObject requires it to be an object, throwing
            // otherwise. Both failures are caught as ERR_REVOKE_ENCODE, and toString later renders
            // the object as JSON text for the body.
            gson.toJsonTree(revokeTokenRequest).asJsonObject
        } catch (e: Exception) {
            logger.error(tag, ERR_REVOKE_ENCODE, "Failed to encode the refresh token request.")
            logger.error(tag, ERR_REVOKE_ENCODE, e.localizedMessage.toString())
            return ConnectResult.Failure(ConnectError.InternalError(ERR_REVOKE_ENCODE))
        }

        when (val response = network.post(
            endpoint = EndPoints.RevokeToken.endpoint,
            body = tokenJson.toString(),
            traceParentId = traceParentId,
            contentType = ContentType.FORM_URL_ENCODED
        )
        ) {
            is ConnectResult.Success -> {

                // The body is never parsed, so success depends only on Network reporting Success,
                // whatever the reply contains.
                val data = response.data
                val revokeTokenResponseDto = RevokeTokenResponseDto(
                    status = data.status,
                    requestId = data.xRequestId
                )

                logger.info(tag, "The token has been successfully revoked.")

                return ConnectResult.Success(mapper.mapFromResponse(revokeTokenResponseDto))
            }
            is ConnectResult.Failure -> {
                return ConnectResult.Failure(response.error)
            }
        }
    }


    /**
     * Error codes used for logging and error tracking within the token flows.
     *
     * Each code identifies a failure point of the `get`, `refresh`, `revoke`
     * and `autoConnect` operations.
     */

    companion object {
        /**
         * Each failure site has its own code, so a logged number points to exactly one branch; get
         * and refresh have parallel but separate codes for invalid input, encode and parse.
         */
        private const val ERR_GET_MAP_INVALID = 6001
        private const val ERR_GET_ENCODE = 6002
        private const val ERR_GET_PARSE = 6003
        private const val ERR_REFRESH_INVALID = 6004
        private const val ERR_REFRESH_ENCODE = 6005
        private const val ERR_REFRESH_PARSE = 6006
        private const val ERR_REVOKE_INVALID = 6007
        private const val ERR_REVOKE_ENCODE = 6008
        private const val ERR_AUTOCONNECT_INVALID = 6009
        private const val ERR_AUTOCONNECT_PARSE = 6010
        /**
         * The two claims codes are only written to the log and never placed in a returned Failure,
         * because a missing claim does not fail the call.
         */
        private const val ERR_GET_CLAIMS = 6013
        private const val ERR_REFRESH_CLAIMS = 6016
    }

}
