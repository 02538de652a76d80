/*
 * Mutable holder for a status code, optional body, error text and xRequestId.
 */
package com.ixdebex.connect.internal.services.network.models

internal data class NetworkResponse(
    var status: Int,
    var data: String? = null,
    var error: String? = null,
    var xRequestId: String? = null,
)
