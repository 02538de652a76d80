package com.ixdebex.eq.myedenred.epay.payment

import java.io.Serializable

/**
 * A payment as the payment screen shows it: the amount (0 before the reader tells it), its currency and
 * the card that pays.
 */
open class TshPaymentData(val amount: Double, val currency: String?, val digitalizedCardId: String?) : Serializable

/**
 * A payment that waits for the user to authenticate.
 */
class TshPaymentAuthenticationRequestData(amount: Double, currency: String?, digitalizedCardId: String?) :
    TshPaymentData(amount, currency, digitalizedCardId)

/**
 * A payment that failed: why, and the card that was the default before the payment.
 */
class TshPaymentErrorData(
    val message: String?,
    digitalizedCardId: String?,
    val originalCardId: String?
) : TshPaymentData(0.0, null, digitalizedCardId)
