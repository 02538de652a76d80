package com.ixdebex.cardmanagerv2.models

import util.q6.c

/**
 * Both values are required; data class equality compares the security code and PIN together.
 */
data class SecurityData(
    @c("security_code_2") val securityCode2: String,
    @c("pin") val pin: String,
)
