/*
 * Turns an ApiRequest into an HttpRequest. It picks the PCI or non-PCI base URL from
 * NetworkConfiguration, appends the path and URL-encoded query parameters, then adds authorization
 * and User-Agent headers, plus a JSON Content-Type for non-GET methods. Only fromApiRequest is
 * public, and it runs the private helpers in that order.
 */
package com.ixdebex.cardmanager.network.request

import com.ixdebex.cardmanager.internal.configuration.NetworkConfiguration
import com.ixdebex.cardmanager.network.HttpMethod
import com.ixdebex.cardmanager.utils.Utility
import java.net.URL
import java.net.URLEncoder

class HttpRequestFactory(private val networkConfiguration: NetworkConfiguration) {

    private fun baseUrl(apiRequest: ApiRequest): String =
        if (apiRequest.isPCIEndpoint) {
            networkConfiguration.basePciUrl
        } else {
            networkConfiguration.baseNoPciUrl
        }

    private fun buildUrlWithQueryParams(baseUrl: String, path: String, queryParams: Map<String, String>?): URL {
        val url = StringBuilder("$baseUrl$path")
        queryParams?.takeIf { it.isNotEmpty() }?.let { params ->
            val separator = if (url.contains("?")) "&" else "?"
            url.append(separator)
            url.append(params.entries.joinToString("&") { (key, value) ->
                "${URLEncoder.encode(key, "UTF-8")}=${URLEncoder.encode(value, "UTF-8")}"
            })
        }
        return URL(url.toString())
    }

    private fun setAuthorizationHeader(apiRequest: ApiRequest, headers: MutableMap<String, String>) {
        // PCI calls send the raw jwt with no Bearer prefix and skip the header when jwt is null;
        // other calls always get a Bearer access token.
        if (apiRequest.isPCIEndpoint) {
            networkConfiguration.jwt?.let { jwt ->
                headers["Authorization"] = jwt
            }
        } else {
            headers["Authorization"] = "Bearer ${networkConfiguration.accessToken.value}"
        }
        headers["User-Agent"] = Utility.getFormattedUserAgent()
    }

    fun fromApiRequest(apiRequest: ApiRequest): HttpRequest {

        val url = buildUrlWithQueryParams(baseUrl(apiRequest), apiRequest.path, apiRequest.queryParams)
        val method = apiRequest.method
        val body = apiRequest.body

        val headers = mutableMapOf<String, String>().apply {
            setAuthorizationHeader(apiRequest, this)
            if (method != HttpMethod.GET) {
                put("Content-Type", "application/json")
            }
        }

        return HttpRequest(url, method, body, headers)
    }

}
