/*
 * Turns session start and complete calls into JSON requests, posts them through the injected
 * network service, and maps the replies back into result objects. Both flows follow the same
 * order: build a DTO, encode it with Gson, post it, decode the response body, then copy the status
 * and request id from the network envelope onto the decoded DTO. Every local failure is logged
 * with a numeric code and returned as ConnectResult.Failure instead of being thrown, while network
 * failures are handed back unchanged. The complete flow reads the redirect URI from the shared
 * cache, so its request carries whatever that cache holds at call time.
 */
package com.ixdebex.connect.internal.features.session

import com.ixdebex.connect.client.models.session.StartSessionRequest
import com.ixdebex.connect.client.models.session.StartSessionResponse
import com.ixdebex.connect.client.utils.ConnectError
import com.ixdebex.connect.client.utils.ConnectResult
import com.ixdebex.connect.internal.features.session.mapper.SessionMapper
import com.ixdebex.connect.internal.features.session.models.request.CompleteSessionRequestDto
import com.ixdebex.connect.internal.features.session.models.response.CompleteSessionResponseDto
import com.ixdebex.connect.internal.features.session.models.response.StartSessionResponseDto
import com.ixdebex.connect.internal.services.cache.Cache
import com.ixdebex.connect.internal.services.logging.Logger
import com.ixdebex.connect.internal.services.network.Network
import com.ixdebex.connect.internal.services.network.models.EndPoints
import com.ixdebex.connect.internal.services.network.models.NetworkResponse
import com.google.gson.Gson
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class SessionRepository : KoinComponent {

    /**
     * Koin's inject is lazy, so each dependency is resolved on first use rather than at
     * construction, and a missing binding only surfaces when a session call first touches it.
     */
    private val network by inject<Network>()
    private val logger by inject<Logger>()
    private val cache by inject<Cache>()
    private val gson by inject<Gson>()
    private val mapper = SessionMapper
    /**
     * Simple class name used as the tag on every log entry written here.
     */
    private val tag = SessionRepository::class.java.simpleName


    /**
     * Codes for the start flow only; complete uses the literals 4005 and 4006, so the two flows
     * together span 4001 to 4006.
     */
    companion object {
        private const val ERR_START_REQ_INVALID = 4001
        private const val ERR_START_REQ_ENCODING = 4002
        private const val ERR_START_RESP_PARSING = 4003
        private const val ERR_START_RESP_MISSING = 4004
    }


    /**
     * Sends the session id plus the cached redirect URI to the complete endpoint. It returns the
     * parsed DTO on success, code 4005 or 4006 for local encode or parse failures, or the
     * network's own error otherwise.
     */
    internal suspend fun complete(
        sessionId: String,
        traceParentId: String? = null
    ): ConnectResult<CompleteSessionResponseDto, ConnectError> {

        logger.info(tag, "Session is being completed.")

        // build the request body
        val requestDto = CompleteSessionRequestDto(
            sessionId = sessionId,
            redirectUri = cache.redirectUri
        )

        // Encoding is wrapped so that a Gson error becomes code 4005 rather than propagating to
        // the caller.
        val requestBody = try {
            gson.toJsonTree(requestDto).asJsonObject.toString()
        } catch (e: Exception) {
            print(e.localizedMessage)
            logger.error(
                tag,
                code = 4005,
                message = "Failed to encode the complete session request. Please verify the input data and format and Ensure all required fields are valid and properly formatted."
            )
            // The full request DTO is only written at debug level, after the error entry.
            logger.debug(
                tag,
                "Complete session request : $requestDto"
            )
            return ConnectResult.Failure(ConnectError.InternalError(4005))
        }

        // API call
        when (val response = network.post(
            endpoint = EndPoints.CompleteSession.endpoint,
            body = requestBody,
            traceParentId = traceParentId
        )) {
            is ConnectResult.Success -> {
                try {
                    // The JSON body is in response.data.data. If Gson yields null, for example for
                    // an empty body, the property writes below throw and the catch reports code
                    // 4006.
                    val responseDto =
                        gson.fromJson(response.data.data, CompleteSessionResponseDto::class.java)
                    // Status and request id are not part of the JSON body, so they are taken from
                    // the network envelope after parsing.
                    responseDto.status = response.data.status
                    responseDto.requestId = response.data.xRequestId

                    logger.info(tag, "Session has been successfully completed.")
                    return ConnectResult.Success(
                        responseDto
                    )
                } catch (e: Exception) {
                    logger.error(
                        tag,
                        code = 4006,
                        message = "Failed to parse the complete session response. Verify the response format and ensure all required fields are present."
                    )
                    logger.debug(
                        tag,
                        "Complete session response : ${response.data}"
                    )
                    return ConnectResult.Failure(ConnectError.InternalError(4006))
                }
            }

            is ConnectResult.Failure -> {
                // Unlike start, a network failure is returned here without a log entry of its own.
                return ConnectResult.failure(response.error)
            }
        }
    }




    /**
     * Validates and maps the public request, posts it, and maps the reply to the public response
     * type. Each failure point has its own code, 4001 through 4004, and network errors are passed
     * through after logging.
     */
    suspend fun start(
        request: StartSessionRequest
    ): ConnectResult<StartSessionResponse, ConnectError> {

        logger.info(tag, "Starting new session.")

        // transform the request
        (mapper.mapFromRequest(request)
            ?: run {
                logger.error(
                    tag,
                    ERR_START_REQ_INVALID,
                    "Invalid start session request. Please verify the input data and format."
                )
                logger.debug(tag, "Session request : $request")
                return ConnectResult.Failure(ConnectError.InternalError(ERR_START_REQ_INVALID))
            }).let { requestDto ->
                val body = try {
                    gson.toJsonTree(requestDto).asJsonObject.toString()
                } catch (e: Exception) {
                    logger.error(
                        tag,
                        ERR_START_REQ_ENCODING,
                        "Failed to encode the start session request : ${e.localizedMessage}"
                    )
                    logger.debug(tag, "Session request : $requestDto")
                    return ConnectResult.Failure(ConnectError.InternalError(ERR_START_REQ_ENCODING))
                }

                // The trace parent id comes from the caller's public request rather than from a
                // separate parameter.
                when (val response = network.post(
                    endpoint = EndPoints.StartSession.endpoint,
                    body = body,
                    traceParentId = request.traceParentId
                )) {
                    is ConnectResult.Success -> {
                        try {
                            // Same envelope handling as complete: parse the body, then overwrite
                            // status and requestId from the network response.
                            val responseDto = gson.fromJson(
                                response.data.data,
                                StartSessionResponseDto::class.java
                            )
                                .apply {
                                    status = response.data.status
                                    requestId = response.data.xRequestId
                                }
                            // The return inside let means the elvis branch runs only when
                            // mapForResponse yields null, which is reported as missing fields
                            // (4004) and kept apart from parse exceptions (4003).
                            mapper.mapForResponse(responseDto)?.let {
                                logger.info(tag, "Session successfully started.")
                                logger.debug(tag, "New session ID : ${it.sessionId}")
                                return ConnectResult.Success(it)
                            }
                                ?: run {
                                    logger.error(
                                        tag,
                                        ERR_START_RESP_MISSING,
                                        "Required fields are missing in the start session response."
                                    )
                                    logger.debug(tag, "Start session response : $responseDto")
                                    return ConnectResult.Failure(
                                        ConnectError.InternalError(
                                            ERR_START_RESP_MISSING
                                        )
                                    )
                                }
                        } catch (e: Exception) {
                            logger.error(
                                tag,
                                ERR_START_RESP_PARSING,
                                "Failed to parse the start session response : ${e.localizedMessage}"
                            )
                            logger.debug(tag, "Start session response : ${response.data.data}")
                            return ConnectResult.Failure(ConnectError.InternalError(ERR_START_RESP_PARSING))
                        }
                    }

                    is ConnectResult.Failure -> {
                        // The network error's own code and message are logged, then that same
                        // error object is returned.
                        logger.error(
                            tag,
                            response.error.code,
                            "Failed to start a new session:  ${response.error.message}"
                        )
                        return ConnectResult.Failure(response.error)
                    }
                }
            }
    }
}
