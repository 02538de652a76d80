/*
 * Carries a coroutine Continuation that takes a DigitizationData result when resumed.
 */
package com.ixdebex.eq.myedenred.epay.model

import kotlin.coroutines.Continuation

data class DigitizationDataRequest(val request: Continuation<DigitizationData>)
