/*
 * Request body that sends a product reference and an activation code, both of which may be null.
 */
package com.ixdebex.cardmanager.internal.features.api.models

import com.google.gson.annotations.SerializedName

internal data class SetCardStateWithActivationCodeRequest(
    @SerializedName("product_ref")
    val productRef: String?,
    @SerializedName("activation_code")
    val activationCode: String?
)
