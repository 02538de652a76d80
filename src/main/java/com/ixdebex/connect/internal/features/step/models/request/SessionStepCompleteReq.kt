/*
 * Gson request body naming a session and a step type, with optional, mutable encrypted_data and
 * username fields.
 */
package com.ixdebex.connect.internal.features.step.models.request

import com.google.gson.annotations.SerializedName

internal data class SessionStepCompleteReq(
  @SerializedName("session_id") val sessionId: String,
  @SerializedName("step_type") val stepType: String,
  @SerializedName("encrypted_data") var data: String? = null,
  var username: String? = null,
) {
  /**
   * Lets Java callers leave out username, which stays null.
   */
  constructor(sessionId: String, stepType: String, data: String?) : this(sessionId, stepType, data, null)
}
