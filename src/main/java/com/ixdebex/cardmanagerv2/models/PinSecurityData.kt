package com.ixdebex.cardmanagerv2.models

import util.q6.c

/**
 * The PIN is a required String; data class equality compares it by value.
 */
data class PinSecurityData(
    @c("pin") val pin: String
)
