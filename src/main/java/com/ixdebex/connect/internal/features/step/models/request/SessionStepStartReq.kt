/*
 * Gson request body whose nullable session_id and step_type are written under those snake_case
 * keys.
 */
package com.ixdebex.connect.internal.features.step.models.request

import com.google.gson.annotations.SerializedName

internal data class SessionStepStartReq(
  @SerializedName("session_id") val sessionId: String?,
  @SerializedName("step_type") val stepType: String?,
)
