/*
 * Builds OkHttp client builders that already hold the SDK's request interceptors. OkHttp runs
 * these in the order they are added, so the headers from InternalInterceptors are on the request
 * before the authorization and trace interceptors see it. One variant makes its token from the
 * body through the injected Security. The other takes a ready header value. Callers get the
 * unbuilt builder back and can add settings of their own.
 */
package com.ixdebex.connect.internal.services.network.helpers

import com.ixdebex.connect.internal.services.network.interceptors.AuthorizationInterceptor
import com.ixdebex.connect.internal.services.network.interceptors.InternalInterceptors
import com.ixdebex.connect.internal.services.network.interceptors.TraceParentInterceptor
import com.ixdebex.connect.internal.services.security.Security
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ClientBuilderHelper : KoinComponent {
    private val security: Security by inject()

    fun build(traceParentId: String?, body: String): OkHttpClient.Builder {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        builder.addInterceptor(InternalInterceptors())
        // The token is made once here, from this body, so every request sent by the resulting
        // client carries the same token.
        builder.addInterceptor(AuthorizationInterceptor(security.generateJwt(body)))
        builder.addInterceptor(TraceParentInterceptor(traceParentId))
        return builder
    }

    fun build(header: String?): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(InternalInterceptors())
        // With a null header no authorization interceptor is added at all.
        header?.let {
            builder.addInterceptor(
                AuthorizationInterceptor(
                    header
                )
            )
        }
        return builder
    }
}
