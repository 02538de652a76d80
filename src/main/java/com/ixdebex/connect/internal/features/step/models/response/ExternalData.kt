package com.ixdebex.connect.internal.features.step.models.response

import util.q6.c

/**
 * Both fields default to null, so either may be missing.
 */
internal data class ExternalData(
    @c("autoStartToken")
    val autoStartToken: String? = null,
    @c("qrData")
    val qrData: String? = null
)
