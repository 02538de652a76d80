/*
 * Holds an error response's error text and an optional next step, read from JSON by Gson.
 */
package com.ixdebex.connect.internal.services.network.models

import com.ixdebex.connect.client.models.step.Step
import com.google.gson.annotations.SerializedName

internal data class ServerError(
    @SerializedName("error") val error: String?,
    @SerializedName("next_step") val nextStep: Step? = null
)
