package com.ixdebex.connect.internal.features.initialize

import com.ixdebex.connect.client.models.initialize.InitializeResponse
import com.ixdebex.connect.client.utils.ConnectConfiguration
import com.ixdebex.connect.client.utils.ConnectError
import com.ixdebex.connect.client.utils.ConnectResult
import com.ixdebex.connect.internal.features.initialize.models.request.RegisterRequest
import com.ixdebex.connect.internal.features.initialize.models.response.JsonWebKeys
import com.ixdebex.connect.internal.services.cache.Cache
import com.ixdebex.connect.internal.services.logging.Logger
import com.ixdebex.connect.internal.services.network.Network
import com.ixdebex.connect.internal.services.network.models.EndPoints
import com.ixdebex.connect.internal.services.security.Security
import com.google.gson.Gson
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Runs SDK initialization: validates the configuration, then fetches the server keys and registers
 * an app instance, but only when the configuration is new or has changed since the last successful
 * registration.
 */
internal class InitializeRepository : KoinComponent {

    private val configuration by inject<ConnectConfiguration>()

    val cache by inject<Cache>()

    val network by inject<Network>()

    private val security by inject<Security>()

    val logger by inject<Logger>()

    val gson by inject<Gson>()

    private val tag = InitializeRepository::class.java.simpleName

    /**
     * Retrieves the JSON Web Key Set from the server's ".well-known" endpoint and caches it.
     *
     * This method fetches the keys using a network request and saves them to a local cache for future use.
     *
     * @return connectResult containing the result of key retrieval which could be either an Error or Success
     */
    private suspend fun getKeys(): ConnectResult<Unit, ConnectError> {
        logger.info(tag, "Initiating key retrieval from server.")

        when (val connectResult = network.get(EndPoints.GetWellKnown.endpoint)) {
            is ConnectResult.Success -> {
                val jsonWebKeys = try {
                    gson.fromJson(
                        connectResult.data.data,
                        JsonWebKeys::class.java
                    )
                } catch (e: Exception) {
                    logger.error(
                        tag,
                        ERR_PARSE_WELL_KNOWN,
                        "Failed to parse the \".well-known\" response. Please check the endpoint or the response format."
                    )
                    e.printStackTrace()
                    // A parse failure returns 3002 without writing the key cache.
                    return ConnectResult.failure(ConnectError.InternalError(ERR_PARSE_WELL_KNOWN))
                }

                // The JWKS is cached here, even if registration later fails in the same key
                // agreement.
                cache.saveJwks(jsonWebKeys)
                logger.info(tag, "Successfully retrieved keys from server.")
                return ConnectResult.success(Unit)
            }

            is ConnectResult.Failure -> {
                // The network's own error is returned to the caller, not 3002.
                logger.error(tag, ERR_PARSE_WELL_KNOWN, "Key retrieval failed from .well-known endpoint.")
                return ConnectResult.failure(connectResult.error)
            }
        }
    }

    /**
     * Checks whether the configuration has changed compared to the previously cached configuration.
     * If the cached configuration matches the current one, no re-registration is required.
     *
     */
    private val isConfigChanged: Boolean
        get() {
            // A null cached configuration means no registration has succeeded yet, so it counts as
            // changed.
            val configuration = cache.configuration
            return if (configuration != null) {
                // Only these four fields decide re-registration. A change in isDebuggable alone
                // never triggers a new key agreement.
                if (
                    configuration.baseUrl != this.configuration.baseUrl ||
                    configuration.tenant != this.configuration.tenant ||
                    configuration.clientId != this.configuration.clientId ||
                    configuration.redirectUri != this.configuration.redirectUri
                ) {
                    logger.info(
                        tag,
                        "Configuration has been updated. Critical changes detected; reinitialization required."
                    )

                    logger.debug(tag, "Initializing with a new configuration : ${this.configuration}")
                    true
                } else {
                    logger.info(tag, "Proceeding with the existing configuration.")
                    logger.debug(tag, "Existing configuration : $configuration")
                    false
                }
            } else {
                logger.info(tag, "Initializing with a new configuration.")

                logger.debug(tag, "Client configuration : ${this.configuration}")
                true
            }
        }

    private val isConfigValid: Boolean
        get() = configuration.clientId.isNotEmpty() &&
            configuration.tenant.isNotEmpty() &&
            configuration.baseUrl.isNotEmpty() &&
            configuration.redirectUri.isNotEmpty()

