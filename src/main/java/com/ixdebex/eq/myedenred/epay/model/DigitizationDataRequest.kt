package com.ixdebex.eq.myedenred.epay.model

import util.ci.d

/**
 * Equality and hashCode of this wrapper come from the request value.
 */
data class DigitizationDataRequest(val request: d)
