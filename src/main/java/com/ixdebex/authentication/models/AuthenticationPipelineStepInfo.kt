/*
 * Holds one pipeline step's type and phase, both possibly null.
 */
package com.ixdebex.authentication.models

data class AuthenticationPipelineStepInfo(
    val type: String?,
    val phase: String?
)
