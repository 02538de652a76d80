/*
 * Holds the settings a client connects with. The nested Builder takes the four required values and
 * starts the optional ones at defaults: English for language, 2 for lastDigits, debugging on. The
 * setters can then change those defaults, and build() copies every value into a new configuration.
 * baseUrl and language stay mutable after building.
 */
package com.ixdebex.connect.client.utils

import java.util.Locale

data class ConnectConfiguration(
    var baseUrl: String,
    val clientId: String,
    val redirectUri: String,
    val tenant: String,
    var language: String,
    val lastDigits: Int,
    val isDebuggable: Boolean,
) {
    data class Builder(
        internal val baseUrl: String,
        internal val clientId: String,
        internal val redirectUri: String,
        internal val tenant: String
    ) {
        /**
         * Locale.ENGLISH.language is the ISO language code for English.
         */
        private var language: String = Locale.ENGLISH.language
        private var lastDigits: Int = 2
        private var isDebuggable: Boolean = true

        fun setLanguage(language: String): Builder {
            this.language = language
            return this
        }

        fun setLastDigits(lastDigits: Int): Builder {
            this.lastDigits = lastDigits
            return this
        }

        fun setDebuggable(isDebuggable: Boolean): Builder {
            this.isDebuggable = isDebuggable
            return this
        }

        /**
         * Each call creates a new instance from the builder's current values. Later setter calls
         * do not alter configurations that were already built.
         */
        fun build(): ConnectConfiguration {
            return ConnectConfiguration(
                baseUrl = baseUrl,
                clientId = clientId,
                redirectUri = redirectUri,
                tenant = tenant,
                language = language,
                lastDigits = lastDigits,
                isDebuggable = isDebuggable,
            )
        }
    }
}
