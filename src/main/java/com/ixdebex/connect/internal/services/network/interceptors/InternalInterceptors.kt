/*
 * Adds User-Agent and Accept-Language headers to each outgoing request, built from device, SDK and
 * app details and the injected configuration. The configuration is injected lazily, but the
 * Context is fetched from Koin when the object is constructed, so Koin must already provide a
 * Context at that point.
 */
package com.ixdebex.connect.internal.services.network.interceptors

import android.content.Context
import com.ixdebex.connect.client.utils.ConnectConfiguration
import com.ixdebex.connect.internal.utils.appInfo
import com.ixdebex.connect.internal.utils.deviceInfo
import com.ixdebex.connect.internal.utils.sdkInfo
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import java.util.Locale

class InternalInterceptors : Interceptor, KoinComponent {
    private val configuration by inject<ConnectConfiguration>()
    private val context = get<Context>()

    internal fun acceptLanguage(): String {
        // An empty configured language falls back to "en".
        return configuration.language.takeIf { it.isNotEmpty() } ?: Locale.ENGLISH.language
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        return chain.proceed(
            request.newBuilder()
                .addHeader(USER_AGENT, userAgent())
                .addHeader(ACCEPT_LANGUAGE, acceptLanguage())
                .build()
        )
    }

    fun userAgent(): String {
        // Joins device info, SDK info, the literal (JSON) and app info, separated by spaces.
        return String.format("%s %s (JSON) %s", deviceInfo(), sdkInfo(), context.appInfo())
    }

    companion object {
        const val USER_AGENT = "User-Agent"
        const val ACCEPT_LANGUAGE = "Accept-Language"
    }
}
