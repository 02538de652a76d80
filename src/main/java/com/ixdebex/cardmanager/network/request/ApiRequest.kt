/*
 * Describes a relative API call; isPCIEndpoint, true by default, picks the base URL.
 */
package com.ixdebex.cardmanager.network.request

import com.ixdebex.cardmanager.network.HttpMethod

data class ApiRequest(
    val path: String,
    val method: HttpMethod,
    val body: String? = null,
    val isPCIEndpoint: Boolean = true,
    val queryParams: Map<String, String>? = null
)
