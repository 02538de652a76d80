/*
 * Groups four nullable strings: key id, algorithm, headers and signature.
 */
package com.ixdebex.authentication.models

data class ServerSignature(
    val keyId: String?,
    val algorithm: String?,
    val headers: String?,
    val signature: String?
)
