package com.ixdebex.connect.internal.services.authorize

import android.os.Handler
import android.os.Looper
import com.ixdebex.connect.client.models.step.StepResponse
import com.ixdebex.connect.client.utils.ConnectError
import com.ixdebex.connect.client.utils.ConnectResult
import com.ixdebex.connect.internal.services.logging.Logger
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.component.KoinComponent

internal object AuthStateMachine : KoinComponent {

    private val delivered = AtomicBoolean(false)
    private val deepLinkReceived = AtomicBoolean(false)
    private val main = Handler(Looper.getMainLooper())

    // Resolved lazily from the component's root scope.
    private val logger: Logger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(Logger::class, null, null)
    }

    private val tag = AuthStateMachine::class.java.simpleName

    fun onDeepLink(connectResult: ConnectResult<StepResponse, ConnectError>) {
        logger.debug(tag, "Deep link result received: $connectResult")
        deepLinkReceived.set(true)
        // compareAndSet lets only one deep link deliver at a time. Others arriving, even from
        // other threads, before the result is emitted are dropped.
        if (delivered.compareAndSet(false, true)) {
            logger.debug(tag, "Emitting success result.")
            // Posted to the main looper, so the bus callback always runs on the main thread.
            main.post {
                try {
                    AuthResultBus.emitSuccess(connectResult)
                } finally {
                    delivered.set(false)
                }
            }
        }
    }
}
