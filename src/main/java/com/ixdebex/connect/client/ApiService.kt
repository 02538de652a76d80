package com.ixdebex.connect.client

import android.content.Context
import com.ixdebex.connect.client.models.session.StartSessionRequest
import com.ixdebex.connect.client.models.session.StartSessionResponse
import com.ixdebex.connect.client.models.step.StepRequest
import com.ixdebex.connect.client.models.step.StepResponse
import com.ixdebex.connect.client.models.token.RevokeTokenResp
import com.ixdebex.connect.client.models.token.TokenResponse
import com.ixdebex.connect.internal.di.appModule
import com.ixdebex.connect.internal.di.componentsModule
import com.ixdebex.connect.internal.di.configurationModule
import com.ixdebex.connect.internal.features.initialize.InitializeRepository
import com.ixdebex.connect.internal.features.session.SessionRepository
import com.ixdebex.connect.internal.features.session.models.response.CompleteSessionResponseDto
import com.ixdebex.connect.internal.features.step.StepRepository
import com.ixdebex.connect.internal.features.token.TokenRepository
import com.ixdebex.connect.internal.features.token.models.response.AutoConnectTokenResp
import com.ixdebex.connect.internal.services.webview.WebAuthProvider
import com.ixdebex.connect.internal.utils.ConnectException
import com.ixdebex.connect.internal.utils.Result
import com.ixdebex.connect.internal.utils.executeWithRecovery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * Main client of the Connect SDK.
 * Handles the lifecycle of the connect session, including token management.
 *
 * @property context Application context.
 * @property clientConfig Configuration for the environment and client.
 */
