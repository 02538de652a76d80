/*
 * Result of fetching server public keys. It holds either a key list, one mutable key, or an error.
 */
package com.ixdebex.connect.core.network.models

data class ServerKeyResponse(

    val status: Int?,
    val keys: List<PubKey>?,
    val error: String?,
    var key: PubKey?

) {
    /**
     * Single-key form with keys and error left null.
     */
    constructor(status: Int?, key: PubKey?) : this(
        status = status,
        keys = null,
        error = null,
        key = key
    )

    /**
     * Error form with both key fields null.
     */
    constructor(status: Int?, error: String?) : this(
        status = status,
        keys = null,
        error = error,
        key = null
    )

    val isSuccess: Boolean
        get() = status in 200.rangeTo(299)
}
