/*
 * Holds a P-256 elliptic-curve public key, where callers usually give only the key id and the x
 * and y coordinates.
 */
package com.ixdebex.connect.core.network.models

import util.zd.c

data class PubKey(
    @c("kty")
    val keyType: String = KEY_TYPE,

    @c("crv")
    val curve: String = CURVE,

    @c("kid")
    val keyId: String,

    @c("x")
    val x: String,

    @c("y")
    val y: String,

    @c("alg")
    val algorithm: String = ALGORITHM
) {
    /**
     * Fills type, curve and algorithm from the companion constants.
     */
    constructor(keyId: String, x: String, y: String) : this(KEY_TYPE, CURVE, keyId, x, y, ALGORITHM)

    companion object {
        const val KEY_TYPE = "EC"
        const val ALGORITHM = "ES256"
        const val CURVE = "P-256"
    }
}
