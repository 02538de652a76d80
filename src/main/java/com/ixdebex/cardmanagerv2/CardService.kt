/*
 * Sends card requests (set state, change PIN, card info, card status and PIN) to a backend and
 * reports each outcome through onSuccess or onFailure callbacks. Each request is built by the
 * provider's request factory, run through the shared HTTP task and checked by the error parser;
 * the three read calls then parse the body and require its meta status to match Status.succeeded.
 * All methods except setCardState launch on the provider's sdk scope and return at once, so their
 * callbacks run inside that coroutine. When the provider, builder, request factory or scope is
 * missing, a method returns without calling either callback.
 */
package com.ixdebex.cardmanagerv2

import com.ixdebex.cardmanager.client.models.CardState
import com.ixdebex.cardmanager.network.data.Message
import com.ixdebex.cardmanager.network.enum_.Status
import com.ixdebex.cardmanager.network.request.HttpRequest
import com.ixdebex.cardmanager.network.response.HttpResponse
import com.ixdebex.cardmanager.provider.CardProvider
import com.ixdebex.cardmanager.utils.exception.CardManagerException
import kotlinx.coroutines.launch

open class CardService: ICardService {
    /**
     * The HTTP task, logger and error parser are read from the provider once, when the service is
     * constructed. The request factory and response parser are read again on every call.
     */
    private val httpTask = CardProvider.instance?.instanceBuilder?.httpTask
    private val logger = CardProvider.instance?.instanceBuilder?.logger
    private val errorParser = CardProvider.instance?.instanceBuilder?.errorParser
    private val REQUEST_ID_HEADER_KEY = "x-request-id"

    val tag: String by lazy { "ICardService" }
    /**
     * Wraps any exception in a CardManagerException with code "UNEXPECTED_ERROR" and the
     * exception's localized message, or a fixed text when that message is null.
     */
    private  fun handleException(e: Exception, onFailure: (CardManagerException) -> Unit) {
        onFailure(
            CardManagerException(
                tag,
                "UNEXPECTED_ERROR",
                e.localizedMessage ?: "An unexpected error occurred"
            )
        )
    }

    /** Runs the request; an exception goes to onFailure as with handleException, and gives null. */
    private suspend fun runRequest(request: HttpRequest, onFailure: (CardManagerException) -> Unit): HttpResponse? =
        try {
            // A null httpTask throws here and is caught below, so that case also reaches onFailure
            // as UNEXPECTED_ERROR.
            httpTask!!.run(request)
        } catch (ex: Exception) {
            handleException(ex, onFailure)
            null
        }

    private  fun handleFailedResponse(
        message: Message?,
        onFailure: (CardManagerException) -> Unit
    ) {
        // Logs and reports the message's code and text. With a null message, both are passed as
        // null.
        logger?.error(tag, message?.text, message?.code)
        onFailure(CardManagerException(tag, message?.code, message?.text))
    }

    /**
     * Unlike the other calls, this one suspends in the caller's coroutine and calls the HTTP task
     * directly instead of going through runRequest. An exception from the request therefore goes
     * to the caller, not to onFailure.
     */
    override suspend fun setCardState(
        state: CardState,
        cardId: String,
        productRef: String?,
        activationCode: String?,
        xB3Trace: String?,
        onSuccess: suspend () -> Unit,
        onFailure: suspend (CardManagerException) -> Unit
    ) {
        val provider = CardProvider.instance
        // A missing builder or request factory ends the call silently, with neither callback run.
        val builder = provider?.instanceBuilder ?: return
        val requestFactory = builder.apiRequestFactory ?: return

        val request = requestFactory.setCardStateRequest(state, cardId, productRef, activationCode, xB3Trace)
        val httpResponse = httpTask?.run(request)

        // If API failed safely return
        val e = errorParser?.parseError("fun activate()", httpResponse!!)
        // Success here is decided only by the error parser returning null. No response body is
        // parsed, and onSuccess takes no data.
        if (e != null) {
            logger?.error(tag, e)
            onFailure(e)
            return
        }
        onSuccess()
    }

    override fun changePin(
        cardId: String,
        encryptedPayload: String,
        productRef: String?,
        xB3Trace: String?,
        onSuccess: () -> Unit,
        onFailure: (CardManagerException) -> Unit
    ) {
        val provider = CardProvider.instance ?: return
        val builder = provider.instanceBuilder ?: return
        val requestFactory = builder.apiRequestFactory ?: return

        val request = requestFactory.changePinRequest(cardId, encryptedPayload, productRef, xB3Trace)

        // The scope is read after the request is built. Without a scope, nothing is sent and no
        // callback runs.
        val scope = CardProvider.instance?.sdkScope ?: return
        scope.launch {
            // A null result means runRequest has already called onFailure, so the coroutine just
            // stops.
            val httpResponse = runRequest(request, onFailure) ?: return@launch

            // If API failed safely return
            val e = errorParser?.parseError("fun changePin()", httpResponse!!)
            if (e != null) {
                logger?.error(tag, e)
                onFailure(e)
                return@launch
            }

            // changePin reports success without any payload.
            onSuccess()
        }

    }

