/*
 * Gson-mapped protocol description: a type string plus an optional nested ExternalData and an
 * optional challenge URL.
 */
package com.ixdebex.connect.internal.features.step.models.response

import com.google.gson.annotations.SerializedName

internal data class ExternalProtocol(
    @SerializedName("protocolType")
    val protocolType: String,
    @SerializedName("data")
    val data: ExternalData? = null,
    @SerializedName("challengeUrl")
    val challengeUrl: String? = null
)