class ApiService(
    private val context: Context,
    private val clientConfig: ClientConfig,
) : IAuthenticationService {

    /**
     * Property initializers run in declaration order before the init block, so these four
     * repositories are built before this instance starts its Koin modules.
     */
    val sessionRepository = SessionRepository(clientConfig)
    val stepRepository = StepRepository()
    val tokenRepository = TokenRepository()
    private val initializeRepository = InitializeRepository()

    /**
     * Initializes the client and injects Koin modules.
     */
    init {
        injectModules()
    }

    /**
     * Performs the Koin module injection for Dependency Injection.
     * Stops existing Koin instance if any and starts a new one with configuration modules.
     */
    private fun injectModules() {
        // startKoin throws if a global Koin application is already running, so any previous one is
        // stopped first. Creating a second ApiService therefore replaces the modules for the whole
        // process, including those built from the earlier clientConfig.
        stopKoin()
        startKoin {
            modules(appModule(context), configurationModule(clientConfig), componentsModule)
        }
    }

    /**
     * Starts a new connection session.
     *
     * @param request [StartSessionRequest] Parameters for the session.
     * @param callback Callback returning the [StartSessionResponse].
     */
    override fun startSession(
        request: StartSessionRequest,
        callback: (StartSessionResponse) -> Unit,
    ) {
        // The onResetEncryption hook runs a fresh key agreement. Only startSession, startStep and
        // completeStep pass such a hook; the other calls report failures without it.
        executeWithRecovery(
            action = { sessionRepository.start(request) },
            onSuccess = callback,
            onFailure = { exception -> callback(exception.toStartSessionResponse()) },
            onResetEncryption = { initializeRepository.keyAgreement() },
        )
    }

    /**
     * Completes an existing session using its session ID.
     *
     * @param sessionId The unique ID of the session.
     * @param traceParentId Optional unique identifier for tracing the request.
     * @param callback Callback returning the [TokenResponse].
     */
    override fun completeSession(
        sessionId: String,
        traceParentId: String?,
        callback: (TokenResponse) -> Unit,
    ) {
        // Two requests run in order: the authorization code from completing the session is the
        // input to the token request. A failure at either stage is reported as a TokenResponse,
        // and the callback runs on an IO thread, so UI callers must switch threads themselves.
        CoroutineScope(Dispatchers.IO).launch {
            val resultSession = sessionRepository.complete(sessionId, traceParentId)

            if (resultSession is Result.Success) {
                // The cast relies on complete returning a CompleteSessionResponseDto inside a
                // successful result.
                val data = (resultSession.data as CompleteSessionResponseDto)
                val resultToken =
                    tokenRepository.get(data.authorizationCode, traceParentId)

                if (resultToken is Result.Success) {
                    callback(resultToken.data as TokenResponse)
                }

                // This branch only handles the token request's failure. A session failure is
                // handled below and never reaches the token request.
                if (resultToken is Result.Failure) {
                    val exception = resultToken.error as ConnectException
                    callback(exception.toTokenResponse())
                }
            }

            if (resultSession is Result.Failure) {
                val exception = resultSession.error as ConnectException
                callback(exception.toTokenResponse())
            }
        }
    }

    /**
     * Completes a specific step for an operation.
     *
     * @param request [StepRequest] Data for the step to complete.
     * @param callback Callback returning the [StepResponse].
     */
    override fun completeStep(
        request: StepRequest,
        callback: (StepResponse) -> Unit,
    ) {
        executeWithRecovery(
            action = { stepRepository.complete(request) },
            onSuccess = callback,
            onFailure = { e -> callback(e.toStepResponse()) },
            onResetEncryption = { initializeRepository.keyAgreement() },
        )
    }

    /**
     * Starts a specific step for an operation step.
     *
     * @param request [StepRequest] Data for the step to start.
     * @param callback Callback returning the [StepResponse].
     */
    override fun startStep(
        request: StepRequest,
        callback: (StepResponse) -> Unit,
    ) {
        executeWithRecovery(
            action = { stepRepository.start(request) },
            onSuccess = callback,
            onFailure = { e -> callback(e.toStepResponse()) },
            onResetEncryption = { initializeRepository.keyAgreement() },
        )
    }

    /**
     * Skips a specific step of the current session.
     *
     * @param request [StepRequest] Data for the step to skip.
     * @param callback Callback returning the [StepResponse].
     */
    override fun skipStep(
        request: StepRequest,
        callback: (StepResponse) -> Unit,
    ) {
        // Unlike startStep and completeStep, skipping goes through no recovery hook, so an
        // encryption reset is not retried here.
        CoroutineScope(Dispatchers.IO).launch {
            val result = stepRepository.skip(request)

            // The callback is invoked on an IO thread.
            if (result is Result.Success) callback(result.data as StepResponse)
            if (result is Result.Failure) {
                val exception = result.error as ConnectException
                callback(exception.toStepResponse())
            }
        }
    }

    /**
     * Retrieves an AutoConnectToken.
     *
     * @param token Token parameter.
     * @param clientId Client ID.
     * @param clientSecret Client Secret.
     * @param targetId Target ID.
     * @param traceParentId Optional unique identifier for tracing the request.
     * @param callback Callback returning the [AutoConnectTokenResp].
     */
    override fun getAutoConnectToken(
        token: String,
        clientId: String,
        clientSecret: String,
        targetId: String,
        traceParentId: String?,
        callback: (AutoConnectTokenResp) -> Unit,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val result =
                tokenRepository.autoconnect(token, clientId, clientSecret, targetId, traceParentId)

            if (result is Result.Success) {
                callback(result.data as AutoConnectTokenResp)
            }

            if (result is Result.Failure) {
                val exception = result.error as ConnectException
                // A ServerError keeps its requestId in the response. An InternalError produces a
                // response whose requestId is left unset.
                when (exception) {
                    is ConnectException.ServerError -> callback(
                        AutoConnectTokenResp(
                            ok = exception.code,
                            message = exception.message,
                            requestId = exception.requestId,
                        ),
                    )

                    is ConnectException.InternalError -> callback(
                        AutoConnectTokenResp(
                            ok = exception.code,
                            message = exception.message,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Refreshes an expired access token.
     *
     * @param refreshToken The current refresh token.
     * @param traceParentId Optional unique identifier for tracing the request.
     * @param callback Callback returning the new [TokenResponse].
     */
    override fun refreshToken(
        refreshToken: String,
        traceParentId: String?,
        callback: (TokenResponse) -> Unit,
    ) {
        // The refreshed TokenResponse, or the error mapped to one, is delivered on an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            val result = tokenRepository.refresh(refreshToken, traceParentId)

            if (result is Result.Success) callback(result.data as TokenResponse)
            if (result is Result.Failure) {
                val exception = result.error as ConnectException
                callback(exception.toTokenResponse())
            }
        }
    }

    /**
     * Revokes an access token (Logout).
     *
     * @param token The access token to revoke.
     * @param traceParentId Optional unique identifier for tracing the request.
     * @param callback Callback returning the [RevokeTokenResp].
     */
    override fun logout(
        token: String,
        traceParentId: String?,
        callback: (RevokeTokenResp) -> Unit,
    ) {
        // Revocation failures are mapped through toRevokeTokenResponse, so the caller always
        // receives a RevokeTokenResp rather than an exception.
        CoroutineScope(Dispatchers.IO).launch {
            val result = tokenRepository.revoke(token, traceParentId)

            if (result is Result.Success) callback(result.data as RevokeTokenResp)
            if (result is Result.Failure) {
                val exception = result.error as ConnectException
                callback(exception.toRevokeTokenResponse())
            }
        }
    }

    /**
     * Launches a WebView-based authentication flow.
     *
     * @param challengeUrl The URL to redirect the user to for authentication.
     * @param callback Called when authentication is complete or fails.
     */
    fun startWebAuth(challengeUrl: String, callback: (StepResponse) -> Unit) {
        // Errors from the web flow are converted into a StepResponse, so callers handle one
        // response type. A ServerError also carries nextStep, which lets the caller continue the
        // flow.
        WebAuthProvider.start(
            context,
            challengeUrl,
            onSuccess = { callback(it) },
            onError = { error ->
                when (error) {
                    is ConnectException.ServerError -> callback(
                        StepResponse(
                            ok = error.code,
                            step = error.nextStep,
                            message = error.message,
                            requestId = error.requestId,
                        ),
                    )

                    is ConnectException.InternalError -> callback(
                        StepResponse(
                            ok = error.code,
                            message = error.message,
                        ),
                    )
                }
            },
        )
    }

    /**
     * Performs a key exchange with the platform.
     * This is used to set up encrypted session data transmission.
     *
     * @param traceParentId Optional unique identifier for tracing the request.
     * @param callback Callback returning the exchange result.
     */
    fun exchangeKeys(traceParentId: String? = null, callback: (Any) -> Unit) {
        // The result is typed as Any and is delivered on an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            // A separate InitializeRepository is created here instead of reusing the property of
            // the same name, which it shadows inside this block.
            val initializeRepository = InitializeRepository()
            initializeRepository.initialize(false, traceParentId, callback)
        }
    }
}