    override fun getCardInfo(
        cardId: String,
        productRef: String?,
        dynamicCVC: Boolean?,
        xB3Trace: String?,
        onSuccess: (Any?) -> Unit,
        onFailure: (CardManagerException) -> Unit
    ) {
        val provider = CardProvider.instance
        val builder = provider?.instanceBuilder
            ?: return
        val requestFactory = builder.apiRequestFactory ?: return

        val request = requestFactory.getCardInfoRequest(cardId, productRef, dynamicCVC, xB3Trace)

        val scope = CardProvider.instance?.sdkScope ?: return
        scope.launch {
            // Same flow as changePin up to the error check, followed by a body parse.
            val httpResponse = runRequest(request, onFailure) ?: return@launch

            // If API failed safely return
            val e = errorParser?.parseError("fun getCardInfo()", httpResponse!!)
            if (e != null) {
                logger?.error(exception = e)
                onFailure(e)
                return@launch
            }

            // The provider is read again inside the coroutine. If the response parser is missing,
            // a request that passed the error check ends with neither callback.
            val instance = CardProvider.instance ?: return@launch
            val builder = instance.instanceBuilder ?: return@launch
            val parser = builder.apiResponseParser ?: return@launch

            try {
                val response = parser.parseGetCardInfo(httpResponse!!)
                val meta = response.meta
                // Only an exact string match with Status.succeeded counts as success. A null meta
                // or any other status falls through to the failure branch.
                if (meta?.status == Status.succeeded.toString()) {
                    onSuccess(response.data)
                } else {
                    // Only the first message is reported. An empty or missing list gives a failure
                    // with null code and text.
                    val message = meta?.messages?.firstOrNull()
                    handleFailedResponse(message, onFailure)
                }
            } catch (e: Exception) {
                // An exception from parsing or from the callbacks inside the try becomes an
                // UNEXPECTED_ERROR failure.
                handleException(e, onFailure)
            }
        }

    }

    override fun getCardStatus(
        cardId: String,
        productRef: String?,
        xB3Trace: String?,
        onSuccess: (Any?) -> Unit,
        onFailure: (CardManagerException) -> Unit
    ) {
        val provider = CardProvider.instance
        val builder = provider?.instanceBuilder
            ?: return
        val requestFactory = builder.apiRequestFactory ?: return

        val request = requestFactory.getCardStatusRequest(cardId, productRef, xB3Trace)

        val scope = CardProvider.instance?.sdkScope ?: return
        // Follows the same steps as getCardInfo: run, error check, parse, then compare the meta
        // status.
        scope.launch {
            val httpResponse = runRequest(request, onFailure) ?: return@launch

            // If API failed safely return
            val e = errorParser?.parseError("fun getCardInfo()", httpResponse!!)
            if (e != null) {
                logger?.error(exception = e)
                onFailure(e)
                return@launch
            }

            val instance = CardProvider.instance ?: return@launch
            val builder = instance.instanceBuilder ?: return@launch
            val parser = builder.apiResponseParser ?: return@launch

            try {
                val response = parser.parseGetCardInfo(httpResponse!!)
                val meta = response.meta
                if (meta?.status == Status.succeeded.toString()) {
                    onSuccess(response.data)
                } else {
                    val message = meta?.messages?.firstOrNull()
                    handleFailedResponse(message, onFailure)
                }
            } catch (e: Exception) {
                handleException(e, onFailure)
            }
        }
    }

    override fun getPin(
        cardId: String,
        productRef: String?,
        xB3Trace: String?,
        onSuccess: (Any?) -> Unit,
        onFailure: (CardManagerException) -> Unit
    ) {
        val provider = CardProvider.instance ?: return
        val builder = provider.instanceBuilder ?: return
        val requestFactory = builder.apiRequestFactory ?: return

        val request = requestFactory.getPinRequest(cardId, productRef, xB3Trace)

        val scope = CardProvider.instance?.sdkScope ?: return
        scope.launch {
            // Same request and error-check flow as the other launched calls.
            val httpResponse = runRequest(request, onFailure) ?: return@launch

            // If API failed safely return
            val e = errorParser?.parseError("fun getPin()", httpResponse!!)
            if (e != null) {
                logger?.error(tag, e)
                onFailure(e)
                return@launch
            }
            val instance = CardProvider.instance ?: return@launch
            val builder = instance.instanceBuilder ?: return@launch
            val parser = builder.apiResponseParser ?: return@launch

            try {
                // The PIN body has its own parse call. Its data goes to onSuccess unchanged only
                // when the meta status is succeeded.
                val response = parser.parseGetPinResponse(httpResponse!!)
                val meta = response.meta
                if (meta?.status == Status.succeeded.toString()) {
                    onSuccess(response.data)
                } else {
                    val message = meta?.messages?.firstOrNull()
                    handleFailedResponse(message, onFailure)
                }
            } catch (e: Exception) {
                handleException(e, onFailure)
            }
        }
    }
}
