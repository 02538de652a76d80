/*
 * Fetches the user's profile for an access token. An empty token is rejected locally. Otherwise
 * the code sends a GET to the user-info endpoint with the token as header, parses the body into a
 * DTO with Gson and maps it to the public response model. Empty-token and parse failures come back
 * as ConnectResult.Failure with internal codes instead of exceptions.
 */
package com.ixdebex.connect.internal.features.user

import com.ixdebex.connect.client.models.user.UserInfoResponse
import com.ixdebex.connect.client.utils.ConnectError
import com.ixdebex.connect.client.utils.ConnectResult
import com.ixdebex.connect.internal.features.user.mapper.UserMapper
import com.ixdebex.connect.internal.features.user.models.response.UserInfoDto
import com.ixdebex.connect.internal.services.logging.Logger
import com.ixdebex.connect.internal.services.network.Network
import com.ixdebex.connect.internal.services.network.models.EndPoints
import com.ixdebex.connect.internal.services.network.models.NetworkResponse
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class UserRepository : KoinComponent {

    /**
     * Koin injection is lazy, so each dependency is resolved on first use, not when the repository
     * is constructed.
     */
    private val network: Network by inject()
    private val logger: Logger by inject()
    private val gson: Gson by inject()

    private val mapper = UserMapper

    private val tag = UserRepository::class.java.simpleName

    /**
     * 7001 marks an empty token and 7002 marks any failure while parsing or mapping the response
     * body.
     */
    internal companion object {
        private const val ERR_USERINFO_EMPTY_TOKEN = 7001
        private const val ERR_USERINFO_PARSE = 7002
    }

    suspend fun info(token: String): ConnectResult<UserInfoResponse, ConnectError> {

        logger.info(tag, "Retrieving user info.")

        // Only the empty string is caught here, so no request is sent; a blank token such as a
        // single space still goes out.
        if (token.isEmpty()) {
            logger.error(tag, ERR_USERINFO_EMPTY_TOKEN, "Empty access token.")
            return ConnectResult.Failure(ConnectError.InternalError(ERR_USERINFO_EMPTY_TOKEN))
        }

        val requestResult = network.get(endpoint = EndPoints.USER_INFO.endpoint, header = token)

        return when (requestResult) {
            is ConnectResult.Success -> {
                try {
                    // If Gson yields null, for example on an empty body, the non-null mapper
                    // parameter throws and the generic catch below reports 7002.
                    val userInfoDto = gson.fromJson(requestResult.data.data, UserInfoDto::class.java)
                    logger.info(tag, "User info retrieved successfully !")
                    ConnectResult.Success(mapper.mapToResponse(userInfoDto))
                } catch (e: JsonSyntaxException) {
                    logger.error(tag, ERR_USERINFO_PARSE, "Failed to parse user info response (malformed JSON).")
                    logger.error(tag, ERR_USERINFO_PARSE, e.localizedMessage.toString())
                    ConnectResult.Failure(ConnectError.InternalError(ERR_USERINFO_PARSE))
                } catch (e: Exception) {
                    logger.error(tag, ERR_USERINFO_PARSE, "Failed to parse get user info response")
                    logger.error(tag, ERR_USERINFO_PARSE, "{" + e.localizedMessage)
                    ConnectResult.Failure(ConnectError.InternalError(ERR_USERINFO_PARSE))
                }
            }

            is ConnectResult.Failure -> {
                // The failure is re-wrapped so the success type becomes UserInfoResponse; the
                // network error itself is passed on unchanged.
                ConnectResult.Failure(requestResult.error)
            }
        }
    }
}
