/*
 * Holds an optional key id and signature, both null by default.
 */
package com.ixdebex.cardmanager.network.data

data class Signature(
    val keyId: String? = null,
    val signature: String? = null
)
