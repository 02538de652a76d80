package com.ixdebex.cardmanagerv2

import com.ixdebex.cardmanager.client.models.CardState

/**
 * Callback-based card operations; productRef and traceparent are optional on every call and
 * default to null.
 */
interface ICardService {
    fun getCardInfo(
        cardId: String,
        productRef: String? = null,
        dynamicCVC : Boolean? = null,
        traceparent: String? = null,
        onSuccess: (Any?) -> Unit,
        onError: (Any?) -> Unit
    )

    /**
     * Unlike the other calls, this one suspends and its error callback takes two arguments.
     */
    suspend fun setCardState(
        state: CardState,
        cardId: String,
        productRef: String? = null,
        activationCode: String? = null,
        traceparent: String? = null,
        onSuccess: (Any?) -> Unit,
        onError: (Any?, Any?) -> Unit
    )

    fun getCardStatus(
        cardId: String,
        productRef: String? = null,
        traceparent: String? = null,
        onSuccess: (Any?) -> Unit,
        onError: (Any?) -> Unit
    )

    fun getPin(
        cardId: String,
        productRef: String? = null,
        traceparent: String? = null,
        onSuccess: (Any?) -> Unit,
        onError: (Any?) -> Unit
    )

    fun changePin(
        cardId: String,
        encryptedPayload: String,
        productRef: String? = null,
        traceparent: String? = null,
        action: () -> Unit,
        callback: (Any?) -> Unit
    )
}
