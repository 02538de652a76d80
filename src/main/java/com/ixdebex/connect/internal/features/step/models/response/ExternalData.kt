/*
 * Gson-mapped holder for an auto-start token and QR data, either of which may be null.
 */
package com.ixdebex.connect.internal.features.step.models.response

import com.google.gson.annotations.SerializedName

internal data class ExternalData(
    @SerializedName("autoStartToken")
    val autoStartToken: String? = null,
    @SerializedName("qrData")
    val qrData: String? = null
)
