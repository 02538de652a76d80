package com.ixdebex.authentication.models

/// Session step complete response
data class SessionStepCompleteResp(
    val next_step: AuthenticationPipelineStepInfo?,
    val error: String?
)
