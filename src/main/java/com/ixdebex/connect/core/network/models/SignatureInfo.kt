/*
 * Pairs a signature string with the id of the signing key.
 */
package com.ixdebex.connect.core.network.models

data class SignatureInfo(
    val keyId: String,
    val signature: String
)
