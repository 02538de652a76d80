/*
 * Gson-mapped step response; absolute() and alternatives() split nextAvailableSteps into the
 * default step and the remaining steps.
 */
package com.ixdebex.connect.internal.features.step.models.response

import com.ixdebex.connect.client.models.step.Step
import com.ixdebex.connect.internal.utils.takeIfNotEmpty
import com.google.gson.annotations.SerializedName

internal data class StepResponseDto(
    var status: Int? = null,
    @SerializedName("next_available_steps")
    val nextAvailableSteps: List<StepDto>? = null,
    @SerializedName("encrypted_data")
    var data: String? = null,
    val error: String? = null,
    var requestId: String? = null
) {
    /**
     * Returns the first entry flagged isDefault, or null when the list is null or nothing is
     * flagged.
     */
    fun absolute(): Step? {
        return nextAvailableSteps?.firstOrNull { it.isDefault }?.toStep()
    }

    /**
     * Drops each converted step equal to absolute(), which is recomputed for every element.
     */
    fun alternatives(): List<Step>? {
        return nextAvailableSteps
            ?.map { it.toStep() }
            ?.filter { it != absolute() }
            .takeIfNotEmpty()
    }
}
