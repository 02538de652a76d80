package com.ixdebex.eq.myedenred.epay.init

import android.content.Context
import com.ixdebex.eq.myedenred.InternalNotificationsUtils
import com.ixdebex.eq.myedenred.epay.helpers.CardWrapper
import tshsdk.AsyncHandler
import tshsdk.AsyncResult
import tshsdk.KeyLoader
import tshsdk.Sdk

/**
 * The payment SDK's start-up: its payment part, then its back-end part, each state told to the screens.
 */
open class TshInitBase {
    private var context: Context? = null

    /** Between the payment part's start-up and the back end's. */
    val INIT_DELAY_MS: Long = 500

    open fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun updateState(state: TshInitState) = updateState(state, null)

    fun updateState(state: TshInitState, message: String?) {
        context?.let { InternalNotificationsUtils.sendInitStateChanged(it, state, message) }
    }

    fun initCpsSdk(callback: InitSdkCallback) = Sdk.initPayment(context!!, handler(callback))

    fun initMgSdk(callback: InitSdkCallback) = Sdk.initGateway(context!!, handler(callback))

    /** Before the first payment: each card that runs low on payment keys asks for more. */
    fun registerPreFpEntry() {
        KeyLoader.getAllCards(object : AsyncHandler() {
            override fun onComplete(result: AsyncResult) {
                (result.result as Array<*>?)?.forEach { CardWrapper(it as String).replenishKeysIfNeeded(false) }
            }
        })
    }

    private fun handler(callback: InitSdkCallback) = object : AsyncHandler() {
        override fun onComplete(result: AsyncResult) {
            if (result.isSuccessful) callback.onSuccess() else callback.onError(result.errorMessage)
        }
    }
}
