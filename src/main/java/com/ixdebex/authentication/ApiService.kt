/*
 * Drives an authentication flow against a server by posting request objects through NetworkService
 * and delivering every result through a callback rather than a return value. A server EC key is
 * fetched once and cached in SafeStore by getServerParams, and encryptField and decryptField
 * derive a symmetric key from its coordinates to protect step data. The step methods all take a
 * session id, so startAuthenticationSession comes before the start and complete step calls, and
 * completeAuthenticationSession finally exchanges the resulting authorization code for a token.
 * SafeStore is the shared state: registered tenant and client id, server key, external providers
 * and device token. Most methods turn a failed reply into a response object carrying status and
 * error instead of throwing.
 */
package com.ixdebex.authentication

import com.ixdebex.connect.client.ClientConfig
import com.ixdebex.connect.client.IAuthenticationService
import com.ixdebex.connect.core.manager.AuthenticationSessionManager
import com.ixdebex.connect.core.network.ContentType
import com.ixdebex.connect.core.network.NetworkService
import com.ixdebex.connect.core.network.models.AutoConnectTokenRequest
import com.ixdebex.connect.core.network.models.AutoConnectTokenResp
import com.ixdebex.connect.core.network.models.CreateSessionRequest
import com.ixdebex.connect.core.network.models.CreateSessionResponse
import com.ixdebex.connect.core.network.models.EndPoints
import com.ixdebex.connect.core.network.models.InitializeResponse
import com.ixdebex.connect.core.network.models.PipelineResponse
import com.ixdebex.connect.core.network.models.RegisterRequest
import com.ixdebex.connect.core.network.models.RegisterResponse
import com.ixdebex.connect.core.network.models.RevokeTokenRequest
import com.ixdebex.connect.core.network.models.RevokeTokenResp
import com.ixdebex.connect.core.network.models.ServerKeyResponse
import com.ixdebex.connect.core.network.models.SessionCompleteReq
import com.ixdebex.connect.core.network.models.SessionCompleteResp
import com.ixdebex.connect.core.network.models.SessionStepCompleteReq
import com.ixdebex.connect.core.network.models.SessionStepStartReq
import com.ixdebex.connect.core.network.models.StepType
import com.ixdebex.connect.core.network.models.TokenRequest
import com.ixdebex.connect.core.network.models.TokenResp
import com.ixdebex.connect.core.security.AesGcmCustomCrypto
import com.ixdebex.connect.core.security.SafeStore
import com.ixdebex.connect.core.security.bytesFromSdkBase64
import com.ixdebex.connect.core.security.toSdkBase64
import com.ixdebex.connect.core.security.urlSafeBase64toStandardBase64
import com.ixdebex.utils.lastDigits

import java.util.Collections
import java.util.UUID

import util.rb.d

/**
 * Each instance owns its own SafeStore, NetworkService and crypto helper; callbacks run inside
 * NetworkService reply handlers or, when the server key is already cached, synchronously on the
 * calling thread.
 */
