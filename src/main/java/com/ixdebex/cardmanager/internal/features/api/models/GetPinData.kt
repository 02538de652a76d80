/*
 * Response body that carries the encrypted PIN under the JSON key encrypted_pin.
 */
package com.ixdebex.cardmanager.internal.features.api.models

import com.google.gson.annotations.SerializedName

internal data class GetPinData(
    @SerializedName("encrypted_pin")
    val encryptedPin: String
)
