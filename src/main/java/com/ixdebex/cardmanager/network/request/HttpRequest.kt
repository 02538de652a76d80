/*
 * Carries a fully built URL, method, body and headers; getHeaderMap returns the live mutable map,
 * so changes to it alter this request.
 */
package com.ixdebex.cardmanager.network.request

import com.ixdebex.cardmanager.network.HttpMethod
import java.net.URL

data class HttpRequest(
    val url: URL,
    val method: HttpMethod,
    val body: String? = null,
    val headers: MutableMap<String, String> = mutableMapOf()
) {
    fun getUrlPath(): URL = url

    fun getMethodType(): HttpMethod = method

    fun getBodyContent(): String? = body

    fun getHeaderMap(): MutableMap<String, String> = headers

}
