package com.ixdebex.cardmanagerv2

import util.q6.c

/**
 * Every field defaults to null, so callers must allow any member to be absent.
 */
internal data class ServerPublicKey(
    @c("kty") val kty: String? = null,
    @c("use") val use: String? = null,
    @c("kid") val kid: String? = null,
    @c("e") val e: String? = null,
    @c("n") val n: String? = null,
    @c("alg") val alg: String? = null,
)
