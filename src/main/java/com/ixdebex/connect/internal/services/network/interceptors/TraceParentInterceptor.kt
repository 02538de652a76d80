/*
 * Sets the traceparent header to the given value on each request, replacing any earlier one. A
 * null or blank value strips the header instead, so the request goes out without it.
 */
package com.ixdebex.connect.internal.services.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class TraceParentInterceptor(private val value: String?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val updatedRequest = if (!value.isNullOrBlank()) {
            request.newBuilder().header(HEADER, value).build()
        } else {
            request.newBuilder().removeHeader(HEADER).build()
        }
        return chain.proceed(updatedRequest)
    }

    companion object {
        const val HEADER = "traceparent"
    }
}
