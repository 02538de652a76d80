/*
 * Gson request body holding one nullable activate string.
 */
package com.ixdebex.cardmanager.internal.features.api.models

import com.google.gson.annotations.SerializedName

internal data class SetActivateRequest(
    @SerializedName("activate") val activate: String?
)
