package com.ixdebex.connect.internal.features.initialize.models.response

import com.google.gson.annotations.SerializedName

/**
 * One key of a JSON Web Key Set: x and y for an EC key, modulus and exponent for an RSA key.
 */
internal data class JsonWebKey(
    @SerializedName("kty")
    val keyType: String? = null,
    @SerializedName("kid")
    val keyId: String? = null,
    @SerializedName("alg")
    val algorithm: String? = null,
    @SerializedName("x")
    val x: String? = null,
    @SerializedName("y")
    val y: String? = null,
    @SerializedName("crv")
    val curve: String? = null,
    @SerializedName("n")
    val modulus: String? = null,
    @SerializedName("e")
    val exponent: String? = null
)
