/*
 * Builds a fixed KeyParameters on the P256 spec, equal on every call.
 */
package com.ixdebex.core

import java.math.BigInteger

class CryptoWrapper {

    fun getKeyParameters() = KeyParameters(
        "",
        null,
        GeneratorKeySpec.P256,
        BigInteger.ONE,
        BigInteger.ONE,
        ""
    )
}
