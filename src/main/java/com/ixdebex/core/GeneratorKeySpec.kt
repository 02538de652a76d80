/*
 * Lists key specs, each paired with its signature type string.
 */
package com.ixdebex.core

enum class GeneratorKeySpec(val signType: String) {
    P256("EC")
}
