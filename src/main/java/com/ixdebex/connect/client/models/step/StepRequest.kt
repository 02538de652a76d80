/*
 * Carries the parameters of a step call, where Builder collects the optional fields through
 * chained setters and build copies them into a new StepRequest.
 */
package com.ixdebex.connect.client.models.step

data class StepRequest(
    internal val type: String,
    internal val sessionId: String,
    internal var data: String? = null,
    internal val withTrustDevice: Boolean = false,
    internal val traceParentId: String? = null
) {

    @Suppress("unused")
    data class Builder(
        val sessionId: String,
        val type: String
    ) {

        private var data: String? = null
        private var withTrustDevice: Boolean = false
        private var traceParentId: String? = null

        fun setData(data: String?) = apply { this.data = data }
        /**
         * A null argument resets the flag to false instead of keeping its previous value.
         */
        fun withTrustDevice(withTrustDevice: Boolean?) = apply { this.withTrustDevice = withTrustDevice ?: false }

        /**
         * Sets the trace parent id passed on to the built request.
         */
        fun setTraceParentId(traceParentId: String?) = apply { this.traceParentId = traceParentId }

        fun build() = StepRequest(
            type = type,
            sessionId = sessionId,
            data = data,
            withTrustDevice = withTrustDevice,
            traceParentId = traceParentId
        )
    }
}
