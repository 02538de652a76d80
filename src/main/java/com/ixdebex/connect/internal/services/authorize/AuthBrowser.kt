/*
 * Starts a browser authentication round: it registers a listener with the Koin-injected
 * AuthResultSource, then opens AuthenticationActivity on the challenge URL. When the source
 * reports a result, the listener rewraps it as a new Success or Failure and passes it to the
 * caller's callback.
 */
package com.ixdebex.connect.internal.services.authorize

import android.content.Context
import com.ixdebex.connect.client.models.step.StepResponse
import com.ixdebex.connect.client.utils.ConnectError
import com.ixdebex.connect.client.utils.ConnectResult
import com.ixdebex.connect.internal.services.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.java.KoinJavaComponent

internal object AuthBrowser : KoinComponent {

    private val authResultSource: AuthResultSource by KoinJavaComponent.inject(AuthResultSource::class.java)

    // Resolved lazily from the component's root scope.
    private val logger: Logger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(Logger::class, null, null)
    }

    private val tag = AuthBrowser::class.java.simpleName

    fun start(
        context: Context,
        challengeUrl: String,
        callback: (ConnectResult<StepResponse, ConnectError>) -> Unit,
    ) {
        logger.debug(tag, "Starting authentication with challengeUrl=$challengeUrl")

        // Registered before the activity is launched, so the listener is in place before any
        // result can come back.
        authResultSource.listenOnce { result ->
            when (result) {
                is ConnectResult.Success -> callback(ConnectResult.success(result.data))
                is ConnectResult.Failure -> callback(ConnectResult.Failure(result.error))
            }
        }

        logger.debug(tag, "Listener registered, launching AuthenticationActivity.")
        AuthenticationActivity.start(context, challengeUrl)
    }
}
