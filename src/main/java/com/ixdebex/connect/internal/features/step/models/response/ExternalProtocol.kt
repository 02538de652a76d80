package com.ixdebex.connect.internal.features.step.models.response

import util.q6.c

/**
 * Only protocolType has no default; data and challengeUrl may be null.
 */
internal data class ExternalProtocol(
    @c("protocolType")
    val protocolType: String,
    @c("data")
    val data: ExternalData? = null,
    @c("challengeUrl")
    val challengeUrl: String? = null
)
