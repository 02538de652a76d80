/*
 * Runs a server-driven authentication pipeline on a process-wide singleton. It starts a session,
 * starts and completes each step, completes the session, and trades the returned authorization
 * code for tokens. It also fetches connect tokens and revokes tokens. Most entry points go through
 * `run`, which first registers the app instance when CoreProvider says it is not registered. Step
 * values are encrypted, and step challenges decrypted, with a symmetric key derived from the
 * server key that the last session's signature keyId selects. That key set is fetched from the
 * well-known endpoint and cached under "SrvConfig". Shared mutable state is `serverSignature` and
 * three retry counters. A 401 or 403 triggers one regenerate-and-retry per counter, and error
 * statuses checked through `validateResponse` clear the registered flag.
 */
package com.ixdebex.authentication

import com.android.volley.VolleyError
import com.ixdebex.authentication.models.AuthenticationPipelineStepInfo
import com.ixdebex.authentication.models.AutoConnectTokenResp
import com.ixdebex.authentication.models.AutoLoginSessionStepCompleteReq
import com.ixdebex.authentication.models.CreateSessionRequest
import com.ixdebex.authentication.models.CreateSessionResponse
import com.ixdebex.authentication.models.DecryptedResult
import com.ixdebex.authentication.models.DeviceSessionStepCompleteReq
import com.ixdebex.authentication.models.EmailOTPSessionStepCompleteReq
import com.ixdebex.authentication.models.EncryptedResult
import com.ixdebex.authentication.models.InstanceRegisterRequest
import com.ixdebex.authentication.models.PhoneOTPSessionStepCompleteReq
import com.ixdebex.authentication.models.PipelineResponse
import com.ixdebex.authentication.models.RevokeTokenResp
import com.ixdebex.authentication.models.ServerKey
import com.ixdebex.authentication.models.ServerSignature
import com.ixdebex.authentication.models.SessionCompleteReq
import com.ixdebex.authentication.models.SessionCompleteResp
import com.ixdebex.authentication.models.SessionStepCompleteReq
import com.ixdebex.authentication.models.SessionStepCompleteResp
import com.ixdebex.authentication.models.SessionStepStartReq
import com.ixdebex.authentication.models.StepType
import com.ixdebex.authentication.models.Tokens
import com.ixdebex.authentication.models.UserCompleteStep
import com.ixdebex.core.bytesFromSdkBase64
import com.ixdebex.core.crypto.models.ClientConfig
import com.ixdebex.core.toSdkBase64
import com.ixdebex.core.toSdkBigInteger
import com.ixdebex.core.urlSafeBase64toStandardBase64
import com.ixdebex.provider.AuthProvider
import com.ixdebex.provider.CoreProvider
import com.google.gson.JsonSyntaxException
import com.google.gson.JsonParseException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import com.android.volley.NetworkResponse
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.gson.Gson

class AuthServiceExt : IAuthenticationService {
    /**
     * Counts failed startSession calls since its last success. A retry happens only when this
     * reaches exactly 1, and only a success response resets it to 0.
     */
    private var retryStartSession = 0
    /**
     * Same retry rule as retryStartSession, applied to startSessionStep.
     */
    private var retryStartStepSession = 0
    /**
     * Shared by every step-completion path that retries through retryCompleteStepSession.
     * completeAuthenticationAutoLogin neither resets nor increments it.
     */
    internal var retryCompleteStepSession = 0

    /**
     * Replaced on each successful startSession response, possibly with null. Its keyId picks the
     * server key in checkSignature, encryptField and decryptField. Until a session has started,
     * those lookups receive a null keyId.
     */
    private var serverSignature: ServerSignature? = null
    /**
     * Read once, when the singleton is built. It is null if AuthProvider has no instance at that
     * moment. Its redirect_uri goes into completeSession.
     */
    private var clientConfig: ClientConfig? = AuthProvider.getInstance()?.clientConfig

