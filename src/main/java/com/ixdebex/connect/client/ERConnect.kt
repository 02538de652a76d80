/*
 * Public suspend API in which every call returns a ConnectResult holding either a typed response
 * or a ConnectError. The companion creates the implementation: initialize builds an
 * ERConnectInternal and exchanges keys, and only a Success publishes it through instance. Callers
 * are expected to use instance only after that call succeeds.
 */
package com.ixdebex.connect.client

import android.content.Context
import com.ixdebex.connect.client.models.initialize.InitializeResponse
import com.ixdebex.connect.client.models.session.StartSessionRequest
import com.ixdebex.connect.client.models.session.StartSessionResponse
import com.ixdebex.connect.client.models.step.StepRequest
import com.ixdebex.connect.client.models.step.StepResponse
import com.ixdebex.connect.client.models.token.AutoconnectTokenResponse
import com.ixdebex.connect.client.models.token.RevokeTokenResponse
import com.ixdebex.connect.client.models.token.TokenResponse
import com.ixdebex.connect.client.models.user.UserInfoResponse
import com.ixdebex.connect.client.utils.ConnectConfiguration
import com.ixdebex.connect.client.utils.ConnectError
import com.ixdebex.connect.client.utils.ConnectResult
import com.ixdebex.connect.internal.ERConnectInternal
import com.ixdebex.connect.internal.services.cache.manager.CacheManager
import com.ixdebex.connect.internal.services.logging.LoggerImpl

interface ERConnect {

    companion object {
        private val logger = LoggerImpl()
        private val tag = ERConnect::class.java.simpleName

        /**
         * This is volatile so that an instance assigned by initialize is visible to other threads.
         * It stays null until an initialize() call has succeeded.
         */
        @Volatile
        var instance: ERConnect? = null
            private set

        /**
         * Validates the configuration and, when it is new or changed, exchanges keys with the
         * server. The instance is assigned before the response is returned.
         */
        suspend fun initialize(
            context: Context,
            configuration: ConnectConfiguration,
            traceParentId: String? = null
        ): InitializeResponse {
            // The application context is passed on, so the stored instance is not tied to the
            // lifetime of the caller's own context.
            val internalInstance = ERConnectInternal(context.applicationContext, configuration)
            return when (val response = internalInstance.exchangeKeys(traceParentId)) {
                is ConnectResult.Success -> {
                    // A failed initialize leaves any earlier instance unchanged rather than
                    // clearing it.
                    instance = internalInstance
                    response.data
                }

                is ConnectResult.Failure -> {
                    // The error is logged first, and then the whole configuration at debug level
                    // through its data class toString.
                    logger.error(tag, response.error.code, response.error.message)
                    logger.debug(tag, "Configuration : $configuration")
                    // Failure is reported as an InitializeResponse with state false and the server
                    // error, not as an exception.
                    InitializeResponse(state = false, error = response.error)
                }
            }
        }

        /**
         * Clears the cache without needing an instance, so it can run before or without
         * initialize.
         */
        fun wipeData(callback: (Boolean) -> Unit) {
            callback(CacheManager().clear())
        }
    }

    /**
     * The optional traceParentId, which several calls share, defaults to null when callers omit
     * it.
     */
    suspend fun autoconnect(
        token: String,
        clientSecret: String,
        targetId: String,
        traceParentId: String? = null
    ): ConnectResult<AutoconnectTokenResponse, ConnectError>

    suspend fun completeSession(sessionId: String, traceParentId: String? = null): ConnectResult<TokenResponse, ConnectError>
    suspend fun completeStep(request: StepRequest): ConnectResult<StepResponse, ConnectError>
    suspend fun logout(token: String, traceParentId: String? = null): ConnectResult<RevokeTokenResponse, ConnectError>
    suspend fun refreshToken(refreshToken: String, traceParentId: String? = null): ConnectResult<TokenResponse, ConnectError>
    suspend fun skipStep(request: StepRequest): ConnectResult<StepResponse, ConnectError>
    suspend fun startSession(request: StartSessionRequest): ConnectResult<StartSessionResponse, ConnectError>
    suspend fun startStep(request: StepRequest): ConnectResult<StepResponse, ConnectError>
    /**
     * Takes only a challenge URL and returns the same StepResponse type as the step calls.
     */
    suspend fun startWebAuth(challengeUrl: String): ConnectResult<StepResponse, ConnectError>
    suspend fun userInfo(token: String): ConnectResult<UserInfoResponse, ConnectError>
}
