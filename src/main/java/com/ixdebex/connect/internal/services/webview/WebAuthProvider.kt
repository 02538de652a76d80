package com.ixdebex.connect.internal.services.webview

import android.content.Context
import android.net.Uri
import com.ixdebex.connect.client.models.step.Step
import com.ixdebex.connect.client.models.step.StepResponse
import com.ixdebex.connect.internal.services.cache.Cache
import com.ixdebex.connect.internal.services.logging.Logger
import com.ixdebex.connect.internal.utils.ConnectException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * An util class that resolves the authentication.
 */
internal object WebAuthProvider : KoinComponent {
    private val logger by inject<Logger>()
    private val cache by inject<Cache>()
    /**
     * Only the manager from the latest start receives results, because each start replaces it. It
     * is null before any start and after a result, and results are then dropped.
     */
    private var managerInstance: PresumableManager? = null
    private val tag = WebAuthProvider::class.java.simpleName

    /**
     * Handle opening deep link.
     *
     * @param deepLink The deep link that open the application. It should consist of next step key,
     *                 phase key, error key, error_description key.
     */
    fun response(deepLink: Uri) {
        val step = deepLink.getQueryParameter(STEP_TYPE_KEY)
        val stepPhase = deepLink.getQueryParameter(STEP_PHASE_KEY)
        val error = deepLink.getQueryParameter(ERROR_KEY)
        val errorDescription = deepLink.getQueryParameter(ERROR_DESCRIPTION_KEY)
        val deepLinkAsString = deepLink.toString()
        logger.debug(tag, deepLinkAsString)

        val response = StepResponse()
        val managerInstance = this.managerInstance
        this.managerInstance = null

        when {
            // The scheme is checked first. A link with another scheme fails with 7051 even if it
            // carries an error or a step.
            deepLink.scheme != cache.scheme -> {
                val errorCode = 7051
                val message = "Invalid deep link scheme : ${deepLink.scheme}"

                managerInstance?.onFailure(ConnectException.InternalError(errorCode))
                logger.error(tag, errorCode, message)
            }
            // Any non-empty error wins. It is reported as a 401 ServerError, with step and phase
            // passed on even when they are null.
            !error.isNullOrEmpty() -> {
                managerInstance?.onFailure(
                    ConnectException.ServerError(
                        401,
                        null,
                        message = error,
                        nextStep = Step(step, stepPhase)
                    )
                )

                logger.error(tag, 401, errorDescription)
            }
            // Reached only when error is empty, so this branch needs both step and phase. The
            // inner check repeats that condition, and on success it answers with code 200.
            !(error.isNullOrEmpty()) || (!(step.isNullOrEmpty()) && !(stepPhase.isNullOrEmpty())) -> {
                when {
                    error.isNullOrEmpty() && !(step.isNullOrEmpty()) && !(stepPhase.isNullOrEmpty()) -> {
                        val nextStep = Step(step, stepPhase)
                        managerInstance?.onSuccess(response.copy(200, nextStep))
                    }
                }
            }
            else -> {
                val errorCode = 7061
                val message = "Web auth process, canceled."

                managerInstance?.onFailure(ConnectException.InternalError(errorCode))
                logger.error(tag, errorCode, message)
            }
        }
    }

    /**
     * Handle failure of the authentication flow.
     *
     * @param exception the exception model of the error.
     */
    fun failure(exception: ConnectException) {
        // Does nothing if start was never called.
        val manager = managerInstance
        managerInstance = null
        manager?.onFailure(exception)
    }

    /**
     * Start the process of authentication and assigns listeners for onSuccess and onFailure events.
     *
     * @param context the context to open the browser window.
     * @param url the authorize url to open.
     * @param onSuccess the user need to implement an on response callback to obtain authentication response.
     * @param onFailure the user need to implement an on error callback to get error response.
     */
    fun start(
        context: Context,
        url: String,
        onSuccess: ((response: StepResponse) -> Unit),
        onFailure: ((exception: ConnectException) -> Unit)
    ) {
        val manager = AuthenticationSessionManager(context, onSuccess, onFailure)
        // Set before the browser opens, so the returning redirect finds the manager.
        managerInstance = manager

        manager.startAuthentication(url)
    }

    private const val STEP_TYPE_KEY = "next_step"
    private const val STEP_PHASE_KEY = "phase"
    private const val ERROR_KEY = "error"
    private const val ERROR_DESCRIPTION_KEY = "error_description"
}