internal class ApiService(
    internal val clientConfig: ClientConfig
) : IAuthenticationService {

    /**
     * Shared by every flow here: registration identity, cached server key, external providers and
     * device token are read and written through it.
     */
    internal val safeStore = SafeStore()
    private val networkService = NetworkService(clientConfig)
    internal val gson = d()
    private val aesGcmCustomCrypto = AesGcmCustomCrypto()

    /**
     * Sends the session id together with the configured redirect URI; on success the object gson.i
     * builds from response.data is returned, and on failure a response is built from status and
     * error alone.
     */
    private fun completeSession(sessionId: String, callback: (SessionCompleteResp) -> Unit) {
        val sessionCompleteReq = SessionCompleteReq(sessionId, clientConfig.redirectUri)
        val sessionCompleteJson = gson.y(sessionCompleteReq).c()

        networkService.post(
            path = EndPoints.DoSessionComplete.endpoint,
            jsonPayload = sessionCompleteJson.toString()
        ) { response ->

            if (response.isSuccessful) {
                val sessionCompleteResponse =
                    gson.i(response.data, SessionCompleteResp::class.java)
                        .apply {
                            // The status is overwritten with the HTTP status of this reply, so
                            // callers see the transport result rather than any value in the body.
                            this.status = response.status
                        }


                callback(sessionCompleteResponse)
            } else {
                callback(
                    SessionCompleteResp(
                        status = response.status,
                        error = response.error
                    )
                )
            }
        }
    }

    /**
     * The input is decoded from SDK Base64 before the key is fetched; the server key coordinates
     * come from the cache or a network fetch, are converted from URL-safe to standard Base64, and
     * the decrypted bytes are returned as a UTF-8 string.
     */
    internal fun decryptField(encrypted: String, callback: (String?) -> Unit) {
        val encryptedBytes = encrypted.bytesFromSdkBase64()
        return getServerParams { param ->
            val (serverX, serverY) = arrayOf(
                param.key?.x?.urlSafeBase64toStandardBase64(),
                param.key?.y?.urlSafeBase64toStandardBase64(),

                ).toList().run { if (any { it == null }) {
                // A key lacking x or y ends here with null instead of an exception, and nothing is
                // decrypted.
                callback(null)
                return@getServerParams
            }
                // Reaching this line means both entries were non-null, so the destructuring above
                // receives two Strings.
                filterNotNull().toTypedArray()
            }
            // The key depends only on the server coordinates, so encryptField and decryptField
            // derive the same key while the same server key is cached.
            val symmetricKey = aesGcmCustomCrypto.computeSymmetricKeyFromServerCoordinate(
                serverX = serverX,
                serverY = serverY
            )
            return@getServerParams callback(
                String(
                    aesGcmCustomCrypto.decrypt(encryptedBytes, symmetricKey),
                    Charsets.UTF_8
                )

            )
        }
    }

    /**
     * Mirrors decryptField: encrypts the plain text with the key derived from the server
     * coordinates and returns the ciphertext as SDK Base64, or null if either coordinate is
     * missing.
     */
    private fun encryptField(field: String, callback: (String?) -> Unit) {
        return getServerParams { param ->

            val parts = arrayOf(
                param.key?.x?.urlSafeBase64toStandardBase64(),
                param.key?.y?.urlSafeBase64toStandardBase64(),
            ).toList()
            .run { if (any { it == null }) {
                return@getServerParams callback(null)
            }
                filterNotNull().toTypedArray()
            }
            val (serverX, serverY) = parts

            val symmetricKey = aesGcmCustomCrypto.computeSymmetricKeyFromServerCoordinate(
                serverX = serverX,
                serverY = serverY
            )
            val encrypted = aesGcmCustomCrypto.encrypt(field, symmetricKey)
            return@getServerParams callback(encrypted.toSdkBase64())
        }
    }

    /**
     * Chains two requests: the token request is made only when session completion succeeds, using
     * the authorization code from that reply; otherwise the completion status and error are passed
     * on as a TokenResp.
     */
    override fun completeAuthenticationSession(
        sessionId: String,
        callback: (TokenResp) -> Unit
    ) {
        completeSession(sessionId) { r ->
            if (r.isSuccess) {

                getToken(r.authorizationCode.toString()) { t ->
                    callback(t)
                }
            } else {
                callback(
                    TokenResp(
                        r.status,
                        r.error
                    )
                )
            }
        }
    }

    /**
     * Example: with b true, a trusted-device step and list ["a"], the list becomes ["a", id], so
     * completeStepDataRequest sends "a" as append and the encrypted id as data.
     */
    override fun completeAuthenticationSessionStep(
        sessionId: String,
        stepType: String,
        list: ArrayList<String>?,
        b: Boolean?,
        callback: (PipelineResponse) -> Unit
    ) {
        // Trusted device/browser steps get a freshly generated identifier appended
        if (b == true && (stepType == StepType.TRUSTED_DEVICE.type || stepType == StepType.TRUSTED_BROWSER.type)) {
            // A null list stays null, so no identifier is added and the request carries only
            // session and step.
            list?.run {
                Collections.addAll(this, UUID.randomUUID().toString())
            }
        }

        // The request is built in a callback because encrypting the data may first require
        // fetching the server key.
        completeStepDataRequest(sessionId, stepType, list) { r ->

            val sessionStepCompleteJson = gson.y(r).c()

            networkService.post(
                EndPoints.DoSessionStepComplete.endpoint,
                sessionStepCompleteJson.toString(),
            ) { response ->
                try {
                    // There is no isSuccessful check here; a failed reply is handled as well, and
                    // if handling throws, the catch block builds the error response.
                    val pipelineResponse =
                        gson.i(response.data, PipelineResponse::class.java)
                            .apply {
                                this.status = response.status
                            }

                    // The decrypted value is stored as the device token that skipOtpStep later
                    // reads, and it also replaces the encrypted data in the response.
                    pipelineResponse.data?.let { data ->
                        decryptField(data) {
                            safeStore.saveDeviceToken(it)
                            pipelineResponse.data = it
                        }
                    }

                    callback(pipelineResponse)
                } catch (ex: Exception) {
                    // Status 0 marks a reply that succeeded over HTTP but failed during handling;
                    // the error prefers the server's message and falls back to the exception's.
                    callback(
                        PipelineResponse(
                            status = if (response.isSuccessful()) 0 else response.status,
                            error = response.error ?: ex.localizedMessage
                        )
                    )
                }
            }
        }
    }

    /**
     * Chooses the request shape from the list: null or empty sends only session and step, one
     * element is encrypted into data, and with two or more, list[1] is encrypted into data while
     * list[0] goes unencrypted into append, e.g. ["a", "b"] gives append "a" and data encrypted
     * "b".
     */
    @Suppress("SenselessComparison")
    fun completeStepDataRequest(
        sessionId: String,
        stepType: String,
        list: List<String>?,
        callback: (SessionStepCompleteReq) -> Unit,
    ) {
        if (list != null) {
            when {
                list.isEmpty() -> {
                    callback(
                        SessionStepCompleteReq(
                            sessionId,
                            step = stepType
                        )
                    )
                }
                list.size == 1 -> {
                    // If encryption yields null because the key has no coordinates, the request is
                    // still sent with null data.
                    encryptField(list[0]) { d1 ->
                        callback(
                            SessionStepCompleteReq(
                                sessionId,
                                step = stepType,
                                data = d1
                            )
                        )
                    }
                }
                else -> {
                    // Only the second element is encrypted; the first is sent as is
                    encryptField(list[1]) { d1 ->
                        callback(
                            SessionStepCompleteReq(
                                sessionId,
                                step = stepType,
                                data = d1,
                                append = list[0]
                            )
                        )
                    }

                }
            }
        } else {
            callback(
                SessionStepCompleteReq(
                    sessionId,
                    step = stepType
                )
            )
        }
    }

    /**
     * Registers this app instance for the configured client id; only on success are tenant and
     * client id stored, and needToExchangeKeys later compares those values with the configuration.
     */
    fun doAppInstanceRegister(callback: (RegisterResponse) -> Unit) {
        val request = RegisterRequest.init(clientConfig.clientId)
        val json = gson.y(request).c()

        networkService.post(EndPoints.DoAppInstanceRegister.endpoint, json.toString()) { r ->

            if (r.isSuccessful) {
                safeStore.apply {
                    saveTenant(clientConfig.tenant)
                    saveClientId(clientConfig.clientId)
                }
                callback(RegisterResponse(r.status))
            } else
                callback(RegisterResponse(r.status, r.error))
        }
    }

    /**
     * Registration must succeed before the server key is requested; the result reports either the
     * key step's outcome or the registration failure.
     */
    fun doExchangeKeys(callback: (InitializeResponse) -> Unit) {

        doAppInstanceRegister { rr ->
            if (rr.isSuccess) {
                getServerParams { r ->
                    callback(
                        InitializeResponse(
                            r.isSuccess,
                            r.error
                        )
                    )
                }
            } else {
                callback(
                    InitializeResponse(
                        rr.isSuccess,
                        rr.error
                    )
                )
            }
        }
    }

    /**
     * Returns success immediately, with no network call, when the stored identity matches the
     * configuration and a server key is cached; otherwise it re-registers and fetches the key
     * again.
     */
    override fun exchangeKeys(callback: (InitializeResponse) -> Unit) {

        if (!needToExchangeKeys() && safeStore.getServerKey() != null)
            return callback(InitializeResponse(true))
        else {
            // Clearing forces getServerParams to fetch a fresh key instead of reusing one stored
            // under a different client or tenant.
            safeStore.clearServerKey()
            return doExchangeKeys(callback)
        }
    }

    override fun externalProviders(): List<String>? {
        return safeStore.getExternalProviders()
    }

    /**
     * Sends the four values in one request; on success the status of the HTTP reply is copied into
     * the object gson.i builds, and on failure status and error are returned.
     */
    override fun getAutoConnectToken(
        token: String,
        clientId: String,
        clientSecret: String,
        targetId: String,
        callback: (AutoConnectTokenResp) -> Unit
    ) {
        val request = AutoConnectTokenRequest(
            token,
            clientId,
            clientSecret,
            targetId
        )
        val json = gson.y(request).c()

        networkService.post(EndPoints.GetAutoConnectToken.endpoint, json.toString()) { r ->

            if (r.isSuccessful)
                callback(
                    gson.i(r.data, AutoConnectTokenResp::class.java)
                        .apply {
                            status = r.status
                        })
            else
                callback(
                    AutoConnectTokenResp(
                        statusCode = r.status,
                        error = r.error
                    )
                )
        }
    }

    /**
     * Serves the cached key when present; otherwise the first key with keyType "EC" in the
     * server's list is cached and returned, e.g. keys [RSA, EC] caches and returns the EC entry.
     */
    fun getServerParams(callback: (ServerKeyResponse) -> Unit) {
        val key = safeStore.getServerKey()
        if (key != null) {
            // A cache hit reports status 200 even though no request was made.
            callback(ServerKeyResponse(200, key))
            return
        }

        networkService.get(EndPoints.ServerParameters.endpoint) { r ->

            if (r.isSuccessful) {
                gson.i(r.data, ServerKeyResponse::class.java).also { it1 ->
                    val key = it1.keys?.let { list ->
                        list.firstOrNull {
                            it.keyType == "EC"
                        }?.also {
                            safeStore.saveServerKey(it)
                        }
                    }

                    // A null key list or one with no EC entry ends with status 0 and a message,
                    // and nothing is cached.
                    if (key != null)
                        return@also callback(ServerKeyResponse(r.status, key))
                    else return@also callback(
                        ServerKeyResponse(
                            0, "Could not retrieve server key !"
                        )
                    )

                }
                // The callback was already invoked inside also; returning here keeps the failure
                // callback below from running a second time.
                return@get
            }
            return@get callback(
                ServerKeyResponse(
                    r.status,
                    r.error
                )
            )
        }
    }

    /**
     * The request is sent form-URL-encoded and carries the code verifier read from safeStore along
     * with the configured redirect URI and client id.
     */
    fun getToken(authorizationCode: String, callback: (TokenResp) -> Unit) {

        val requestJson = gson.y(
            TokenRequest(
                redirectUri = clientConfig.redirectUri,
                authorizationCode = authorizationCode,
                clientId = clientConfig.clientId,
                codeVerifier = safeStore.getCodeVerifier().toString()
            )
        ).c()
        networkService.post(
            path = EndPoints.GetToken.endpoint,
            jsonPayload = requestJson.toString(),
            contentType = ContentType.FORM_URL_ENCODED
        ) { r ->

            if (r.isSuccessful) {
                val response = gson.i(r.data, TokenResp::class.java)
                    .apply {
                        this.status = r.status
                    }

                return@post callback(response)
            }
            return@post callback(
                TokenResp(
                    r.status,
                    r.error
                )
            )
        }
    }

    /**
     * Revokes the given token for the client id using a form-URL-encoded request; success returns
     * only the status code.
     */
    override fun logout(
        token: String,
        clientId: String,
        callback: (RevokeTokenResp) -> Unit
    ) {
        val request = RevokeTokenRequest(
            token,
            clientId
        )
        val json = gson.y(request).c()

        networkService.post(EndPoints.RevokeToken.endpoint, json.toString(), ContentType.FORM_URL_ENCODED) { r ->

            if (r.isSuccessful)
                callback(
                    RevokeTokenResp(
                        statusCode = r.status
                    )
                )
            else
                callback(
                    RevokeTokenResp(
                        statusCode = r.status,
                        error = r.error
                    )
                )
        }
    }

    /**
     * True when either stored value is missing or differs from the configuration, e.g. stored
     * tenant "a" with configured tenant "b" returns true.
     */
    fun needToExchangeKeys(): Boolean {
        val clientId = safeStore.getClientId()
        val tenant = safeStore.getTenant()
        return clientId == null || tenant == null || clientId != clientConfig.clientId || tenant != clientConfig.tenant
    }

    /**
     * Only an "otp" step, matched ignoring case, can be skipped, and only when a device token from
     * an earlier trusted step is stored.
     */
    override fun skipOtpStep(sessionId: String, stepType: String, callback: (PipelineResponse) -> Unit) {
        val deviceToken = safeStore.getDeviceToken()

        if (stepType.equals("otp", ignoreCase = true)) {
            if (deviceToken.isNullOrEmpty()) {
                // Status 0 with an empty error signals that the step cannot be skipped; the
                // non-otp branch below returns the same.
                callback.invoke(PipelineResponse(status = 0, error = ""))
                return
            }
            // b is false, so no identifier is appended; the single-element list makes the stored
            // token the encrypted data of the request.
            completeAuthenticationSessionStep(sessionId, stepType, arrayListOf(deviceToken), false, callback)
        } else callback.invoke(PipelineResponse(status = 0, error = ""))
    }

    /**
     * On success the external providers from the reply are stored before the status is copied into
     * the response.
     */
    override fun startAuthenticationSession(
        request: CreateSessionRequest,
        callback: (CreateSessionResponse) -> Unit
    ) {
        val startSessionJson = gson.y(request).c()

        networkService.post(
            path = EndPoints.DoSessionStart.endpoint,
            jsonPayload = startSessionJson.toString()
        ) { r ->

            val sessionResponse =
                if (r.isSuccessful)
                    gson.i(r.data, CreateSessionResponse::class.java)
                        .also {
                            // Saved here so that externalProviders() can return them later without
                            // a request.
                            safeStore.saveExternalProviders(it.externalProviders)
                        }
                        .copy(statusCode = r.status)
                else
                    CreateSessionResponse(
                        status = r.status,
                        error = r.error
                    )

            callback(
                sessionResponse
            )
        }
    }

    /**
     * Starts the step and decrypts any data in the reply before returning it; handling errors are
     * reported the same way as in completeAuthenticationSessionStep.
     */
    override fun startAuthenticationSessionStep(sessionId: String, stepType: String, callback: (PipelineResponse) -> Unit) {
        val ssReq = SessionStepStartReq(sessionId, stepType)
        val sessionStepStartJson = gson.y(ssReq).c()

        networkService.post(EndPoints.DoSessionStepStart.endpoint, sessionStepStartJson.toString()) { r ->

            try {

                val pipelineResponse =
                    gson.i(r.data, PipelineResponse::class.java)
                        .apply {
                            this.status = r.status
                        }

                pipelineResponse.data?.let { data ->
                    decryptField(data) {
                        // For a phone-number OTP next step, the decrypted value is passed through
                        // lastDigits with the configured count instead of being returned whole.
                        if (pipelineResponse.nextStep?.type == StepType.PHONE_NUMBER_OTP.type)
                            pipelineResponse.data = it.lastDigits(clientConfig.lastDigits)
                        else
                            pipelineResponse.data = it
                    }

                }

                callback(pipelineResponse)
            } catch (ex: Exception) {
                callback(
                    PipelineResponse(
                        status = if (r.isSuccessful()) 0 else r.status,
                        error = r.error ?: ex.localizedMessage
                    )
                )
            }
        }
    }

    /**
     * A new AuthenticationSessionManager is created for each call, and its result is forwarded
     * unchanged.
     */
    override fun webViewAuthorization(url: String, callback: (PipelineResponse) -> Unit) {
        AuthenticationSessionManager(url).start { pipelineResponse -> callback(pipelineResponse) }
    }
}
