/*
 * Carries the result of one pipeline step: a status code, the next step, encrypted data, or an
 * error. Status and data are mutable.
 */
package com.ixdebex.connect.core.network.models

import util.sb.c

data class PipelineResponse(

    var status: Int?,

    @c("next_step") val nextStep: AuthenticationPipelineStepInfo?,
    @c("encrypted_data") var data: String?,
    val error: String?

) {
    /**
     * Success form with error always null. A next-step second argument picks this constructor, and
     * a String second argument picks the error one.
     */
    constructor(
        status: Int? = null,
        nextStep: AuthenticationPipelineStepInfo? = null,
        data: String? = null
    ) : this(
        status = status,
        nextStep = nextStep,
        data = data,
        error = null
    )

    /**
     * Error form with nextStep and data both null.
     */
    constructor(status: Int? = null, error: String? = null) : this(
        status = status,
        nextStep = null,
        data = null,
        error = error
    )

    /**
     * Null status is false; 204 gives true and 300 false.
     */
    val isSuccess: Boolean
        get() = status in 200.rangeTo(299)
}
