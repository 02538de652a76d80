/*
 * Wraps one card from the tshsdk wallet and exposes its SDK operations to the app. The constructor
 * looks up the card's DigitalizedCard handle once, and every status, details, default and key
 * operation goes through that handle. Deletion goes to the card service and pending activation to
 * the enrollment service, both by the digital card ID. Most callback-based SDK calls also have a
 * suspend form that resumes a coroutine from the callback. A manual payment subscribes a
 * contactless payment listener and suspends until that listener reports an error or a completed
 * transaction.
 */
package com.ixdebex.eq.myedenred.epay.helpers

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ixdebex.eq.myedenred.epay.SdkHelper
import com.ixdebex.eq.myedenred.epay.payment.TshPaymentListener
import com.ixdebex.eq.myedenred.epay.utils.EPayLogger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import tshsdk.CipherState
import tshsdk.Component
import tshsdk.DigitalCardDetails
import tshsdk.DigitalCardStatus
import tshsdk.DigitalizedCard
import tshsdk.KeyLoader
import tshsdk.Listener
import tshsdk.MobileGatewayCallback
import tshsdk.MobileGatewayError
import tshsdk.KeyReplenisher
import tshsdk.PaymentResult
import util.sdkinit.InitError
import util.wallet.StateListener

class CardWrapper(val cardId: String) {
    companion object {
        private val TAG = CardWrapper::class.java.simpleName
    }

    /**
     * Resolved once when the wrapper is built, so a wrapper keeps the handle it started with for
     * all later calls.
     */
    private val mDigitalizedCard: DigitalizedCard = KeyLoader.getDigitalizedCard(cardId)

    /**
     * Not cached: each read asks KeyLoader again for the ID that the card and enrollment services
     * expect.
     */
    val digitalCardId: String
        get() = KeyLoader.getDigitalCardId(cardId)

    /**
     * Callback form; the suspend overload below returns the details instead.
     */
    fun getDigitalizedCardDetails(delegate: AsyncHelperCardDetails.Delegate) {
        mDigitalizedCard.getDetails(AsyncHelperCardDetails(delegate))
    }

    fun getDigitalizedCardStatus(delegate: AsyncHelperCardStatus.Delegate) {
        mDigitalizedCard.getStatus(AsyncHelperCardStatus(delegate))
    }

    /**
     * Errors are logged and reported as false with the gateway's message; success reports true
     * with no message.
     */
    private fun deleteCard(delegate: BooleanValueDelegate) {
        val service = Component.INSTANCE.cardService()
        service.delete(digitalCardId, object : MobileGatewayCallback {

            override fun onError(digitalCardId: String?, error: MobileGatewayError) {
                EPayLogger.e(TAG, error.message)
                delegate.onFinished(false, error.message)
            }

            override fun onSuccess(digitalCardId: String) {
                delegate.onFinished(true, null)
            }
        })
    }

    /**
     * Each read asks the enrollment service for a new listener for this card's pending activation.
     */
    val pendingActivation: StateListener
        get() {
            val service = Component.INSTANCE.enrollmentService()
            return service.getPendingActivation(digitalCardId)
        }

    // When this card is not the default one, it is made default for the payment
    // and the previous default card is restored afterwards.
    suspend fun invokeManualPayment(context: Context) {
        CipherState.getInstance().deactivate()

        // isDefault throws on an SDK error, so in that case the method stops here and no payment
        // or default change happens.
        val wasDefault = isDefault()
        var cardToUse = SdkHelper.instance.getDefaultCardId()

        if (cardToUse.isNullOrEmpty()) {
            cardToUse = cardId
        }

        if (wasDefault) {
            performAndWaitForPaymentCompletion(context, cardToUse)
        } else {
            // Wraps the card that was default before, so it can be made default again once the
            // payment returns.
            val card = CardWrapper(cardToUse)
            // The Boolean result is not checked; the payment goes ahead even if switching the
            // default failed.
            setDefault()
            performAndWaitForPaymentCompletion(context, cardToUse)
            card.setDefault()
        }
    }

    /**
     * Resumes only from onError or onTransactionCompleted. An interruption only reaches the base
     * listener and leaves the coroutine suspended until one of those two callbacks runs.
     */
    private suspend fun performAndWaitForPaymentCompletion(context: Context, defaultCardTokenID: String) =
        suspendCoroutine<Unit> { continuation ->
            val paymentListener = object : TshPaymentListener() {
                override fun onError(error: InitError) {
                    super.onError(error)
                    continuation.resume(Unit)
                }

                override fun onTransactionCompleted(transactionContext: PaymentResult) {
                    super.onTransactionCompleted(transactionContext)
                    continuation.resume(Unit)
                }
                override fun onTransactionInterrupted(
                    reason: Int,
                    description: String?,
                    subscriptionReason: Int
                ) {
                    super.onTransactionInterrupted(reason, description, subscriptionReason)
                }
            }

            // Listener setup and the CipherState subscription run on the main thread; the
            // coroutine stays suspended until a callback resumes it.
            Handler(Looper.getMainLooper()).post {
                paymentListener.init(context, defaultCardTokenID)
                CipherState.getInstance().subscribe(paymentListener, Listener.CONTACTLESS)
            }
        }