    companion object {
        @Volatile
        private var INSTANCE: AuthServiceExt? = null

        fun getInstance(): AuthServiceExt {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AuthServiceExt().also { INSTANCE = it }
            }
        }
    }

    // Registers the app instance first when needed, then runs the call or reports the failing status.
    private inline fun <R> run(crossinline call: () -> R, crossinline error: (Int) -> Unit) {
        if (shouldRegister()) {
            registerAppInstance {
                // On the registration path the call runs later, inside the registration callback.
                // Callers therefore must not assume the call has happened when run returns.
                if (isSuccess(it)) call() else error(it)
            }
        } else {
            call()
        }
    }

    /**
     * Built on first use, which is the first uncached key fetch, from the AuthProvider app
     * context. Only getWellKnownJsonKeys uses this queue, while the other requests go through
     * submitRequest.
     */
    private val requestQueue: RequestQueue by lazy {
        Volley.newRequestQueue(AuthProvider.getInstance()?.appContext)
    }

    /**
     * If registration fails, the callback receives Tokens with every field null, and the
     * registration status is dropped.
     */
    override fun completeAuthenticationSession(session_id: String, callback: (Tokens) -> Unit) {
        run({ completeSession(session_id, callback) }) {
            callback(Tokens(null, null, null))
        }
    }

    /**
     * If registration fails, the callback receives no step info and the registration status, for
     * example 500.
     */
    override fun completeAuthenticationSessionStep(
        session_id: String?,
        stepType: String,
        stepArguments: Array<String>?,
        callback: (PipelineResponse) -> Unit,
    ) {
        run({ completeSessionStep(session_id, stepType, stepArguments, callback) }) {
            callback(PipelineResponse(null, it))
        }
    }

    /**
     * Does not go through run, so it never triggers registration. A null code is sent as an empty
     * string.
     */
    override fun getAutoConnectToken(
        clientId: String?,
        clientSecret: String?,
        code: String?,
        scope: String?,
        callback: (AutoConnectTokenResp) -> Unit,
    ) {
        val request = AutoConnectTokenRequest(
            1,
            EndPoints.getPath(EndPointType.GetConnectToken),
            code ?: "",
            clientId,
            clientSecret,
            scope
        )
        request.submitRequest(
            "getAutoConnectToken",
            { resp ->
                callback(resp)
            },
            {
                // When the error carries no network response (no connection or a timeout), 408 is
                // reported as the status.
                callback(AutoConnectTokenResp(0, null, null, it.networkResponse?.statusCode ?: 408))
            }
        )
    }

    /**
     * Like getAutoConnectToken, this skips registration. A null token or hint is sent as an empty
     * string.
     */
    override fun revokeToken(token: String?, tokenTypeHint: String?, callback: (RevokeTokenResp) -> Unit) {
        val authRequest = RevokeTokenRequest(
            1,
            EndPoints.getPath(EndPointType.RevokeToken),
            token ?: "",
            tokenTypeHint ?: ""
        )
        authRequest.submitRequest(
            "revokeToken",
            { status ->
                callback(RevokeTokenResp(status))
            },
            {
                callback(RevokeTokenResp(it.networkResponse?.statusCode ?: 408))
            }
        )
    }

    override fun startAuthenticationSession(request: CreateSessionRequest, callback: (CreateSessionResponse) -> Unit) {
        // Clears the cached server key set, so the key used for this session is fetched again. The
        // retry path re-enters here and clears it once more.
        CoreProvider.getInstance()?.safeStore?.resetJsonObject("SrvConfig")
        run({ startSession(request, callback) }) {
            callback(CreateSessionResponse(null, null, it, null))
        }
    }

    override fun startAuthenticationSessionStep(
        session_id: String,
        stepType: String,
        callback: (PipelineResponse) -> Unit,
    ) {
        run({ startSessionStep(session_id, stepType, callback) }) {
            callback(PipelineResponse(null, it))
        }
    }

    /**
     * Posts the redirect_uri and session id. The success body's data bytes are decoded as UTF-8
     * JSON into SessionCompleteResp, and an authorization code there chains into getToken. The
     * callback therefore fires once, from whichever of those two requests ends the chain.
     */
    internal fun completeSession(
        sessionId: String?,
        callback: (tokens: Tokens) -> Unit,
    ) {
        val aruguments = SessionCompleteReq(clientConfig?.redirect_uri, sessionId)
        // AuthRequest receives the request JSON body, and method 1 is used for every AuthRequest
        // in this class.
        val authRequest = AuthRequest(1, EndPoints.getPath(EndPointType.SessionComplete), aruguments.toJson())

        authRequest.submitRequest(
            "doSessionComplete",
            { vJsonObject ->
                var varSessionCompleteResp: SessionCompleteResp? = null
                // The parse has two stages. The outer JSON is an AuthResult whose `data` is a byte
                // array, and those bytes are themselves JSON for the response type. A failure in
                // either stage leaves the result null instead of throwing.
                try {
                    var varResult =
                        Gson().fromJson(vJsonObject.toString(), AuthResult::class.java).data.toString(
                            charset = Charset.forName("UTF-8")
                        )
                    varSessionCompleteResp = Gson().fromJson(varResult, SessionCompleteResp::class.java)
                } catch (e: JsonSyntaxException) {
                } catch (e: IllegalStateException) {
                }

                // If the body does not parse or has no authorization_code, the callback gets empty
                // Tokens with any error text.
                varSessionCompleteResp?.authorization_code?.let { getToken(it, callback) }
                    ?: callback(Tokens(null, null, null, varSessionCompleteResp?.error))
            },
            {
                // Called for its side effect: a non-200/201 status clears the registered flag, so
                // the next call registers again. The status itself is only printed.
                var status = validateResponse(it.networkResponse)
                println("====completeSession ,status = $status")
                // With no network response, an empty body is parsed. fromJsonOrNull then yields no
                // object, so the Tokens carry no error text.
                val stringJson: String? = (it.networkResponse?.data ?: ByteArray(0)).toString(charset = Charset.forName(StandardCharsets.UTF_8.name()))
                val varSessionCompleteResp = fromJsonOrNull(stringJson, SessionCompleteResp::class.java)
                val varTokens = Tokens(null, null, null, varSessionCompleteResp?.error)
                callback(varTokens)
            }
        )
    }

    /**
     * Exchanges the authorization code at the GetConnectToken endpoint. On success the whole
     * response JSON is mapped to Tokens, and on error only the error field of the body is kept.
     */
    private fun getToken(
        varCode: String,
        callback: (tokens: Tokens) -> Unit
    ) {
        val authRequest = TokenRequest(1, EndPoints.getPath(EndPointType.GetConnectToken), varCode)
        authRequest.submitRequest(
            "getToken",
            { vJsonObject ->
                val varTokens =
                    Gson().fromJson(vJsonObject.toString(), Tokens::class.java)
                // Success does not go through fromJsonOrNull, so this Gson call is not guarded.
                callback(varTokens)
            },
            {
                val stringJson: String? =
                    (it?.networkResponse?.data ?: ByteArray(0)).toString(charset = Charset.forName(StandardCharsets.UTF_8.name()))
                val varErrorTokens = fromJsonOrNull(stringJson, Tokens::class.java)
                val varTokens = Tokens(null, null, null, varErrorTokens?.error)
                callback(varTokens)
            }
        )
    }

    /**
     * On success, the response's data bytes are checked against the server signature before the
     * session is handed back. A failed check still returns the session fields, but with "Integrity
     * Error!" as the error. Failures go to retryStartSession.
     */
    internal fun startSession(
        arguments: CreateSessionRequest,
        callback: (varSession: CreateSessionResponse) -> Unit,
    ) {
        val authRequest =
            AuthRequest(1, EndPoints.getPath(EndPointType.SessionStart), arguments.toJson())

        authRequest.submitRequest(
            "doSessionStart",
            { vJsonObject ->
                retryStartSession = 0

                // The signature is stored before the null check, so a response that cannot be
                // mapped clears any previous signature.
                val varAuthResult: AuthResult? = AuthResult.map(vJsonObject)
                serverSignature = varAuthResult?.serverSignature
                if (varAuthResult != null) {
                    val varSession = CreateSessionResponse.map(vJsonObject)
                    // This may wait on a key fetch, so the callback can arrive after this handler
                    // returns.
                    checkSignature(
                        varAuthResult.data,
                        serverSignature?.signature.orEmpty()
                    ) {
                        if (it) {
                            callback(varSession)
                        } else {
                            val varCreateSessionResponse = CreateSessionResponse(
                                varSession.next_step,
                                varSession.session_id,
                                varSession.networkStatus,
                                varSession.data,
                                "Integrity Error!"
                            )
                            callback(varCreateSessionResponse)
                        }
                    }
                } else {
                    // An unmappable success body is reported as 400 with empty data.
                    callback(
                        CreateSessionResponse(
                            null,
                            null,
                            400,
                            "".toByteArray(Charset.forName(StandardCharsets.UTF_8.name())),
                            "Invalid response!"
                        )
                    )
                }
            },
            { error ->
                retryStartSession(error, error.networkResponse, arguments, callback)
            }
        )
    }

    /**
     * The step can carry an encrypted challenge. It is decrypted with the session's shared key and
     * handed to the caller as step_challenge, together with the step type and the next phase. Only
     * a 200 or 201 status builds step info, and any other status returns just the status.
     */
    internal fun startSessionStep(
        session_id: String,
        stepType: String,
        callback: (authResLst: PipelineResponse) -> Unit,
    ) {
        val payload = SessionStepStartReq(session_id, stepType)
        val authRequest =
            AuthRequest(1, EndPoints.getPath(EndPointType.StartStep), payload.toJson())

        authRequest.submitRequest(
            "doSessionStepStart",
            { vJsonObject ->
                retryStartStepSession = 0

                var varSessionStepResp: PipelineResponse? = null
                try {
                    val varResponse =
                        Gson().fromJson(vJsonObject.toString(), AuthResult::class.java).data.toString(
                            charset = Charset.forName("UTF-8")
                        )

                    varSessionStepResp = Gson().fromJson(varResponse, PipelineResponse::class.java)

                } catch (e: JsonSyntaxException) {
                } catch (e: IllegalStateException) {
                }
                // networkStatus is read from the object that submitRequest hands to this handler,
                // not from the decrypted data.
                val varNetworkStatus = vJsonObject.get("networkStatus") as Int
                if (varNetworkStatus == 200 || varNetworkStatus == 201) {
                    val encryptedField: String? = varSessionStepResp?.encrypted_data
                    // With no encrypted data the response still reports the phase, but
                    // step_challenge is null. If decryption found no key, the challenge is also
                    // null.
                    if (encryptedField != null) {
                        decryptField(encryptedField) {
                            val decryptedField: String? = it.decryptedField
                            val next_step =
                                varSessionStepResp?.next_step?.phase.orEmpty()
                            val authResLst: PipelineResponse =
                                makePipelineResponse(stepType, next_step, decryptedField, varNetworkStatus)
                            callback(authResLst)
                        }
                    } else {
                        val next_step = varSessionStepResp?.next_step?.phase.orEmpty()
                        val authResLst: PipelineResponse =
                            makePipelineResponse(stepType, next_step, null, varNetworkStatus)
                        callback(authResLst)
                    }
                } else {
                    // For example, a 202 arrives here and is passed on with no step info.
                    val authResLst = PipelineResponse(null, varNetworkStatus)
                    callback(authResLst)
                }
            },
            { error ->
                retryStartStepSession(error, error.networkResponse, session_id, stepType, callback)
            }
        )
    }

    /**
     * Pairs the requested step type with the server's next phase. A missing phase arrives as an
     * empty string from startSessionStep.
     */
    internal fun makePipelineResponse(
        stepType: String,
        phase: String,
        step_challenge: String?,
        networkStatus: Int,
    ): PipelineResponse {
        val pipelineInfo = AuthenticationPipelineStepInfo(stepType, phase)
        return PipelineResponse(pipelineInfo, networkStatus, step_challenge)
    }

    /**
     * Routes by StepType parsed from the string. Every branch except AUTOCONNECT encrypts the
     * user's value with the shared key before posting it to the CompleteStep endpoint.
     */
    internal fun completeSessionStep(
        session_id: String?,
        stepType: String,
        stepArguments: Array<String>?,
        callback: (authResLst: PipelineResponse) -> Unit,
    ) {
        // Keeps the plain, unencrypted arguments. The retry paths replay this object through
        // completeAuthenticationSessionStep, so values are encrypted afresh on a retry.
        val step = UserCompleteStep(session_id, stepType, stepArguments)
        // For an unknown step type, a message is printed and a 400 with no step information is
        // reported.
        when (StepType.from(stepType)) {
            StepType.USERNAME -> completeAuthenticationUsername(step, callback)
            StepType.PASSWORD -> completeAuthenticationPassword(step, callback)
            StepType.PHONE_COLLECTION -> completeAuthenticationPhoneCollection(step, callback)
            StepType.DEVICE_CHALLENGE -> completeAuthenticationDeviceChallenge(
                step,
                callback
            )
            StepType.PHONE_NUMBER_OTP -> completeAuthenticationPhoneOTP(step, callback)
            StepType.EMAIL_OTP -> completeAuthenticationEmailOTP(step, callback)
            StepType.DEVICE_AUTOCONNECT -> completeAuthenticationAutoLogin(step, callback)
            else -> {
                println("unknown step type")
                callback(PipelineResponse(null, 400))
            }
        }
    }

    /**
     * A null argument array returns here without calling the callback.
     */
    private fun completeAuthenticationUsername(step: UserCompleteStep, callback: (authResLst: PipelineResponse) -> Unit) {
        // Only the first argument is used, and it is sent encrypted.
        val field = step.stepArguments?.get(0) ?: return
        encryptField(field) {
            val encryptedField = it.encryptedField
            postStepCompleteReq(step, encryptedField, callback)
        }
    }

    private fun completeAuthenticationPassword(step: UserCompleteStep, callback: (authResLst: PipelineResponse) -> Unit) {
        // Two or more arguments select the legacy form, where [0] is sent as-is and [1] is
        // encrypted. One argument selects the form where [0] alone is encrypted. An empty array
        // is reported as a 400 with no step information.
        val size = step.stepArguments?.size ?: return
        when {
            size == 0 -> callback(PipelineResponse(null, 400))
            // For example, ["alice", "secret"] has size 2, so "alice" goes as-is and "secret" is
            // encrypted, while ["secret"] alone goes through the Ext form.
            size > 1 -> completeAuthenticationPasswordLegacy(step, callback)
            else -> completeAuthenticationPasswordExt(step, callback)
        }
    }

    /**
     * Identical to the username path: argument [0] is encrypted and posted.
     */
    private fun completeAuthenticationPasswordExt(step: UserCompleteStep, callback: (authResLst: PipelineResponse) -> Unit) {
        val field = step.stepArguments?.get(0) ?: return
        encryptField(field) {
            val encryptedField = it.encryptedField
            postStepCompleteReq(step, encryptedField, callback)
        }
    }

    private fun completeAuthenticationPasswordLegacy(step: UserCompleteStep, callback: (authResLst: PipelineResponse) -> Unit) {
        // Index 1 is encrypted here, and index 0 is added in plain form by
        // postStepCompleteReqLegacy.
        val field = step.stepArguments?.get(1) ?: return
        encryptField(field) {
            val encryptedField = it.encryptedField
            postStepCompleteReqLegacy(step, encryptedField, callback)
        }
    }

    private fun completeAuthenticationPhoneCollection(step: UserCompleteStep, callback: (authResLst: PipelineResponse) -> Unit) {
        val field = step.stepArguments?.get(0) ?: return
        encryptField(field) {
            val encryptedField = it.encryptedField
            postStepCompleteReq(step, encryptedField, callback)
        }
    }


    /**
     * Encrypts the challenge answer, then posts it through the encoded variant. The original plain
     * step goes along as well, so a retry re-encrypts the plain value instead of encrypting the
     * encrypted one.
     */
    private fun completeAuthenticationDeviceChallenge(step: UserCompleteStep, callback: (authResLst: PipelineResponse) -> Unit) {
        val field = step.stepArguments?.get(0) ?: return
        encryptField(field) {
            // When no key or wrapper is available, encryption yields null, and this reports a 400
            // with no step information.
            val encryptedField = it.encryptedField ?: return@encryptField callback(PipelineResponse(null, 400))
            // Only the encrypted value goes into the new argument array, and any further arguments
            // are dropped.
            val encodedStep = UserCompleteStep(step.session_id, step.stepType, arrayOf(encryptedField))
            completeAuthenticationEncodedDeviceChallenge(encodedStep, callback, step)
        }
    }


    /**
     * The only step sent without encryption. It neither resets nor increments the retry counter,
     * and its errors are reported directly without a retry.
     */
    private fun completeAuthenticationAutoLogin(step: UserCompleteStep, callback: (authResLst: PipelineResponse) -> Unit) {
        // Unlike the other step handlers, a null argument array does not return early: the request
        // is still sent, with a null challenge response.
        val challengeResponse = step.stepArguments?.get(0)
        val payload = AutoLoginSessionStepCompleteReq(step.session_id, step.stepType, challengeResponse)
        val authRequest =
            AuthRequest(1, EndPoints.getPath(EndPointType.CompleteStep), payload.toJson())

        authRequest.submitRequest(
            "completeAuthenticationAutoLogin",
            { vJsonObject ->
                var varSessionStepCompleteResp: SessionStepCompleteResp? = null
                try {
                    val varResponse =
                        Gson().fromJson(vJsonObject.toString(), AuthResult::class.java).data.toString(
                            charset = Charset.forName("UTF-8")
                        )
                    varSessionStepCompleteResp =
                        Gson().fromJson(varResponse, SessionStepCompleteResp::class.java)
                } catch (e: JsonSyntaxException) {
                } catch (e: IllegalStateException) {
                }
                // The step info is whatever next_step the server sent, and it is null if either
                // parse stage failed.
                val varNetworkStatus = vJsonObject.get("networkStatus") as Int
                val next_step = varSessionStepCompleteResp?.next_step
                val authResLst: PipelineResponse = PipelineResponse(next_step, varNetworkStatus)
                callback(authResLst)
            },
            {
                val authResLst = PipelineResponse(null, validateResponse(it.networkResponse))
                callback(authResLst)
            }
        )
    }

    /**
     * The encrypted code goes in the fourth field of the payload, and the third is sent as null.
     * Success resets the shared completion retry counter.
     */
    private fun completeAuthenticationPhoneOTP(step: UserCompleteStep, callback: (authResLst: PipelineResponse) -> Unit) {
        val field = step.stepArguments?.get(0) ?: return
        encryptField(field) {
            val encryptedField = it.encryptedField
            // If no key was found, encryptedField is null and the request is still sent.
            val payload = PhoneOTPSessionStepCompleteReq(step.session_id, step.stepType, null, encryptedField)
            val authRequest =
                AuthRequest(1, EndPoints.getPath(EndPointType.CompleteStep), payload.toJson())

            authRequest.submitRequest(
                "completeAuthenticationPhoneOTP",
                { vJsonObject ->
                    retryCompleteStepSession = 0

                    var varSessionStepCompleteResp: SessionStepCompleteResp? = null
                    try {
                        val varResponse =
                            Gson().fromJson(vJsonObject.toString(), AuthResult::class.java).data.toString(
                                charset = Charset.forName("UTF-8")
                            )
                        varSessionStepCompleteResp =
                            Gson().fromJson(varResponse, SessionStepCompleteResp::class.java)
                    } catch (e: JsonSyntaxException) {
                    } catch (e: IllegalStateException) {
                    }
                    val varNetworkStatus = vJsonObject.get("networkStatus") as Int
                    val next_step = varSessionStepCompleteResp?.next_step
                    val authResLst: PipelineResponse = PipelineResponse(next_step, varNetworkStatus)
                    callback(authResLst)
                },
                { error ->
                    retryCompleteStepSession(error, error.networkResponse, step, callback)
                }
            )
        }
    }

    private fun completeAuthenticationEmailOTP(step: UserCompleteStep, callback: (authResLst: PipelineResponse) -> Unit) {
        val field = step.stepArguments?.get(0) ?: return
        encryptField(field) {
            val encryptedField = it.encryptedField
            val payload = EmailOTPSessionStepCompleteReq(step.session_id, step.stepType, null, encryptedField)
            val authRequest =
                AuthRequest(1, EndPoints.getPath(EndPointType.CompleteStep), payload.toJson())

            authRequest.submitRequest(
                "completeAuthenticationEmailOTP",
                { vJsonObject ->
                    retryCompleteStepSession = 0

                    var varSessionStepCompleteResp: SessionStepCompleteResp? = null
                    try {
                        val varResponse =
                            Gson().fromJson(vJsonObject.toString(), AuthResult::class.java).data.toString(
                                charset = Charset.forName("UTF-8")
                            )
                        varSessionStepCompleteResp =
                            Gson().fromJson(varResponse, SessionStepCompleteResp::class.java)
                    } catch (e: JsonSyntaxException) {
                    } catch (e: IllegalStateException) {
                    }
                    val varNetworkStatus = vJsonObject.get("networkStatus") as Int
                    val next_step = varSessionStepCompleteResp?.next_step
                    val authResLst: PipelineResponse = PipelineResponse(next_step, varNetworkStatus)
                    callback(authResLst)
                },
                { error ->
                    retryCompleteStepSession(error, error.networkResponse, step, callback)
                }
            )
        }
    }

    /**
     * Posts an already-encrypted challenge. plainStep defaults to step, so a direct caller without
     * a separate plain form retries with the same arguments it passed.
     */
    internal fun completeAuthenticationEncodedDeviceChallenge(step: UserCompleteStep,  callback: (authResLst: PipelineResponse) -> Unit, plainStep: UserCompleteStep = step,) {
        val challengeResponse = step.stepArguments?.get(0)
        val payload = DeviceSessionStepCompleteReq(step.session_id, step.stepType, null, challengeResponse)
        val authRequest =
            AuthRequest(1, EndPoints.getPath(EndPointType.CompleteStep), payload.toJson())

        authRequest.submitRequest(
            "doSessionStepComplete",
            { vJsonObject ->
                retryCompleteStepSession = 0

                var varSessionStepCompleteResp: SessionStepCompleteResp? = null
                try {
                    val varResponse =
                        Gson().fromJson(vJsonObject.toString(), AuthResult::class.java).data.toString(
                            charset = Charset.forName("UTF-8")
                        )
                    varSessionStepCompleteResp =
                        Gson().fromJson(varResponse, SessionStepCompleteResp::class.java)
                } catch (e: JsonSyntaxException) {
                } catch (e: IllegalStateException) {
                }
                val varNetworkStatus = vJsonObject.get("networkStatus") as Int
                val next_step = varSessionStepCompleteResp?.next_step
                val authResLst: PipelineResponse = PipelineResponse(next_step, varNetworkStatus)
                callback(authResLst)
            },
            { error ->
                retryCompleteStepSession(error, error.networkResponse, plainStep, callback)
            }
        )
    }



    /**
     * Looks up the server key by the stored keyId. Its x and y are converted from URL-safe to
     * standard Base64 and then to big integers, and the wrapper verifies the signature over
     * toVerify. A missing coordinate or a missing wrapper yields false.
     */
    private fun checkSignature(
        toVerify: ByteArray,
        signature: String,
        callback: (Boolean) -> Unit,
    ) {
        val wrapper = AuthProvider.getInstance()?.cryptoWrapper
        getWellKnownJsonKeys { serverKeys ->
            val serverKey = serverKeys.extractKey(serverSignature?.keyId)

            // Each coordinate is null when the key lookup found nothing or the field is absent.
            val cx = serverKey?.x?.urlSafeBase64toStandardBase64()?.toSdkBigInteger()
            val cy = serverKey?.y?.urlSafeBase64toStandardBase64()?.toSdkBigInteger()
            // A missing coordinate fails verification.
            if (cx == null || cy == null)
                callback(false)
            else
                callback(wrapper?.verifySignature(toVerify, signature, cx, cy) ?: false)
        }
    }

    /**
     * Derives the same symmetric key that encryptField uses and decrypts the Base64 payload into a
     * UTF-8 string. The result is null when the key set has no matching key, when no wrapper
     * exists, or when no symmetric key could be derived.
     */
    private fun decryptField(encryptedField: String, callback: (DecryptedResult) -> Unit) {
        val wrapper = AuthProvider.getInstance()?.cryptoWrapper

        // Decoded before the key fetch, so this runs even if no key is later found.
        val bytesFromBase64 = encryptedField.bytesFromSdkBase64()

        getWellKnownJsonKeys { serverKeys ->

            val serverKey = serverKeys.extractKey(serverSignature?.keyId)

            val cx = serverKey?.x?.urlSafeBase64toStandardBase64()
            val cy = serverKey?.y?.urlSafeBase64toStandardBase64()
            if (cx == null || cy == null)
                callback(DecryptedResult(null))
            else {
                // Here the coordinates stay as standard Base64 strings; checkSignature is the only
                // place that converts them to big integers.
                val commonSymmetricKey =
                    wrapper?.computeSymmetricKeyFromServerCoordinate(cx, cy)

                val decryptedField = if (wrapper != null && commonSymmetricKey != null)
                    String(
                        wrapper.decryptData(
                            bytesFromBase64,
                            commonSymmetricKey
                        ),
                        Charset.forName(StandardCharsets.UTF_8.name())
                    )
                else null

                callback(DecryptedResult(decryptedField))
            }
        }
    }

    /**
     * Mirrors decryptField: the same key derivation, then the encrypted bytes are Base64-encoded
     * through toSdkBase64. A null result means no key or wrapper, and callers either still post it
     * or, for the device challenge, report 400.
     */
    private fun encryptField(field: String, callback: (EncryptedResult) -> Unit) {
        val wrapper = AuthProvider.getInstance()?.cryptoWrapper

        getWellKnownJsonKeys { serverKeys ->
            val serverKey = serverKeys.extractKey(serverSignature?.keyId)

            val cx = serverKey?.x?.urlSafeBase64toStandardBase64()
            val cy = serverKey?.y?.urlSafeBase64toStandardBase64()
            if (cx == null || cy == null)
                callback(EncryptedResult(null))
            else {
                val commonSymmetricKey =
                    wrapper?.computeSymmetricKeyFromServerCoordinate(cx, cy)

                // A new key is derived on each call, so each field costs one key derivation.
                val encryptedField = if (wrapper != null && commonSymmetricKey != null) wrapper.encryptData(field, commonSymmetricKey).toSdkBase64() else null

                callback(EncryptedResult(encryptedField))
            }
        }
    }

    /**
     * Uses the cached key set when present; otherwise it fetches and caches it. On a fetch error
     * the callback gets an empty key set, uncached, so the step or session waiting on it answers
     * its failure.
     */
    private fun getWellKnownJsonKeys(callback: (ServerKey) -> Unit) {
        // Method 0 is a GET.
        val varServerKey = getCacheServerConfig()
        if (varServerKey == null) {
            val url = EndPoints.getPath(EndPointType.GetWellKnownJsonKeys)
            val req = object : StringRequest(
                0,
                url,
                Response.Listener<String> { response ->
                    val key: ServerKey = Gson().fromJson(response, ServerKey::class.java)
                    // Cached only on success, so a fetch error leads to another fetch next time.
                    setCacheServerConfig(key)
                    callback(key)
                },
                Response.ErrorListener { _ ->
                    println("Error=>getWellKnownJsonKeys")
                    // The empty key set makes extractKey find nothing, which drives each caller
                    // down its failure branch.
                    callback(ServerKey(null))
                }) {

            }
            requestQueue.add(req)
        } else {
            callback(varServerKey)
        }
    }

    /**
     * With no stored entry, the string is null and Gson returns null, which sends
     * getWellKnownJsonKeys to the network.
     */
    private fun getCacheServerConfig(): ServerKey? {
        val varServerKey: String? =
            CoreProvider.getInstance()?.safeStore?.getJsonObject("SrvConfig")
        // The cached string is not guarded by fromJsonOrNull, so this parse is unprotected.
        return Gson().fromJson(varServerKey, ServerKey::class.java)
    }

    /**
     * Written under the same "SrvConfig" key that startAuthenticationSession clears and
     * getCacheServerConfig reads.
     */
    private fun setCacheServerConfig(
        varServerKey: ServerKey,
    ) {
        val varStrServerKey = Gson().toJson(varServerKey)
        CoreProvider.getInstance()?.safeStore?.setJsonObject(varStrServerKey, "SrvConfig")
    }

    /**
     * Registers this app instance and turns either outcome into an AuthResult whose networkStatus
     * registerAppInstance reads.
     */
    private fun doAppInstanceRegister(callback: (result: AuthResult) -> Unit) {
        InstanceRegisterRequest().submitRequest(
            "registerClient",
            { vJsonObject ->
                val result = Gson().fromJson(vJsonObject.toString(), AuthResult::class.java)
                callback(result)
            },
            {
                // No network response gives 408, and validateResponse also clears the registered
                // flag.
                val result = AuthResult(validateResponse(it.networkResponse), message = "")
                callback(result)
            }
        )
    }

    /**
     * Shared by the username, password (Ext) and phone collection steps. The first and fourth
     * payload fields are null, and the value goes fifth.
     */
    private fun postStepCompleteReq(
        step: UserCompleteStep,
        encodedField: String?,
        callback: (authResLst: PipelineResponse) -> Unit,
    ) {
        // A null encodedField, from a failed key lookup, is still posted.
        val payload = SessionStepCompleteReq(null, step.session_id, step.stepType, null, encodedField)
        val authRequest =
            AuthRequest(1, EndPoints.getPath(EndPointType.CompleteStep), payload.toJson())

        authRequest.submitRequest(
            "doSessionStepComplete",
            { vJsonObject ->
                retryCompleteStepSession = 0

                var varSessionStepCompleteResp: SessionStepCompleteResp? = null
                try {
                    val varResponse =
                        Gson().fromJson(vJsonObject.toString(), AuthResult::class.java).data.toString(
                            charset = Charset.forName("UTF-8")
                        )
                    varSessionStepCompleteResp =
                        Gson().fromJson(varResponse, SessionStepCompleteResp::class.java)
                } catch (e: JsonSyntaxException) {
                } catch (e: IllegalStateException) {
                }
                val varNetworkStatus = vJsonObject.get("networkStatus") as Int
                val next_step = varSessionStepCompleteResp?.next_step
                val authResLst: PipelineResponse = PipelineResponse(next_step, varNetworkStatus)
                callback(authResLst)
            },
            { error ->
                retryCompleteStepSession(error, error.networkResponse, step, callback)
            }
        )
    }

    /**
     * Used when the password step receives two or more arguments.
     */
    private fun postStepCompleteReqLegacy(
        step: UserCompleteStep,
        encodedField: String?,
        callback: (authResLst: PipelineResponse) -> Unit,
    ) {
        // The first argument is sent unencrypted in the fourth field, next to the encrypted second
        // argument.
        val payload = SessionStepCompleteReq(null, step.session_id, step.stepType, step.stepArguments?.get(0), encodedField)
        val authRequest =
            AuthRequest(1, EndPoints.getPath(EndPointType.CompleteStep), payload.toJson())

        authRequest.submitRequest(
            "doSessionStepComplete",
            { vJsonObject ->
                retryCompleteStepSession = 0

                var varSessionStepCompleteResp: SessionStepCompleteResp? = null
                try {
                    val varResponse =
                        Gson().fromJson(vJsonObject.toString(), AuthResult::class.java).data.toString(
                            charset = Charset.forName("UTF-8")
                        )
                    varSessionStepCompleteResp =
                        Gson().fromJson(varResponse, SessionStepCompleteResp::class.java)
                } catch (e: JsonSyntaxException) {
                } catch (e: IllegalStateException) {
                }
                val varNetworkStatus = vJsonObject.get("networkStatus") as Int
                val next_step = varSessionStepCompleteResp?.next_step
                val authResLst: PipelineResponse = PipelineResponse(next_step, varNetworkStatus)
                callback(authResLst)
            },
            { error ->
                retryCompleteStepSession(error, error.networkResponse, step, callback)
            }
        )
    }

    /**
     * Trace: a first 401 raises the counter to 1 and matches shouldRetry, and validateResponse has
     * already cleared the registered flag. The session restarts through
     * startAuthenticationSession, which clears the key cache and registers again. A second failure
     * raises the counter to 2 and is reported.
     */
    private fun retryStartSession(
        error: VolleyError?,
        networkResponse: NetworkResponse?,
        arguments: CreateSessionRequest,
        callback: (varSession: CreateSessionResponse) -> Unit
    ) {
        retryStartSession += 1
        val validatedResponse = validateResponse(networkResponse)
        val shouldRetry = validatedResponse.shouldRetry()

        if (retryStartSession == 1 && shouldRetry) {
            val provider = AuthProvider.getInstance()
            provider?.reGenerate()

            // This goes through the public entry and not startSession, so the registration and the
            // cache reset both happen again.
            startAuthenticationSession(arguments, callback)
        } else {
            // The server's error body is read only to extract its error text. An unparsable body
            // leaves the error empty.
            val networkResponseMsg = (error?.networkResponse?.data ?: ByteArray(0)).toString(Charset.forName(StandardCharsets.UTF_8.name()))
            val error = fromJsonOrNull(networkResponseMsg, CreateSessionResponse::class.java)
            val varSession = CreateSessionResponse(null, null, validateResponse(networkResponse), null, error?.error)
            callback(varSession)
        }
    }

    private fun retryStartStepSession(
        error: VolleyError?,
        networkResponse: NetworkResponse?,
        session_id: String,
        stepType: String,
        callback: (authResLst: PipelineResponse) -> Unit
    ) {
        retryStartStepSession += 1
        val validatedResponse = validateResponse(networkResponse)
        val shouldRetry = validatedResponse.shouldRetry()

        // Same single-retry rule as retryStartSession. A retry restarts the step through the
        // public entry, with the same session id.
        if (retryStartStepSession == 1 && shouldRetry) {
            AuthProvider.getInstance()?.reGenerate()
            startAuthenticationSessionStep(session_id, stepType, callback)
        } else {
            val networkResponseMsg = (error?.networkResponse?.data ?: ByteArray(0)).toString(Charset.forName(StandardCharsets.UTF_8.name()))
            val error = fromJsonOrNull(networkResponseMsg, PipelineResponse::class.java)
            val authResLst = PipelineResponse(null, validateResponse(networkResponse), null, null, null, null, null, error?.error)
            callback(authResLst)
        }
    }

    /**
     * Same single-retry rule. The failure response also keeps any next_step that the server's
     * error body carries.
     */
    internal fun retryCompleteStepSession(
        error: VolleyError?,
        networkResponse: NetworkResponse?,
        step: UserCompleteStep,
        callback: (authResLst: PipelineResponse) -> Unit
    ) {
        retryCompleteStepSession += 1
        val validatedResponse = validateResponse(networkResponse)
        val shouldRetry = validatedResponse.shouldRetry()

        if (retryCompleteStepSession == 1 && shouldRetry) {
            AuthProvider.getInstance()?.reGenerate()
            // The step is replayed from its plain arguments, so the dispatch and the encryption
            // run again.
            completeAuthenticationSessionStep(step.session_id, step.stepType, step.stepArguments, callback)
        } else {
            val networkResponseMsg = (error?.networkResponse?.data ?: ByteArray(0)).toString(Charset.forName(StandardCharsets.UTF_8.name()))
            val error = fromJsonOrNull(networkResponseMsg, SessionStepCompleteResp::class.java)
            // The error text goes in the eighth constructor position, and the positions in between
            // stay null.
            val authResLst = PipelineResponse(error?.next_step, validateResponse(networkResponse), null, null, null, null, null, error?.error)
            callback(authResLst)
        }
    }

    /**
     * With no CoreProvider, registration is treated as needed.
     */
    private fun shouldRegister() : Boolean {
        return CoreProvider.getInstance()?.isRegistered()?.not() ?: true
    }

    /**
     * A missing response maps to 408. Any status other than 200 or 201 also clears the registered
     * flag, which makes the next call through run register first.
     */
    private fun validateResponse(networkResponse: NetworkResponse?) : Int {
        val networkCode = networkResponse?.statusCode ?: 408
        if (isSuccess(networkCode).not()) {
            // Because this clears the flag on every failure, even a 404 forces a new registration
            // on the next call.
            CoreProvider.getInstance()?.setRegister(false)
        }
        return networkCode
    }

    /**
     * Stores whether registration succeeded, with 200 or 201 counting as success, and passes the
     * raw status on to run.
     */
    private fun registerAppInstance(callback: (Int) -> Unit) {
        val requestCallback = { res: AuthResult ->
            val isSuccess = (res.networkStatus == 200) || (res.networkStatus == 201)
            CoreProvider.getInstance()?.setRegister(isSuccess)
            callback(res.networkStatus)
        }
        doAppInstanceRegister(requestCallback)
    }

    internal fun isSuccess(code: Int) : Boolean {
        return code == 200 || code == 201
    }

    /**
     * Only 401 and 403 are retried. A missing response, reported as 408, is never retried.
     */
    private fun Int.shouldRetry() : Boolean {
        return this == 401 || this == 403
    }
}

/** An error body that does not parse (an HTML error page, say) gives null. */
internal fun <T> fromJsonOrNull(json: String?, type: Class<T>): T? {
    // JsonSyntaxException extends JsonParseException, so malformed text lands in this catch. A
    // null input makes Gson return null without throwing.
    return try {
        Gson().fromJson(json, type)
    } catch (e: JsonParseException) {
        null
    }
}
