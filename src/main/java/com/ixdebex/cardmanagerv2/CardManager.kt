/*
 * Implements the card interface as one shared instance that sends each card request to a
 * CardService only after the security controller has verified card ownership. initialize must run
 * first: it hands the configuration to CardProvider, takes the logger and internal configuration
 * from the provider's builder, creates the CardService and fetches the server public key. Each
 * card operation uses the caller's trace value or a generated one and launches on the provider's
 * SDK scope. It then verifies ownership and launches again to call the service. Card-info and PIN
 * responses are decrypted by the security controller before onSuccess receives them. If the
 * provider, its builder, its scope or its security controller is null, a call does nothing and
 * neither callback runs.
 */
package com.ixdebex.cardmanagerv2

import com.ixdebex.cardmanager.client.ICardManager
import com.ixdebex.cardmanager.client.configuration.CardManagerConfiguration
import com.ixdebex.cardmanager.client.models.CardInfo
import com.ixdebex.cardmanager.client.models.CardState
import com.ixdebex.cardmanager.internal.configuration.InternalConfiguration
import com.ixdebex.cardmanager.provider.CardProvider
import com.ixdebex.cardmanager.utils.Utility
import com.ixdebex.cardmanager.utils.exception.CardManagerException
import com.ixdebex.cardmanager.utils.logger.Logger
import com.ixdebex.cardmanagerv2.models.GeCardInfoResponse
import com.ixdebex.cardmanagerv2.models.GetPinInfoResponse
import kotlinx.coroutines.launch
import java.security.NoSuchAlgorithmException

/**
 * The constructor is private, so the shared getter in the companion is the only way to obtain an
 * instance.
 */
internal class CardManager private constructor() : ICardManager {
    companion object {
        /**
         * Volatile plus the second null check inside synchronized lets two racing threads create
         * only one instance. The unlocked first read still sees a fully published instance.
         */
        @Volatile
        private var instance: CardManager? = null
        val shared: CardManager
            get() = instance ?: synchronized(this) {
                instance ?: CardManager().also { instance = it }
            }
    }

    val tag: String by lazy { "CardManager" }
    /**
     * Assigned only when the provider's builder exposes an internal configuration; otherwise it
     * keeps its previous value.
     */
    private var internalConfiguration: InternalConfiguration? = null

    /**
     * Set only in initialize, and only if the provider's builder has a logger. Calling
     * getCardInfo, or any path that reaches readCardStatus, before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var logger: Logger
    /**
     * A new CardService is created on every initialize call, replacing the previous one.
     */
    private lateinit var cardService: CardService

