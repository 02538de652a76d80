package com.ixdebex.connect.client

import android.content.Context
import com.ixdebex.connect.client.models.initialize.InitializeResponse
import com.ixdebex.connect.client.models.session.StartSessionRequest
import com.ixdebex.connect.client.models.step.StepRequest
import com.ixdebex.connect.internal.ERConnectInternal
import com.ixdebex.connect.internal.services.cache.manager.CacheManager
import com.ixdebex.connect.internal.services.logging.LoggerImpl

interface ERConnect {

    companion object {
        private val logger = LoggerImpl()
        private val tag = ERConnect::class.java.simpleName

        /**
         * This is volatile so that an instance assigned inside the exchange callback is visible to
         * other threads.
         */
        @Volatile
        private var instance: ERConnect? = null

        fun initialize(
            context: Context,
            configuration: ClientConfig,
            onInitialized: (InitializeResponse) -> Unit
        ) {
            // The lock only covers creating the instance and starting the exchange, not the
            // callback.
            synchronized(this) {
                // applicationContext keeps the SDK from holding on to an Activity.
                val internalInstance = ERConnectInternal(context.applicationContext, configuration)
                // onInitialized runs before instance is assigned, so getInstance() called inside
                // the callback returns null even on success.
                internalInstance.exchangeKeys { response: InitializeResponse ->
                    onInitialized(response)
                    if (response.isSuccess()) {
                        instance = internalInstance
                    } else {
                        logger.error(tag, response.status, response.error)
                        logger.debug(tag, "Configuration : $configuration")
                    }
                }
            }
        }

        /**
         * Returns null and logs an error until an initialize() call has succeeded.
         */
        fun getInstance(): ERConnect? {
            if (instance != null) {
                return instance
            }
            logger.error(tag, 0, "ERConnect SDK is not initialize !")
            return null
        }

        /**
         * This does not need initialize(), and the callback gets clear()'s result.
         */
        fun wipeData(callback: (Boolean) -> Unit) {
            callback(CacheManager().clear())
        }
    }

    fun startSession(startSessionRequest: StartSessionRequest, onStarted: (StartSessionResponse) -> Unit)
    fun completeSession(
        receiptId: String,
        idToken: String? = null,
        onCompleted: (CompleteSessionResponse) -> Unit
    )

    fun startWebAuth(language: String?, onStarted: (WebAuthResponse) -> Unit)
    fun refreshToken(
        refreshToken: String,
        idToken: String? = null,
        onRefreshToken: (RefreshTokenResponse) -> Unit
    )

    fun logout(refreshToken: String, idToken: String, language: String? = null, onLogout: (String?) -> Unit)
    fun startStep(startStepRequest: StepRequest, onStepReady: (StepResponse) -> Unit)
    fun completeStep(stepRequest: StepRequest, onCompleted: (CompleteSessionResponse) -> Unit)
    fun skipStep(skipRequest: StepRequest, onSkipped: (CompleteSessionResponse) -> Unit)
    fun autoconnect(
        username: String,
        password: String,
        pub: String,
        msi: String,
        cms: String? = null,
        onLogin: (AutoConnectResponse) -> Unit
    )
}
