/*
 * Parses the reply to starting a session, with Gson mapping the snake_case keys, and splits the
 * offered steps into one default step and the others. Both helpers convert every StepDto to a Step
 * again on each call, and nothing is cached.
 */
package com.ixdebex.connect.internal.features.session.models.response

import com.ixdebex.connect.client.models.step.Step
import com.ixdebex.connect.internal.features.step.models.response.StepDto
import com.ixdebex.connect.internal.utils.takeIfNotEmpty
import com.google.gson.annotations.SerializedName

/**
 * Example: if no step is marked default, absolute() is null and alternatives() keeps every step,
 * because no Step equals null.
 */
internal data class StartSessionResponseDto(
    var status: Int? = null,

    @SerializedName("session_id")
    val sessionId: String? = null,

    @SerializedName("next_available_steps")
    val nextAvailableSteps: List<StepDto>? = null,

    @SerializedName("external_providers")
    val externalProviders: List<String>? = null,

    var error: String? = null,

    var requestId: String? = null,
) {
    // Returns the default step among the next available steps
    fun absolute(): Step? = nextAvailableSteps?.firstOrNull { it.isDefault }?.toStep()

    // Returns all the "next steps" excluding the default
    fun alternatives(): List<Step>? = nextAvailableSteps
        ?.map { it.toStep() }
        ?.filter { it != absolute() }
        .takeIfNotEmpty()
}
