/*
 * Reports initialization as a boolean status with an optional error.
 */
package com.ixdebex.connect.core.network.models

data class InitializeResponse(
    val status: Boolean,
    val error: String?
) {
    constructor(status: Boolean) : this(
        status = status,
        error = null
    )
}
