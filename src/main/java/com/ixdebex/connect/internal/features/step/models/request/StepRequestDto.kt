package com.ixdebex.connect.internal.features.step.models.request

import util.q6.c

/**
 * data is mutable and starts null, so it can be set after construction.
 */
internal data class StepRequestDto(
    @c("session_id")
    val sessionId: String,
    @c("step_type")
    val type: String,
    @c("encrypted_data")
    var data: String? = null
)
