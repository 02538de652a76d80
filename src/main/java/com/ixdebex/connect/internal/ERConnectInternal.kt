/*
 * Implements the ERConnect client API by passing each call to a feature repository, and registers
 * the SDK's Koin modules when an instance is built. Property initializers run in declaration
 * order, so the five repositories are created before sdkModules and before the init block loads
 * the modules. completeSession chains two repository calls, and startSession hands its call to
 * execute together with a key-agreement recovery step. startWebAuth turns AuthBrowser's callback
 * into a suspending result.
 */
package com.ixdebex.connect.internal

import android.content.Context
import com.ixdebex.connect.client.ERConnect
import com.ixdebex.connect.client.models.session.StartSessionRequest
import com.ixdebex.connect.client.models.step.StepRequest
import com.ixdebex.connect.client.models.step.StepResponse
import com.ixdebex.connect.client.models.token.TokenResponse
import com.ixdebex.connect.client.utils.ConnectConfiguration
import com.ixdebex.connect.client.utils.ConnectError
import com.ixdebex.connect.client.utils.ConnectResult
import com.ixdebex.connect.internal.di.appModule
import com.ixdebex.connect.internal.di.componentsModule
import com.ixdebex.connect.internal.di.configurationModule
import com.ixdebex.connect.internal.di.helpersModule
import com.ixdebex.connect.internal.features.initialize.InitializeRepository
import com.ixdebex.connect.internal.features.session.SessionRepository
import com.ixdebex.connect.internal.features.step.StepRepository
import com.ixdebex.connect.internal.features.token.TokenRepository
import com.ixdebex.connect.internal.features.user.UserRepository
import com.ixdebex.connect.internal.services.authorize.AuthBrowser
import com.ixdebex.connect.internal.utils.execute
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.koin.core.context.GlobalContext as globalKoin
import org.koin.core.context.loadKoinModules as loadModules
import org.koin.core.context.startKoin
import org.koin.core.context.unloadKoinModules as unloadModules

internal class ERConnectInternal(
    private val context: Context,
    private val configuration: ConnectConfiguration
) : ERConnect {

    private val sessionRepository = SessionRepository()
    private val stepRepository = StepRepository()
    private val tokenRepository = TokenRepository()
    private val userRepository = UserRepository()
    private val initializeRepository = InitializeRepository()

    /**
     * Built once per instance from the application context rather than the caller's context. The
     * same list is given to startKoin on first use and to the unload/load pair when Koin is
     * already running.
     */
    private val sdkModules = listOf(
        appModule(context.applicationContext),
        configurationModule(configuration),
        componentsModule,
        helpersModule
    )

    init {
        injectModules()
    }

    private fun injectModules() {
        // A null globalKoin.getOrNull() means startKoin is used; any other value means the modules are
        // swapped in.
        if (globalKoin.getOrNull() == null) {
            // startKoin creates the global Koin context, and Koin rejects a second start, which is
            // why the existing-context case takes the other branch.
            startKoin {
                modules(sdkModules)
            }
        } else {
            // Koin is already running: replace this SDK's modules
            unloadModules(sdkModules)
            // Unloading first means this instance's definitions, not stale ones, are what the
            // reload leaves registered.
            loadModules(sdkModules)
        }
    }

    override suspend fun autoconnect(
        token: String,
        clientSecret: String,
        targetId: String,
        traceParentId: String?
    ) =
        tokenRepository.autoConnect(token, clientSecret, targetId, traceParentId)

    /**
     * On success, the authorization code from the completed session is exchanged for tokens with
     * the same traceParentId. A failure returns the session error, rewrapped as a TokenResponse
     * failure, and the token repository is never called.
     */
    override suspend fun completeSession(sessionId: String, traceParentId: String?): ConnectResult<TokenResponse, ConnectError> =
        when (val session = sessionRepository.complete(sessionId, traceParentId)) {
            is ConnectResult.Success -> tokenRepository.get(session.data.authorizationCode, traceParentId)
            is ConnectResult.Failure -> ConnectResult.failure(session.error)
        }

    override suspend fun completeStep(request: StepRequest) =
        stepRepository.complete(request)

    /**
     * This is not an ERConnect override, so it is reachable only through this class. It runs the
     * initialize exchange with an optional trace id, defaulting to null.
     */
    suspend fun exchangeKeys(traceParentId: String? = null) = initializeRepository
        .initialize(traceParentId)

    override suspend fun logout(token: String, traceParentId: String?) =
        tokenRepository.revoke(token, traceParentId)

    override suspend fun refreshToken(refreshToken: String, traceParentId: String?) =
        tokenRepository.refresh(refreshToken, traceParentId)

    override suspend fun skipStep(request: StepRequest) =
        stepRepository.skip(request)

    /**
     * When keyAgreement runs as recovery, and whether the start call is retried, is decided inside
     * execute.
     */
    override suspend fun startSession(request: StartSessionRequest) = execute(
        call = { sessionRepository.start(request) },
        recoveryCall = { initializeRepository.keyAgreement() }
    )

    override suspend fun startStep(request: StepRequest) =
        stepRepository.start(request)

    /**
     * The coroutine stays suspended until AuthBrowser invokes the callback. The callback must fire
     * exactly once: resuming twice throws IllegalStateException, and never firing leaves the
     * caller suspended. The when rebuilds Success and Failure with the same payload so the result
     * has the declared StepResponse/ConnectError type.
     */
    override suspend fun startWebAuth(challengeUrl: String): ConnectResult<StepResponse, ConnectError> = suspendCoroutine { continuation ->
        AuthBrowser.start(
            context,
            challengeUrl
        ) { result ->
            when (result) {
                is ConnectResult.Success -> continuation.resume(
                    ConnectResult.Success(result.data)
                )

                is ConnectResult.Failure -> continuation.resume(
                    ConnectResult.Failure(result.error)
                )
            }
        }
    }

    override suspend fun userInfo(token: String) =
        userRepository.info(token)

}
