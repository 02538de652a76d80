/*
 * Gson-mapped entry of a response's next-steps list, convertible to the client Step model.
 */
package com.ixdebex.connect.internal.features.step.models.response

import com.ixdebex.connect.client.models.step.Step
import com.google.gson.annotations.SerializedName

internal data class StepDto(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("phase")
    val phase: String? = null,
    @SerializedName("is_default")
    val isDefault: Boolean = false
) {
    /**
     * isDefault is not passed to Step, so callers must read that flag from the DTO before
     * converting.
     */
    fun toStep(): Step {
        return Step(type, phase)
    }
}
