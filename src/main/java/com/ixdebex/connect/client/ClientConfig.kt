/*
 * Immutable-by-default client settings built through Builder, because the constructor is internal.
 * Builder takes the four required values and defaults the language to the English code, lastDigits
 * to 2 and isDebuggable to true. baseUrl and language stay var on the built config, so they can
 * change after build.
 */
package com.ixdebex.connect.client

import java.util.Locale

data class ClientConfig internal constructor(
    var baseUrl: String,
    val clientId: String,
    val redirectUri: String,
    val tenant: String,
    var language: String,
    val lastDigits: Int,
    val isDebuggable: Boolean
) {
    data class Builder(
        internal val baseUrl: String,
        internal val clientId: String,
        internal val redirectUri: String,
        internal val tenant: String
    ) {
        private var language: String = Locale.ENGLISH.language
        private var lastDigits: Int = 2
        private var isDebuggable: Boolean = true

        /**
         * Each setter returns the same Builder through apply, so calls can be chained before
         * build.
         */
        fun setLanguage(language: String) = apply { this.language = language }
        fun setDebuggable(isDebuggable: Boolean) = apply { this.isDebuggable = isDebuggable }
        fun setLastDigits(lastDigits: Int) = apply { this.lastDigits = lastDigits }
        fun build() = ClientConfig(baseUrl, clientId, redirectUri, tenant, language, lastDigits, isDebuggable)
    }
}
