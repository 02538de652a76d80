package com.ixdebex.connect.internal.services.network.models

import util.q6.c

/**
 * Both fields are non-null; keyId names the key that checks signature.
 */
internal data class SignatureInfo(
    @c("keyId") val keyId: String,
    @c("signature") val signature: String
)
