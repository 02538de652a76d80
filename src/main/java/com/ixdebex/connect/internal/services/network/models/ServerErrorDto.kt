package com.ixdebex.connect.internal.services.network.models

import com.ixdebex.connect.client.models.step.Step
import com.ixdebex.connect.internal.features.step.models.response.StepDto
import com.ixdebex.connect.internal.utils.takeIfNotEmpty
import com.google.gson.annotations.SerializedName

internal data class ServerErrorDto(
    @SerializedName("error") val error: String?,
    @SerializedName("next_available_steps") val nextAvailableSteps: List<StepDto>? = null,
) {

    /**
     * First step whose isDefault is true, or null when the list is null or none is default.
     */
    fun absolute(): Step? {
        return nextAvailableSteps?.firstOrNull { it.isDefault }?.toStep()
    }

    /**
     * Drops every converted step equal to absolute(), which is recomputed for each element.
     */
    fun alternatives(): List<Step>? {
        return nextAvailableSteps?.map { it.toStep() }?.filter { it != absolute() }
            .takeIfNotEmpty()
    }
}
