/*
 * Gson request body whose step_type is device_challenge unless set explicitly.
 */
package com.ixdebex.connect.internal.features.step.models.request

import com.google.gson.annotations.SerializedName

internal data class AutologinRequest(
  @SerializedName("session_id") val sessionId: String,
  @SerializedName("step_type") val stepType: String = "device_challenge",
  @SerializedName("encrypted_data") val data: String,
) {
  /**
   * A two-argument form for Java callers, who cannot use Kotlin default arguments.
   */
  constructor(sessionId: String, data: String) : this(sessionId, "device_challenge", data)
}
