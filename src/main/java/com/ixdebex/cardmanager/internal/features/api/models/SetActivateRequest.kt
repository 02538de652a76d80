package com.ixdebex.cardmanager.internal.features.api.models

import util.ac.c

/**
 * activate is nullable, so a request may be built with no activate value at all.
 */
internal data class SetActivateRequest(
    @c("activate") val activate: String?
)
