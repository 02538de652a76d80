package com.ixdebex.connect.internal.features.step

import com.ixdebex.connect.client.models.step.StepRequest
import com.ixdebex.connect.client.models.step.StepResponse
import com.ixdebex.connect.client.utils.ConnectError
import com.ixdebex.connect.client.utils.ConnectResult
import com.ixdebex.connect.internal.features.step.enums.StepType
import com.ixdebex.connect.internal.features.step.mapper.StepMapper
import com.ixdebex.connect.internal.features.step.models.response.StepResponseDto
import com.ixdebex.connect.internal.services.cache.Cache
import com.ixdebex.connect.internal.services.logging.Logger
import com.ixdebex.connect.internal.services.network.Network
import com.ixdebex.connect.internal.services.network.models.EndPoints
import com.ixdebex.connect.internal.services.security.Security
import com.google.gson.Gson
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.UUID

/**
 * Starts, completes and skips session steps: the step data goes to the server encrypted, and the
 * data of the reply is decrypted before it is mapped. A trusted device or browser step keeps the
 * device token that the server returns, which skip sends later.
 */
internal class StepRepository : KoinComponent {

    private val network: Network by inject()
    private val cache: Cache by inject()
    private val security: Security by inject()
    private val gson: Gson by inject()
    private val logger: Logger by inject()
    private val mapper = StepMapper
    private val tag = StepRepository::class.java.simpleName

    companion object {
        private const val ERR_STEP_REQ_INVALID = 5001
        private const val ERR_STEP_ENCRYPT = 5002
        private const val ERR_STEP_RESP_PARSING = 5003
        private const val ERR_STEP_DECRYPT = 5004
    }

    suspend fun start(request: StepRequest): ConnectResult<StepResponse, ConnectError> =
        send(EndPoints.StartStep, request, request.data)

    /**
     * With withTrustDevice on a trusted device or browser step, a new identifier is sent as the data.
     */
    suspend fun complete(request: StepRequest): ConnectResult<StepResponse, ConnectError> {
        val data = if (request.withTrustDevice && isTrusted(request.type)) UUID.randomUUID().toString() else request.data
        return send(EndPoints.CompleteStep, request, data)
    }

    /**
     * Completes the step with the device token kept from an earlier trusted step.
     */
    suspend fun skip(request: StepRequest): ConnectResult<StepResponse, ConnectError> =
        send(EndPoints.CompleteStep, request, cache.deviceToken)

    private fun isTrusted(type: String) =
        type == StepType.TRUSTED_DEVICE.type || type == StepType.TRUSTED_BROWSER.type

    private suspend fun send(
        endPoint: EndPoints,
        request: StepRequest,
        data: String?
    ): ConnectResult<StepResponse, ConnectError> {
        logger.info(tag, "Step ${request.type}: ${endPoint.name}.")

        val requestDto = mapper.mapFromRequest(request)
            ?: return ConnectResult.Failure(ConnectError.InternalError(ERR_STEP_REQ_INVALID))

        if (data != null) {
            requestDto.data = security.encrypt(data) ?: run {
                logger.error(tag, ERR_STEP_ENCRYPT, "Failed to encrypt the step data.")
                return ConnectResult.Failure(ConnectError.InternalError(ERR_STEP_ENCRYPT))
            }
        }

        val response = when (val result = network.post(endPoint.endpoint, gson.toJson(requestDto), request.traceParentId)) {
            is ConnectResult.Success -> result.data
            is ConnectResult.Failure -> return ConnectResult.Failure(result.error)
        }

        val responseDto = try {
            gson.fromJson(response.data, StepResponseDto::class.java).apply {
                status = response.status
                requestId = response.xRequestId
            }
        } catch (e: Exception) {
            logger.error(tag, ERR_STEP_RESP_PARSING, "Failed to parse the step response : ${e.localizedMessage}")
            logger.debug(tag, "Step response : ${response.data}")
            return ConnectResult.Failure(ConnectError.InternalError(ERR_STEP_RESP_PARSING))
        }

        responseDto.data?.let { encrypted ->
            responseDto.data = security.decrypt(encrypted) ?: run {
                logger.error(tag, ERR_STEP_DECRYPT, "Failed to decrypt the step data.")
                return ConnectResult.Failure(ConnectError.InternalError(ERR_STEP_DECRYPT))
            }
            if (isTrusted(request.type)) cache.saveDeviceToken(responseDto.data!!)
        }

        logger.info(tag, "Step ${request.type} answered.")
        return ConnectResult.Success(mapper.mapForResponse(request.type, responseDto))
    }
}
