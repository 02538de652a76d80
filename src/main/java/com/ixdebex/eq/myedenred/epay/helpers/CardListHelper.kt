package com.ixdebex.eq.myedenred.epay.helpers

import android.content.Context
import tshsdk.AsyncHandler
import tshsdk.AsyncResult
import tshsdk.KeyLoader

/**
 * Lists the cards digitized on this device. Reading allCards starts the fetch; the delegate gets the
 * result.
 */
class CardListHelper(private val context: Context?, private val delegate: Delegate) {

    interface Delegate {
        fun onSuccess(cards: List<CardWrapper>)

        fun onError(errorCode: IxdebexPayError, errorMessage: String?)
    }

    val allCards: Unit
        get() = KeyLoader.getAllCards(object : AsyncHandler() {
            override fun onComplete(result: AsyncResult) {
                if (result.isSuccessful) {
                    delegate.onSuccess((result.result as Array<*>).map { CardWrapper(it as String) })
                } else {
                    delegate.onError(IxdebexPayError.DCMError, result.errorMessage)
                }
            }
        })
}
