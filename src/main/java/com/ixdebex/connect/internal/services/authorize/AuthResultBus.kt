/*
 * Holds one result callback in a volatile field and hands a single outcome to it. emitSuccess and
 * emitError invoke the current callback, if any, and then clear it, so a callback fires at most
 * once. emitCancel clears it without invoking it, and with no callback set, every emit does
 * nothing.
 */
package com.ixdebex.connect.internal.services.authorize

import com.ixdebex.connect.client.models.step.StepResponse
import com.ixdebex.connect.client.utils.ConnectError
import com.ixdebex.connect.client.utils.ConnectResult
import com.ixdebex.connect.internal.services.logging.Logger
import org.koin.core.component.KoinComponent

object AuthResultBus : KoinComponent {

    @Volatile
    private var callback: ((ConnectResult<StepResponse, ConnectError>) -> Unit)? = null

    // Resolved lazily from the component's root scope.
    private val logger: Logger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(Logger::class, null, null)
    }

    private val tag = AuthResultBus::class.java.simpleName

    /**
     * Replaces any earlier callback, which then never receives a result.
     */
    fun setCallback(cb: (ConnectResult<StepResponse, ConnectError>) -> Unit) {
        callback = cb
    }

    fun emitSuccess(connectResult: ConnectResult<StepResponse, ConnectError>) {
        logger.debug(tag, "Emitting success result: $connectResult")
        callback?.invoke(connectResult)
        callback = null
    }

    fun emitError(connectResult: ConnectResult<StepResponse, ConnectError>) {
        callback?.invoke(connectResult)
        callback = null
    }

    fun emitCancel() {
        logger.debug(tag, "Emitting cancel, no result will be returned.")
        callback = null
    }
}
