package com.ixdebex.connect.core.network.models

/**
 * Pairs a pipeline step's type with its phase, and either one may be null.
 */
internal data class AuthenticationPipelineStepInfo(val type: String?, val phase: String?)
