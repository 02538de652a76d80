/*
 * Holds the result of creating a session: a status code, the session id, the next pipeline step,
 * external providers, or an error.
 */
package com.ixdebex.connect.core.network.models

import util.sb.c

data class CreateSessionResponse(

    val status: Int?,
    @c("session_id") val sessionId: String?,
    @c("next_step") val nextStep: AuthenticationPipelineStepInfo?,
    @c("external_providers") val externalProviders: List<String>? = null,
    val error: String?
) {
    /**
     * Failure form that keeps only status and error and leaves every other field null.
     */
    constructor(status: Int?, error: String?) : this(
        status = status,
        sessionId = null,
        nextStep = null,
        externalProviders = null,
        error = error
    )

    /**
     * Null status is false; 201 gives true.
     */
    val isSuccess: Boolean
        get() = status in 200.rangeTo(299)
}
