/*
 * Adapts the AuthResultBus singleton to the AuthResultSource and AuthResultSink interfaces. The
 * activity emits results and a caller subscribes through injected types, while both share the same
 * bus.
 */
package com.ixdebex.connect.internal.services.authorize

import com.ixdebex.connect.client.models.step.StepResponse
import com.ixdebex.connect.client.utils.ConnectError
import com.ixdebex.connect.client.utils.ConnectResult

class BusAuthResultBridge : AuthResultSource, AuthResultSink {
    override fun listenOnce(onResult: (ConnectResult<StepResponse, ConnectError>) -> Unit) {
        // Only registers the callback; any one-shot behaviour is up to AuthResultBus.
        AuthResultBus.setCallback(onResult)
    }
    override fun emitSuccess(connectResult: ConnectResult<StepResponse, ConnectError>) {
        AuthResultBus.emitSuccess(connectResult)
    }
    override fun emitError(connectResult: ConnectResult<StepResponse, ConnectError>) {
        AuthResultBus.emitError(connectResult)
    }

    override fun emitCancel() = AuthResultBus.emitCancel()
}
