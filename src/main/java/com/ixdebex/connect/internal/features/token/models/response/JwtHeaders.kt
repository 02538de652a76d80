package com.ixdebex.connect.internal.features.token.models.response

import com.google.gson.annotations.SerializedName

/**
 * This class is to hold the decoded JWT's information.
 * Represents the header portion of a JSON Web Token (JWT).
 */
data class JwtHeaders(
    @SerializedName("alg")
    val algorithm: String,
    @SerializedName("kid")
    val keyId: String,
    @SerializedName("typ")
    val type: String,
)