    /**
     * Registers the application instance with the client ID and the public key.
     *
     * This method builds the public key as a JSON Web Key, then initiates a network request
     * to register the application instance.
     *
     * @param traceParentId: Optional trace parent identifier used for request tracking.
     * @return connectResult: containing the result of instance registration includes error or success
     */
    private suspend fun registerInstance(traceParentId: String? = null): ConnectResult<InitializeResponse, ConnectError> {
        logger.info(tag, "Initiating registration for new application instance.")

        // A null key returns 3003 before the registration request is sent.
        val jwk = security.keyToJwk()
        if (jwk == null) {
            logger.error(tag, ERR_PUBLIC_KEY_GEN, "Failed to generate the public key.")
            return ConnectResult.failure(ConnectError.InternalError(ERR_PUBLIC_KEY_GEN))
        }

        // If encoding fails, 3004 is returned and the request is not sent.
        val bodyPayload = try {
            gson.toJsonTree(RegisterRequest(configuration.clientId, jwk)).asJsonObject
        } catch (e: Exception) {
            logger.error(tag, ERR_REGISTER_ENCODING, "Error encoding register app-instance request: ${e.localizedMessage}")
            return ConnectResult.failure(ConnectError.InternalError(ERR_REGISTER_ENCODING))
        }

        // traceParentId is passed through unchanged and may be null.
        when (val connectResult = network.post(EndPoints.RegisterAppInstance.endpoint, bodyPayload.toString(), traceParentId)) {
            is ConnectResult.Success -> {
                // The configuration is cached only after registration succeeds. If registration
                // fails, the next initialize still sees a missing or different configuration and
                // retries the whole key agreement.
                cache.saveConfiguration(configuration)
                logger.info(tag, "An application instance has been successfully created.")
                // The response carries the registration request's xRequestId.
                return ConnectResult.success(InitializeResponse(state = true, connectResult.data.xRequestId))
            }

            is ConnectResult.Failure -> {
                return ConnectResult.failure(connectResult.error)
            }
        }
    }

    /**
     * Initializes the SDK: validates the configuration and runs the key agreement
     * when the configuration is new or has changed.
     *
     * @param traceParentId: Optional trace parent identifier used for request tracking.
     * @return connectResult: that contains an result which could be either an Error or Success
     * */
    suspend fun initialize(traceParentId: String? = null): ConnectResult<InitializeResponse, ConnectError> {
        // Set before validation, so debug mode takes effect even when initialization fails on an
        // invalid configuration.
        cache.setIsDebugModeEnabled(configuration.isDebuggable)

        // Rejects any empty field with 3001 before anything is read from or written to the cache.
        if (!isConfigValid) {
            logger.error(
                tag,
                ERR_INVALID_CONFIG,
                "Invalid configuration: clientId/tenant/baseUrl/redirectUri must be non-empty."
            )
            return ConnectResult.failure(ConnectError.InternalError(ERR_INVALID_CONFIG))
        }

        // An unchanged configuration skips all network calls, so this response carries no request
        // id.
        if (isConfigChanged.not()) {
            logger.info(tag, "Connect SDK initialized with the existing configuration.")
            return ConnectResult.success(InitializeResponse(state = true))
        }

        // The key agreement's response, including its request id, is returned unchanged.
        return when (val result = keyAgreement(traceParentId)) {
            is ConnectResult.Success -> {
                logger.info(tag, "Connect SDK initialized with updated configuration.")
                ConnectResult.success(result.data)
            }

            is ConnectResult.Failure -> ConnectResult.failure(result.error)
        }
    }

    companion object {
        // 3xxx codes for internal initialization errors
        private const val ERR_INVALID_CONFIG = 3001
        private const val ERR_PARSE_WELL_KNOWN = 3002
        private const val ERR_PUBLIC_KEY_GEN = 3003
        private const val ERR_REGISTER_ENCODING = 3004
    }

    /**
     * Establishes a key agreement, which first retrieves the server keys then registers an app instance.
     *
     * This function:
     * 1. Retrieves cryptographic keys from the server via `getKeys`.
     * 2. Registers the app instance via `registerInstance`.
     *
     * @param traceParentId: Optional trace parent identifier used for request tracking.
     * */
    suspend fun keyAgreement(traceParentId: String? = null): ConnectResult<InitializeResponse, ConnectError> {
        // Keys are fetched first. A failure here returns before registration, so no registration
        // is attempted.
        when (val result = getKeys()) {
            is ConnectResult.Success -> {}
            is ConnectResult.Failure -> return ConnectResult.failure(result.error)
        }

        when (val result = registerInstance(traceParentId)) {
            is ConnectResult.Success -> {
                logger.info(tag, "Key agreement completed successfully.")
                return ConnectResult.success(result.data)
            }

            is ConnectResult.Failure -> return ConnectResult.failure(result.error)
        }
    }
}
