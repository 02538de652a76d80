package com.ixdebex.eq.myedenred.epay.payment

import android.content.Context
import android.content.Intent
import com.ixdebex.eq.myedenred.epay.helpers.CardWrapper
import com.ixdebex.eq.myedenred.epay.utils.EPayLogger
import com.ixdebex.eq.myedenred.epay.views.IxdebexPayPaymentActivity
import tshsdk.PaymentResult
import tshsdk.TransactionListener
import util.sdkinit.InitError

/**
 * Follows a contactless payment and shows each of its steps on the payment screen. The card id given
 * to init is the one that was the default before the payment.
 */
open class TshPaymentListener : TransactionListener {
    private var context: Context? = null
    private var originalCardId: String? = null
    private var cardId: String? = null

    fun init(context: Context, originalCardId: String?) {
        this.context = context.applicationContext
        this.originalCardId = originalCardId
    }

    override fun onNextTransactionReady(cardId: String) {
        this.cardId = cardId
        show(TshPaymentState.STATE_ON_READY_TO_TAP, TshPaymentData(0.0, null, cardId))
    }

    override fun onTransactionStarted(cardId: String) {
        this.cardId = cardId
        show(TshPaymentState.STATE_ON_TRANSACTION_STARTED, TshPaymentData(0.0, null, cardId))
    }

    override fun onTransactionCompleted(transactionContext: PaymentResult) {
        show(
            TshPaymentState.STATE_ON_TRANSACTION_COMPLETED,
            TshPaymentData(transactionContext.amount, transactionContext.currency, transactionContext.cardId)
        )
        CardWrapper(transactionContext.cardId).replenishKeysIfNeeded(false)
    }

    override fun onTransactionInterrupted(reason: Int, description: String?, subscriptionReason: Int) {
        EPayLogger.e(TAG, "Transaction interrupted ($reason): $description")
        show(TshPaymentState.STATE_ON_ERROR, TshPaymentErrorData(description, cardId, originalCardId))
    }

    override fun onError(error: InitError) {
        EPayLogger.e(TAG, "Payment error ${error.errorCode}: ${error.message}")
        show(TshPaymentState.STATE_ON_ERROR, TshPaymentErrorData(error.message, cardId, originalCardId))
    }

    private fun show(state: TshPaymentState, data: TshPaymentData) {
        val context = context ?: return
        context.startActivity(
            Intent(context, IxdebexPayPaymentActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(IxdebexPayPaymentActivity.STATE_EXTRA_KEY, state)
                .putExtra(IxdebexPayPaymentActivity.PAYMENT_DATA_EXTRA_KEY, data)
        )
    }

    companion object {
        private val TAG = TshPaymentListener::class.java.simpleName
    }
}
