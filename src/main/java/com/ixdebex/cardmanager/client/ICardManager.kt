package com.ixdebex.cardmanager.client

import com.ixdebex.cardmanager.client.configuration.CardManagerConfiguration
import com.ixdebex.cardmanager.client.models.CardInfo
import com.ixdebex.cardmanager.client.models.CardState
import com.ixdebex.cardmanager.utils.exception.CardManagerException

import java.security.NoSuchAlgorithmException

/**
 * Every operation reports its outcome through two lambdas: the first receives the result and the
 * second receives a CardManagerException. The optional parameters default to null, and overriding
 * implementations inherit these defaults rather than declaring their own. Every card call takes
 * the card's id; changePin also takes the new PIN. initialize declares NoSuchAlgorithmException so
 * that Java callers must catch it.
 */
interface ICardManager {
    /**
     * Initializes the SDK.
     *
     * @param cardManagerConfiguration the configuration of the CardManager
     * @param apiKey    the API key
     * @param xB3Trace  the trace header value, generated when null
     * @param onSuccess the success callback
     * @param onError   the error callback
     * @throws NoSuchAlgorithmException the NoSuchAlgorithmException
     */
    @Throws(NoSuchAlgorithmException::class)
    fun initialize(configuration: CardManagerConfiguration, apiKey: String? = null, xB3Trace: String? = null, onSuccess: (Boolean) -> Unit, onFailure: (CardManagerException) -> Unit)

    /**
     * Gets the state of the user's card.
     *
     * @param cardId     the id of the card
     * @param productRef the product reference
     * @param xB3Trace   the trace header value
     * @param onSuccess  receives the card's status
     * @param onFailure  the error callback
     */
    fun getCardStatus(cardId: String, productRef: String? = null, xB3Trace: String? = null, onSuccess: (String?) -> Unit, onFailure: (CardManagerException) -> Unit)

    /**
     * Gets the details of the user's card.
     *
     * @param cardId     the id of the card
     * @param productRef the product reference
     * @param dynamicCVC whether a dynamic security code is asked for
     * @param xB3Trace   the trace header value
     * @param onSuccess  receives the card's details
     * @param onFailure  the error callback
     */
    fun getCardInfo(
        cardId: String, productRef: String? = null, dynamicCVC: Boolean? = null, xB3Trace: String? = null,
        onSuccess: (CardInfo) -> Unit, onFailure: (CardManagerException) -> Unit
    )

    /**
     * Gets the pin of the user's card.
     *
     * @param cardId     the id of the card
     * @param productRef the product reference
     * @param xB3Trace   the trace header value
     * @param onSuccess  receives the PIN
     * @param onFailure  the error callback
     */
    fun getPin(cardId: String, productRef: String? = null, xB3Trace: String? = null, onSuccess: (String) -> Unit, onFailure: (CardManagerException) -> Unit)

    /**
     * This function is setting the card state for the particular user's card.
     *
     * @param state          the card state
     * @param cardId         the id of the card
     * @param productRef     the product reference
     * @param activationCode the activation code, sent on activation only
     * @param xB3Trace       the trace header value
     * @param onSuccess      the success callback
     * @param onFailure      the error callback
     */
    fun setCardState(state: CardState, cardId: String, productRef: String? = null, activationCode: String? = null, xB3Trace: String? = null, onSuccess: () -> Unit, onFailure: (CardManagerException) -> Unit)

    /**
     * This function changes the pin of the user's card.
     *
     * @param cardId     the id of the card
     * @param newPin     the new pin
     * @param productRef the product reference
     * @param xB3Trace   the trace header value
     * @param onSuccess  the success callback
     * @param onFailure  the error callback
     */
    fun changePin(cardId: String, newPin: String, productRef: String? = null, xB3Trace: String? = null, onSuccess: () -> Unit, onFailure: (CardManagerException) -> Unit)

    /**
     * This function clears the local cache of the SDK.
     */
    fun clearCache()
}
