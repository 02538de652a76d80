/*
 * Holds a step, alternative steps, payload and request id, each defaulting to null.
 */
package com.ixdebex.connect.client.models.step

data class StepResponse(
    val absoluteStep: Step? = null,
    val alternativeSteps: List<Step>? = null,
    val data: StepData? = null,
    val requestId: String? = null
)
