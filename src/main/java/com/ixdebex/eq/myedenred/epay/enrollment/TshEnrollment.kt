package com.ixdebex.eq.myedenred.epay.enrollment

import android.content.Context
import com.ixdebex.eq.myedenred.epay.utils.EPayLogger
import tshsdk.AsyncHandler
import tshsdk.AsyncResult
import tshsdk.Component
import tshsdk.MobileGatewayCallback
import tshsdk.MobileGatewayError

/**
 * Enrols a card with the payment SDK: the wallet's registration, the card's eligibility (its terms and
 * conditions), then, once the terms are accepted, its digitization and activation. Each step is told to
 * the delegate; after ENROLLING_FINISHED_WAITING_FOR_SERVER the card arrives by push.
 */
class TshEnrollment {
    var termsAndConditionsText: String = ""
        private set
    private var delegate: TshEnrollmentDelegate? = null

    fun init(context: Context) {
        EPayLogger.d(TAG, "init")
    }

    fun enrollCard(encryptedPassData: String, authenticationData: String, locale: String, delegate: TshEnrollmentDelegate) {
        this.delegate = delegate
        val service = Component.INSTANCE.enrollmentService()
        delegate.onStateChange(TshEnrollmentState.WSE_CHECK_START, null)
        service.registerWallet(handler(TshEnrollmentState.WSE_CHECK_ERROR) {
            delegate.onStateChange(TshEnrollmentState.ELIGIBILITY_CHECK_START, null)
            service.checkEligibility(encryptedPassData, authenticationData, locale,
                handler(TshEnrollmentState.ELIGIBILITY_CHECK_ERROR) { terms ->
                    termsAndConditionsText = terms as String
                    delegate.onStateChange(TshEnrollmentState.ELIGIBILITY_TERMS_AND_CONDITIONS, null)
                })
        })
    }

    fun acceptTermsAndConditions(accepted: Boolean) {
        val delegate = delegate ?: return
        val service = Component.INSTANCE.enrollmentService()
        delegate.onStateChange(TshEnrollmentState.DIGITIZATION_START, null)
        service.digitize(accepted, callback(TshEnrollmentState.DIGITIZATION_ERROR) { digitalCardId ->
            delegate.onStateChange(TshEnrollmentState.ENROLLING_CODE_REQUIRED, null)
            service.activate(digitalCardId, callback(TshEnrollmentState.ENROLLING_ERROR) {
                delegate.onStateChange(TshEnrollmentState.ENROLLING_FINISHED_WAITING_FOR_SERVER, null)
            })
        })
    }

    private fun handler(errorState: TshEnrollmentState, onSuccess: (Any?) -> Unit) = object : AsyncHandler() {
        override fun onComplete(result: AsyncResult) {
            if (result.isSuccessful) onSuccess(result.result) else delegate?.onStateChange(errorState, result.errorMessage)
        }
    }

    private fun callback(errorState: TshEnrollmentState, onSuccess: (String) -> Unit) = object : MobileGatewayCallback {
        override fun onSuccess(digitalCardId: String) = onSuccess(digitalCardId)

        override fun onError(digitalCardId: String?, error: MobileGatewayError) {
            delegate?.onStateChange(errorState, error.message)
        }
    }

    companion object {
        private val TAG = TshEnrollment::class.java.simpleName
    }
}
