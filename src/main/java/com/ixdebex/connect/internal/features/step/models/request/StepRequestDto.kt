/*
 * Gson-mapped request body naming a session and step type, with an encrypted payload that can be
 * set after construction.
 */
package com.ixdebex.connect.internal.features.step.models.request

import com.google.gson.annotations.SerializedName

internal data class StepRequestDto(
    @SerializedName("session_id")
    val sessionId: String,
    @SerializedName("step_type")
    val type: String,
    @SerializedName("encrypted_data")
    var data: String? = null
)
