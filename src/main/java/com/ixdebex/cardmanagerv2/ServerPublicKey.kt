package com.ixdebex.cardmanagerv2

import com.google.gson.annotations.SerializedName

/**
 * Holds one JSON Web Key as Gson reads it. Every field is nullable with a null default, so any
 * JSON member that is absent stays null.
 */
data class ServerPublicKey(
    @SerializedName("kty") val kty: String? = null,
    @SerializedName("use") val use: String? = null,
    @SerializedName("kid") val kid: String? = null,
    @SerializedName("e") val e: String? = null,
    @SerializedName("n") val n: String? = null,
    @SerializedName("alg") val alg: String? = null,
)
