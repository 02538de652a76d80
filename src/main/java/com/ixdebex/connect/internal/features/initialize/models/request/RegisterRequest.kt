package com.ixdebex.connect.internal.features.initialize.models.request

import com.ixdebex.connect.internal.features.initialize.models.response.JsonWebKey
import com.google.gson.annotations.SerializedName

/**
 * Registers an app instance: the client id and the client's public key.
 */
internal data class RegisterRequest(
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("public_key")
    val publicKey: JsonWebKey
)
