package com.ixdebex.cardmanager.client

import com.ixdebex.cardmanager.client.configuration.CardManagerConfiguration
import com.ixdebex.cardmanager.client.models.CardInfo
import com.ixdebex.cardmanager.client.models.CardState

import java.security.NoSuchAlgorithmException

/**
 * Every operation reports its outcome through two lambdas: the first receives the result and the
 * second receives an Exception. The optional parameters default to null, and overriding
 * implementations inherit these defaults rather than declaring their own. Only changePin takes a
 * non-null panSuffix and pin; the other card calls accept a nullable pan. initialize declares
 * NoSuchAlgorithmException so that Java callers must catch it.
 */
interface ICardManager {
    /**
     * Initializes the SDK.
     *
     * @param cardManagerConfiguration the configuration of the CardManager
     * @param user      the user
     * @param password  the password
     * @param onSuccess the success callback
     * @param onError   the error callback
     * @throws NoSuchAlgorithmException the NoSuchAlgorithmException
     */
    @Throws(NoSuchAlgorithmException::class)
    fun initialize(cardManagerConfiguration: CardManagerConfiguration, user: String? = null, password: String? = null, onSuccess: (Boolean) -> Unit, onError: (Exception) -> Unit)

    /**
     * Gets the state of the user's card.
     *
     * @param pan        the pan of the card
     * @param expiryDate the expiration date of the card
     * @param cvv        the cvv
     * @param action     the action
     * @param callback   the callback
     */
    fun getCardStatus(pan: String?, expiryDate: String? = null, cvv: String? = null, action: (CardInfo) -> Unit, callback: (Exception) -> Unit)

    /**
     * Gets the details of the user's card.
     *
     * @param pan        the pan of the card
     * @param expiryDate the expiration date of the card
     * @param isFullPan  the isFullPan flag
     * @param cvv        the cvv
     * @param action     the action
     * @param callback   the callback
     */
    fun getCardInfo(
        pan: String?, expiryDate: String? = null, isFullPan: Boolean? = null, cvv: String? = null,
        action: (CardInfo) -> Unit, callback: (Exception) -> Unit
    )

    /**
     * Gets the pin of the user's card.
     *
     * @param pan        the pan of the card
     * @param expiryDate the expiration date of the card
     * @param cvv        the cvv
     * @param action     the action
     * @param callback   the callback
     */
    fun getPin(pan: String?, expiryDate: String? = null, cvv: String? = null, action: (String) -> Unit, callback: (Exception) -> Unit)

    /**
     * This function is setting the card state for the particular user's card.
     *
     * @param cardState the card state
     * @param pan       the pan of the card
     * @param expiry    the expiration date of the card
     * @param cvv       the cvv
     * @param pin       the pin
     * @param action    the action
     * @param callback  the callback
     */
    fun setCardState(cardState: CardState, pan: String?, expiry: String? = null, cvv: String? = null, pin: String? = null, action: () -> Unit, callback: (Exception) -> Unit)

    /**
     * This function changes the pin of the user's card.
     *
     * @param panSuffix  the pan suffix
     * @param pin        the pin
     * @param newPin     the new pin
     * @param confirmPin the confirm pin
     * @param action     the action
     * @param callback   the callback
     */
    fun changePin(panSuffix: String, pin: String, newPin: String? = null, confirmPin: String? = null, action: () -> Unit, callback: (Exception) -> Unit)

    /**
     * This function clears the local cache of the SDK.
     */
    fun clearCache()
}
