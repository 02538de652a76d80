/*
 * Request body that sends an optional product reference as product_ref.
 */
package com.ixdebex.cardmanager.internal.features.api.models

import com.google.gson.annotations.SerializedName

internal data class SetCardStateRequest(
    @SerializedName("product_ref")
    val productRef: String?
)
