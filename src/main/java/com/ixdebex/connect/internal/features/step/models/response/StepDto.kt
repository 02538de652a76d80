package com.ixdebex.connect.internal.features.step.models.response

import com.ixdebex.connect.client.models.step.Step
import util.q6.c

internal data class StepDto(
    @c("type")
    val type: String? = null,
    @c("phase")
    val phase: String? = null,
    @c("is_default")
    val isDefault: Boolean = false
) {
    /**
     * isDefault is not passed on; the Step gets only type and phase.
     */
    fun toStep(): Step {
        return Step(type, phase)
    }
}
