/*
 * Reports an initialize result as a state flag, with an optional request id and ConnectError.
 */
package com.ixdebex.connect.client.models.initialize

import com.ixdebex.connect.client.utils.ConnectError

data class InitializeResponse(
    val state: Boolean,
    val requestId: String? = null,
    val error: ConnectError? = null
)