    /**
     * Follows the same verify-then-fetch chain as getCardInfo but calls the status endpoint. It
     * still decrypts the response into a full CardInfo.
     */
    private fun readCardStatus(
        cardId: String,
        productRef: String?,
        xB3Trace: String?,
        onSuccess: (cardInfo: CardInfo) -> Unit,
        onFailure: (error: CardManagerException) -> Unit,
    ) {
        logger.info(tag,"Getting card info.")
        // Resolving the trace once means the ownership check, the service call and decryption all
        // share the same trace value.
        val xb3hTrace = xB3Trace ?: Utility.getTraceparent()
        CardProvider.instance?.instanceBuilder?.securityController?.let { securityController ->
            CardProvider.instance?.sdkScope?.launch {
                // The service call is reached only through the success lambda. An ownership
                // failure goes straight to the second lambda.
                securityController.verifyCardOwnership(cardId, xb3hTrace, {
                    // The service call runs in a new coroutine on the same SDK scope, started from
                    // inside the ownership callback.
                    CardProvider.instance?.sdkScope?.launch {
                        cardService.getCardStatus(cardId = cardId, productRef = productRef,
                            xB3Trace = xb3hTrace, onSuccess = {
                                CardProvider.instance?.instanceBuilder?.securityController
                                    ?.decryptCardInfo(it as GeCardInfoResponse, onSuccess, onFailure)
                            }, onFailure = {
                                onFailure(it)
                            })
                    }
                }, {
                    // Ownership failures are logged here and in getCardInfo and getPin.
                    // setCardState and changePin forward them without logging.
                    logger.error(tag, it)
                    onFailure(it)
                })
            }
        }
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun initialize(
        configuration: CardManagerConfiguration,
        apiKey: String?,
        xB3Trace: String?,
        onSuccess: (isDeviceEnrolled: Boolean) -> Unit,
        onFailure: (error: CardManagerException) -> Unit,
    ) {
        // Locking on the instance stops concurrent initialize calls from interleaving the
        // assignments of config, logger and cardService.
        synchronized(this) {
            val xb3hTrace = xB3Trace ?: Utility.getTraceparent()
            CardProvider.instance?.setCardConfig(configuration)
            CardProvider.instance?.instanceBuilder?.internalConfig?.let {
                internalConfiguration = it
            }
            CardProvider.instance?.instanceBuilder?.logger?.let {
                logger = it
            }
            cardService = CardService()
            // The resolved trace is passed as exchangeKeys' cardId argument. onSuccess(true) fires
            // only after the server public key request succeeds.
            if (shared is CardManager) {
                (shared as CardManager).exchangeKeys(xb3hTrace, {
                    onSuccess(true)
                }, onFailure)
            }
        }
    }

    override fun getCardStatus(
        cardId: String,
        productRef: String?,
        xB3Trace: String?,
        onSuccess: (cardStatus: String?) -> Unit,
        onFailure: (error: CardManagerException) -> Unit,
    ) {
        // getCardStatus launches once here, and readCardStatus launches twice more, so the result
        // arrives after three coroutine hops.
        var xb3hTrace = xB3Trace ?: Utility.getTraceparent()
        CardProvider.instance?.sdkScope?.launch {
            // Passing the already-resolved trace means readCardStatus does not generate a second
            // one. Only the status field of the decrypted CardInfo reaches the caller, and it may
            // be null.
            readCardStatus(cardId, productRef, xB3Trace = xb3hTrace, {
                onSuccess(it.status)
            }, onFailure)
        }
    }

    /**
     * No decryption step is needed because success carries no data. activationCode is forwarded
     * unchanged, null included.
     */
    override fun setCardState(
        state: CardState,
        cardId: String,
        productRef: String?,
        activationCode: String?,
        xB3Trace: String?,
        onSuccess: () -> Unit,
        onFailure: (error: CardManagerException) -> Unit,
    ) {
        val xb3hTrace = xB3Trace ?: Utility.getTraceparent()
        CardProvider.instance?.instanceBuilder?.securityController?.let { securityController ->
            CardProvider.instance?.sdkScope?.launch {
                securityController.verifyCardOwnership(cardId, xb3hTrace, {
                    CardProvider.instance?.sdkScope?.launch {
                        cardService.setCardState(state, cardId, productRef, activationCode, xB3Trace = xb3hTrace, {
                            onSuccess()
                        }, onFailure = {
                            onFailure(it)
                        })
                    }
                }, {
                    onFailure(it)
                })
            }
        }
    }

    /**
     * dynamicCVC is passed to the service as given. The response is cast to GeCardInfoResponse and
     * decrypted into a CardInfo.
     */
    override fun getCardInfo(
        cardId: String,
        productRef: String?,
        dynamicCVC: Boolean?,
        xB3Trace: String?,
        onSuccess: (cardId: CardInfo) -> Unit,
        onFailure: (error: CardManagerException) -> Unit,
    ) {
        logger.info(tag,"Getting card info.")
        val xb3hTrace = xB3Trace ?: Utility.getTraceparent()
        CardProvider.instance?.instanceBuilder?.securityController?.let { securityController ->
            CardProvider.instance?.sdkScope?.launch {
                securityController.verifyCardOwnership(cardId, xb3hTrace, {
                    CardProvider.instance?.sdkScope?.launch {
                        cardService.getCardInfo(cardId, productRef, dynamicCVC, xb3hTrace, onSuccess = {
                            CardProvider.instance?.instanceBuilder?.securityController
                                ?.decryptCardInfo(it as GeCardInfoResponse, onSuccess, onFailure)
                        }, onFailure = {
                            onFailure(it)
                        })
                    }
                }, {
                    logger.error(tag, it)
                    onFailure(it)
                })
            }
        }
    }

    /**
     * The service response is cast to GetPinInfoResponse. decryptPin then turns it into the plain
     * PIN string that onSuccess receives.
     */
    override fun getPin(
        cardId: String,
        productRef: String?,
        xB3Trace: String?,
        onSuccess: (pin: String) -> Unit,
        onFailure: (error: CardManagerException) -> Unit,
    ) {
        val xb3hTrace = xB3Trace ?: Utility.getTraceparent()
        CardProvider.instance?.instanceBuilder?.securityController?.let { securityController ->
            CardProvider.instance?.sdkScope?.launch {
                securityController.verifyCardOwnership(cardId, xb3hTrace, {
                    CardProvider.instance?.sdkScope?.launch {
                        cardService.getPin(cardId, productRef, xB3Trace = xb3hTrace, onSuccess = {
                            CardProvider.instance?.instanceBuilder?.securityController
                                ?.decryptPin(it as GetPinInfoResponse, onSuccess, onFailure)
                        }, onFailure = {
                            onFailure(it)
                        })
                    }
                }, {
                    logger.error(tag, it)
                    onFailure(it)
                })
            }
        }
    }

    /**
     * The order is ownership check, then encryption, then the service call. An encryption failure
     * stops the chain before any service request is made.
     */
    override fun changePin(
        cardId: String,
        newPin: String,
        productRef: String?,
        xB3Trace: String?,
        onSuccess: () -> Unit,
        onFailure: (error: CardManagerException) -> Unit,
    ) {
        val xb3hTrace = xB3Trace ?: Utility.getTraceparent()
        CardProvider.instance?.instanceBuilder?.securityController?.let { securityController ->
            CardProvider.instance?.sdkScope?.launch {
                securityController.verifyCardOwnership(cardId, xb3hTrace, {
                    CardProvider.instance?.sdkScope?.launch {
                        // The new PIN is encrypted before it is sent to the card service
                        securityController.encrypt(newPin, xb3hTrace, {
                            // The service receives the encrypted value from the encrypt callback,
                            // not newPin. The caller's onSuccess is passed through directly.
                            cardService.changePin(cardId, it, productRef, xB3Trace = xb3hTrace, onSuccess, onFailure = {
                                onFailure(it)
                            })
                        }, {
                            onFailure(it)
                        })
                    }
                }, {
                    onFailure(it)
                })
            }
        }
    }

    /**
     * Does nothing if any link in the provider chain is null.
     */
    override fun clearCache() {
        CardProvider.instance?.instanceBuilder?.securityController?.cache?.reset()
    }

    // Fetches the server public key; onSuccess runs once it is available
    internal fun exchangeKeys(
        cardId: String?,
        onSuccess: () -> Unit,
        onFailure: (error: CardManagerException) -> Unit,
    ) {
        // When the security controller is missing, neither callback is invoked, so initialize
        // never reports success or failure.
        CardProvider.instance?.instanceBuilder?.securityController?.let {
            it.getServerPublicKey(cardId, onSuccess = {
                onSuccess()
            }, onFailure = {
                onFailure(it)
            })
        }
    }
}
