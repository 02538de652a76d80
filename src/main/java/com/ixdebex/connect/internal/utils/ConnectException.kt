/*
 * Represents connect failures as two exception kinds and converts either kind into each response
 * model callers return. InternalError carries only a code and message, while ServerError adds
 * request and support ids and an optional next step. Each conversion matches on the sealed type,
 * so both kinds are covered without an else branch.
 */
package com.ixdebex.connect.internal.utils

import com.ixdebex.connect.client.models.initialize.InitializeResponse
import com.ixdebex.connect.client.models.session.StartSessionResponse
import com.ixdebex.connect.client.models.step.Step
import com.ixdebex.connect.client.models.step.StepResponse
import com.ixdebex.connect.client.models.token.RevokeTokenResp
import com.ixdebex.connect.client.models.token.TokenResponse

internal sealed class ConnectException : Exception() {

    data class InternalError(val code: Int, override val message: String = "Internal Error !") :
        ConnectException()

    /**
     * The message here is nullable and has no default, unlike InternalError.
     */
    data class ServerError(
        val code: Int,
        val requestId: String?,
        val supportId: String? = null,
        override val message: String?,
        val nextStep: Step? = null
    ) : ConnectException()

    /**
     * ServerError passes nextStep positionally as the second argument. InternalError leaves the
     * step and ids unset.
     */
    fun toStepResponse() = when (this) {
        is InternalError -> StepResponse(code, message = message)
        is ServerError -> StepResponse(
            code,
            nextStep,
            message = message,
            requestId = requestId,
            supportId = supportId
        )
    }

    /**
     * TokenResponse takes no step, so nextStep is dropped even for ServerError.
     */
    fun toTokenResponse() = when (this) {
        is InternalError -> TokenResponse(code, message = message)
        is ServerError -> TokenResponse(
            code,
            message = message,
            requestId = requestId,
            supportId = supportId
        )
    }

    /**
     * Arguments are positional, so their order must match InitializeResponse's parameters: code,
     * message, requestId, supportId.
     */
    fun toInitializeResponse() = when (this) {
        is InternalError -> InitializeResponse(code, message)
        is ServerError -> InitializeResponse(code, message, requestId, supportId)
    }

    fun toRevokeTokenResponse() = when (this) {
        is InternalError -> RevokeTokenResp(code, message)
        is ServerError -> RevokeTokenResp(code, message, requestId, supportId)
    }

    /**
     * StartSessionResponse, like StepResponse, keeps the next step of a ServerError.
     */
    fun toStartSessionResponse() = when (this) {
        is InternalError -> StartSessionResponse(code, message = message)
        is ServerError -> StartSessionResponse(
            code,
            nextStep = nextStep,
            requestId = requestId,
            supportId = supportId,
            message = message
        )
    }
}
