/*
 * Carries an HTTP status with either a body string or an error message; isSuccessful is true only
 * for 2xx statuses.
 */
package com.ixdebex.connect.core.network

data class NetworkResponse(
    var status: Int,
    var data: String? = null,
    var error: String? = null
) {
    fun isSuccessful() = status in 200..299

    constructor(status: Int, error: String) : this(status, null, error)
}
