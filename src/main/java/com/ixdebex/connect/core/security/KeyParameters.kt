/*
 * Holds a key's id, EC curve and x/y coordinates, plus a mutable jwt.
 */
package com.ixdebex.connect.core.security

data class KeyParameters(
    val kid: String, val genAlgo: String = "EC",
    val x:ByteArray?, val y:ByteArray?,
    val crv: String = "P-256", var jwt:String? = null
)
