package com.ixdebex.connect.internal.features.initialize.models.response

import com.google.gson.annotations.SerializedName

/**
 * The server's key set, as ".well-known/openid-configuration/jwks" serves it.
 */
internal data class JsonWebKeys(
    @SerializedName("keys")
    val keys: List<JsonWebKey>? = null
)
