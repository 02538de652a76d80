/*
 * Carries a started session's id with an optional absolute step, alternative steps and request id.
 */
package com.ixdebex.connect.client.models.session

import com.ixdebex.connect.client.models.step.Step

data class StartSessionResponse(
    val sessionId: String,
    val absoluteStep: Step? = null,
    val alternativeSteps: List<Step>? = null,
    val requestId: String? = null
)
