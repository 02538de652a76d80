/*
 * Carries a key id, the x and y values and a JWT string; genAlgo and crv may be null.
 */
package com.ixdebex.core.crypto.models

import com.ixdebex.core.crypto.api.GeneratorKeySpec
import java.math.BigInteger

data class KeyParameters(
    val keyId: String,
    val genAlgo: String?,
    val crv: GeneratorKeySpec?,
    val x: BigInteger,
    val y: BigInteger,
    val jwt: String
)