    /**
     * Never throws on SDK failure: an error becomes false and its message is dropped.
     */
    suspend fun setDefault() = suspendCoroutine<Boolean> { continuation ->
        setDefault(object : BooleanValueDelegate {
            override fun onFinished(result: Boolean, errorMsg: String?) {
                continuation.resume(result)
            }
        })
    }

    /**
     * Works on the contactless listener slot only. The caller is told of the error before it is
     * logged.
     */
    private fun setDefault(delegate: BooleanValueDelegate) {
        mDigitalizedCard.setDefault(Listener.CONTACTLESS, AsyncHandlerVoid(object : AsyncHandlerVoid.Delegate {
            override fun onError(errorMsg: String?) {
                delegate.onFinished(false, errorMsg)
                EPayLogger.e(TAG, errorMsg)
            }

            override fun onSuccess() {
                delegate.onFinished(true, null)
            }
        }))
    }

    /**
     * An SDK error is thrown as IxdebexPayException (UnknownError), so invokeManualPayment stops
     * before any payment starts. A null status counts as not default.
     */
    suspend fun isDefault() = suspendCoroutine<Boolean> { continuation ->
        mDigitalizedCard.isDefault(Listener.CONTACTLESS, AsyncHandlerBool(object : AsyncHandlerBool.Delegate {
            override fun onError(errorMsg: String?) {
                EPayLogger.e(TAG, errorMsg)
                continuation.resumeWithException(
                    IxdebexPayException(
                        IxdebexPayError.UnknownError,
                        errorMsg
                    )
                )
            }

            override fun onSuccess(status: Boolean?) {
                continuation.resume(status ?: false)
            }
        }))
    }

    /**
     * Errors while reading the status are only logged, so no replenishment is attempted and the
     * caller is not told.
     */
    fun replenishKeysIfNeeded(forcedReplenishment: Boolean){
        mDigitalizedCard.getStatus(
            AsyncHelperCardStatus(object : AsyncHelperCardStatus.Delegate {
                override fun onError(errorCode: Int, errorMsg: String?) {
                    EPayLogger.e(TAG, errorMsg)
                }

                override fun onSuccess(status: DigitalCardStatus?) {
                    // isValid is compared with true, so a null or false validity skips
                    // replenishment, as does a null status.
                    if (status != null && status.isValid == true) {
                        // Uses the SDK card's own id and the push value held by SdkHelper;
                        // forcedReplenishment is passed on unchanged.
                        KeyReplenisher.getInstance().replenish(mDigitalizedCard.id, SdkHelper.instance.push, forcedReplenishment)
                    }
                }
            }))
    }

    /**
     * Returns only the success flag; the gateway error message is logged inside the callback form
     * but not returned.
     */
    suspend fun deleteCard() = suspendCoroutine<Boolean> { continuation ->
        deleteCard(object : BooleanValueDelegate {
            override fun onFinished(result: Boolean, errorMsg: String?) {
                continuation.resume(result)
            }
        })
    }

    /**
     * A status error is thrown as IxdebexPayException (DCMError). A null status is passed through
     * unchanged.
     */
    suspend fun getDigitalizedCardStatus() = suspendCoroutine<DigitalCardStatus?> { continuation ->
        val handler = AsyncHelperCardStatus( object : AsyncHelperCardStatus.Delegate {

            // The numeric errorCode is dropped; only the message goes into the exception.
            override fun onError(errorCode: Int, errorMsg: String?) {
                continuation.resumeWithException(
                    IxdebexPayException(
                        IxdebexPayError.DCMError,
                        errorMsg
                    )
                )
            }

            override fun onSuccess(status: DigitalCardStatus?) {
                continuation.resume(status)
            }
        })

        // The request starts only after the handler exists, so whichever callback fires resumes
        // this coroutine.
        mDigitalizedCard.getStatus(handler)
    }


    /**
     * A details error is thrown as IxdebexPayException (DCMError). Null details are passed through
     * unchanged.
     */
    suspend fun getDigitalizedCardDetails() = suspendCoroutine<DigitalCardDetails?> { continuation ->
        val handler = AsyncHelperCardDetails(object : AsyncHelperCardDetails.Delegate {
            // As with status, the errorCode is not kept in the thrown exception.
            override fun onError(errorCode: Int, errorMsg: String?) {
                continuation.resumeWithException(
                    IxdebexPayException(
                        IxdebexPayError.DCMError,
                        errorMsg
                    )
                )
            }

            override fun onSuccess(details: DigitalCardDetails?) {
                continuation.resume(details)
            }
        })

        mDigitalizedCard.getDetails(handler)
    }
}
