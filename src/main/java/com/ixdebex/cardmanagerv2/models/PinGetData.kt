package com.ixdebex.cardmanagerv2.models

import util.q6.c

/**
 * Wraps the PIN security data; the field is non-null, so a value must always be supplied.
 */
data class PinGetData(
    @c("security_data") val securityCode: PinSecurityData
)
