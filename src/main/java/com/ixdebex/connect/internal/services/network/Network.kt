/*
 * Suspending HTTP contract that returns either a response or a ConnectError. GET takes an optional
 * header value; POST takes a body, an optional trace parent id and a content type that defaults to
 * JSON.
 */
package com.ixdebex.connect.internal.services.network

import com.ixdebex.connect.client.utils.ConnectError
import com.ixdebex.connect.client.utils.ConnectResult
import com.ixdebex.connect.internal.services.network.models.ContentType
import com.ixdebex.connect.internal.services.network.models.NetworkResponse

internal interface Network {
    suspend fun get(endpoint: String, header: String? = null): ConnectResult<NetworkResponse, ConnectError>
    suspend fun post(endpoint: String, body: String, traceParentId: String? = null, contentType: ContentType = ContentType.APPLICATION_JSON): ConnectResult<NetworkResponse, ConnectError>
}
