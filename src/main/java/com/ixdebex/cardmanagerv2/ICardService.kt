/*
 * Declares the card operations, each of which reports its outcome through a success and a failure
 * callback instead of returning a value. Card info, status and PIN pass an untyped result to
 * onSuccess, while PIN change and state change call onSuccess with no value. Every failure arrives
 * as a CardManagerException.
 */
package com.ixdebex.cardmanagerv2

import com.ixdebex.cardmanager.client.models.CardState
import com.ixdebex.cardmanager.utils.exception.CardManagerException

/**
 * Callback-based card operations; productRef and xB3Trace are optional on every call and
 * default to null.
 */
interface ICardService {
    fun getCardInfo(
        cardId: String,
        productRef: String? = null,
        dynamicCVC : Boolean? = null,
        xB3Trace: String? = null,
        onSuccess: (Any?) -> Unit,
        onFailure: (CardManagerException) -> Unit
    )

    /**
     * Unlike the other calls, this one suspends, and so do its callbacks.
     */
    suspend fun setCardState(
        state: CardState,
        cardId: String,
        productRef: String? = null,
        activationCode: String? = null,
        xB3Trace: String? = null,
        onSuccess: suspend () -> Unit,
        onFailure: suspend (CardManagerException) -> Unit
    )

    fun getCardStatus(
        cardId: String,
        productRef: String? = null,
        xB3Trace: String? = null,
        onSuccess: (Any?) -> Unit,
        onFailure: (CardManagerException) -> Unit
    )

    fun getPin(
        cardId: String,
        productRef: String? = null,
        xB3Trace: String? = null,
        onSuccess: (Any?) -> Unit,
        onFailure: (CardManagerException) -> Unit
    )

    fun changePin(
        cardId: String,
        encryptedPayload: String,
        productRef: String? = null,
        xB3Trace: String? = null,
        onSuccess: () -> Unit,
        onFailure: (CardManagerException) -> Unit
    )
}
