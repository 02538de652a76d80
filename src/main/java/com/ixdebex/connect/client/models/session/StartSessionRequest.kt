/*
 * Describes a session start request with scopes and an optional token, provider, scheme and trace
 * parent. The nested Builder fixes scopes when it is created, gathers the optional values through
 * chained setters, and build passes them all into a new request.
 */
package com.ixdebex.connect.client.models.session

data class StartSessionRequest(
    val scopes: List<String>,
    val accessToken: String? = null,
    val providerName: String? = null,
    val scheme: String? = null,
    val traceParentId: String? = null
) {
    class Builder(
        val scopes: List<String>
    ) {
        private var accessToken: String? = null
        private var providerName: String? = null
        private var scheme: String? = null
        private var traceParentId: String? = null

        fun setAccessToken(accessToken: String?): Builder {
            this.accessToken = accessToken
            return this
        }

        fun setTraceParentId(traceParentId: String?): Builder {
            this.traceParentId = traceParentId
            return this
        }

        /**
         * Each call replaces both provider and scheme, so leaving out scheme resets it to null,
         * and a given scheme is lowercased, turning "HTTPS" into "https".
         */
        fun withExternalArguments(providerName: String, scheme: String? = null): Builder {
            this.providerName = providerName
            this.scheme = scheme?.lowercase()
            return this
        }

        fun build(): StartSessionRequest {
            return StartSessionRequest(
                scopes, accessToken, providerName, scheme, traceParentId
            )
        }
    }
}
