package com.ixdebex.core

import java.math.BigInteger

/**
 * Groups a key's id, algorithm, spec, x, y and JWT; equality compares all six.
 */
data class KeyParameters(
    val keyId: String,
    val genAlgo: String?,
    val crv: GeneratorKeySpec?,
    val x: BigInteger,
    val y: BigInteger,
    val jwt: String
)
