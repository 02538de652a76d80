package com.ixdebex.authentication.models

/// User complete step
data class UserCompleteStep(
    val session_id: String?,
    val stepType: String,
    val stepArguments: Array<String>?
)
