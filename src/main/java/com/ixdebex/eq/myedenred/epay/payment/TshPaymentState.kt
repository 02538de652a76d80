package com.ixdebex.eq.myedenred.epay.payment

/**
 * The payment screen's states, sent to IxdebexPayPaymentActivity with the payment's data.
 */
enum class TshPaymentState {
    STATE_ON_READY_TO_TAP,
    STATE_ON_TRANSACTION_STARTED,
    STATE_ON_AUTHENTICATION_REQUIRED,
    STATE_ON_TRANSACTION_COMPLETED,
    STATE_ON_ERROR
}
