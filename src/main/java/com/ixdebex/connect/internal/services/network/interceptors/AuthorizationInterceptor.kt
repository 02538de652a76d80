/*
 * Puts an Authorization header of the form "Bearer <value>" on each request, replacing any earlier
 * one. A null or blank value leaves the request unchanged.
 */
package com.ixdebex.connect.internal.services.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationInterceptor(private val value: String?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        value?.let {
            it.takeIf { it.isNotBlank() } ?: null
        }?.let {
            request = request.newBuilder().header(
                HEADER, "$TYPE $it"
            ).build()
        }

        return chain.proceed(request)
    }

    companion object {
        const val HEADER = "Authorization"
        const val TYPE = "Bearer"
    }
}
