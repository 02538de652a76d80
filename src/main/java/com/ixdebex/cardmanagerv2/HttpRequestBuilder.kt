/*
 * Turns an ApiRequest into an HttpRequest by putting one of two configured base URLs in front of
 * its path and adding standard headers. The access token is read on every call, so a token changed
 * in the configuration is used by the next request built.
 */
package com.ixdebex.cardmanagerv2

import com.ixdebex.cardmanager.internal.configuration.NetworkConfiguration
import com.ixdebex.cardmanager.network.HttpMethod
import com.ixdebex.cardmanager.network.request.ApiRequest
import com.ixdebex.cardmanager.network.request.HttpRequest
import com.ixdebex.cardmanager.utils.Utility
import java.net.URL

class HttpRequestBuilder(
    private val networkConfiguration: NetworkConfiguration
) {
    /**
     * PCI endpoints go to basePciUrl and all others to baseNoPciUrl.
     */
    private fun baseUrl(apiRequest: ApiRequest): String = if (apiRequest.isPCIEndpoint) {
        networkConfiguration.basePciUrl
    } else {
        networkConfiguration.baseNoPciUrl
    }

    private fun setAuthorizationHeader(headers: MutableMap<String, String>) {
        val bearer = "Bearer ${networkConfiguration.accessToken.value}"
        headers.put("Authorization", bearer)
        headers.put("User-Agent", Utility.getFormattedUserAgent())
    }

    fun fromApiRequest(apiRequest: ApiRequest): HttpRequest {
        val path = apiRequest.path
        // The path is appended as it stands, so the base and path must join with exactly one
        // slash; URL throws MalformedURLException if the result is not a valid URL.
        val url = URL(baseUrl(apiRequest) + path)
        val method = apiRequest.method
        val body = apiRequest.body
        val headers: MutableMap<String, String> = mutableMapOf()
        setAuthorizationHeader(headers)
        // GET requests get no Content-Type header; every other method is marked as JSON.
        if (method != HttpMethod.GET) headers["Content-Type"] =
            "application/json"
        return HttpRequest(url, method, body, headers)
    }
}
