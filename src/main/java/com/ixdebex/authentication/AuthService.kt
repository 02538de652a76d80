package com.ixdebex.authentication

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Request.Method
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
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
import com.ixdebex.authentication.models.PhoneCollectionSessionStepCompleteReq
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
import com.ixdebex.core.toSdkBase64
import com.ixdebex.core.toSdkBigInteger
import com.ixdebex.core.urlSafeBase64toStandardBase64
import com.ixdebex.core.crypto.models.ClientConfig
import com.ixdebex.provider.AuthProvider
import com.ixdebex.provider.CoreProvider
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.nio.charset.Charset

import org.json.JSONObject

/**
 * Process-wide singleton; every field below is shared by all sessions and steps run through it, so
 * concurrent flows see each other's signature and retry counts.
 */
class AuthService : IAuthenticationService {

    companion object {
        /**
         * Volatile so a thread reading INSTANCE outside the lock sees a fully published instance.
         */
        @Volatile
        private var INSTANCE: AuthService? = null
        /**
         * Double-checked locking: the unlocked read avoids synchronizing once created, and the
         * second read inside the lock stops two threads from each building an instance.
         */
        fun getInstance(): AuthService =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: run {
                    AuthService().also { INSTANCE = it }
                }
            }
    }

    /**
     * Read once when the singleton is built; if the auth provider is not ready then, it stays null
     * and completeSession sends a null redirect_uri.
     */
    private var clientConfig: ClientConfig? = AuthProvider.getInstance()?.clientConfig
    /**
     * Replaced by every session-start reply, even with null. Its keyId picks the server key in
     * checkSignature, encryptField and decryptField; before any session start it is null.
     */
    private var serverSignature: ServerSignature? = null
    /**
     * Each retry counter is bumped on a failure and reset to 0 by a successful reply of its
     * operation; a retry is allowed only when the count becomes exactly 1.
     */
    private var retryStartSession = 0
    private var retryStartStepSession = 0
    private var retryCompleteStepSession = 0

    /**
     * Lazy, so the queue is only built the first time the key set has to be fetched from the
     * network; the other requests go through submitRequest instead.
     */
    private val requestQueue: RequestQueue by lazy {
        Volley.newRequestQueue(AuthProvider.getInstance()?.appContext)
    }

    override fun startAuthenticationSession(request: CreateSessionRequest, callback: ((CreateSessionResponse) -> Unit)) {
        // Clearing the cached key set makes the first key lookup of each new session fetch a fresh
        // one, so a rotated server key is picked up.
        CoreProvider.getInstance()?.safeStore?.resetJsonObject("SrvConfig")
        // If registration fails, the caller gets a response whose only set field is the failed
        // registration status.
        run({ startSession(request, callback) }, {
            callback(
                CreateSessionResponse(null, null, it, null)
            )
        })
    }

    override fun startAuthenticationSessionStep(session_id: String, stepType: String, callback: (PipelineResponse) -> Unit) {
        // A failed registration reaches the caller as a PipelineResponse with no step and that
        // status.
        run({ startSessionStep(session_id, stepType, callback) }, { callback(PipelineResponse(null, it)) })
    }

    override fun completeAuthenticationSessionStep(
        sessionId: String?,
        stepType: String,
        args: Array<String>?,
        callback: (PipelineResponse) -> Unit,
    ) {
        // Same registration gate; the actual dispatch by step type happens in completeSessionStep.
        run(
            { completeSessionStep(sessionId, stepType, args, callback) },
            { callback(PipelineResponse(null, it)) }
        )
    }

    override fun completeAuthenticationSession(session_id: String, callback: ((Tokens) -> Unit)) {
        // On failed registration the caller gets empty tokens; the registration status itself is
        // not passed on.
        run({ completeSession(session_id, callback) }, { callback(Tokens(null, null, null)) })
    }

    override fun getAutoConnectToken(
        deviceId: String?,
        clientId: String?,
        storedToken: String?,
        action: String?,
        callback: (AutoConnectTokenResp) -> Unit,
    ) {
        // Not gated by registration. A null stored token is sent as an empty string.
        AutoConnectTokenRequest(
            Request.Method.POST,
            EndPoints.getPath(EndPointType.GetConnectToken),
            storedToken ?: "",
            deviceId,
            clientId,
            action
        ).submitRequest(
            "getAutoConnectToken",
            { callback(it) },
            { callback(AutoConnectTokenResp(0, null, null, it.networkResponse?.statusCode ?: 408)) }
        )
    }

    override fun revokeToken(token: String?, tokenHint: String?, callback: (RevokeTokenResp) -> Unit) {
        // Not gated by registration; null token or hint become empty strings, and success hands
        // the callback the status value the request reports.
        RevokeTokenRequest(
            Request.Method.POST,
            EndPoints.getPath(EndPointType.RevokeToken),
            token ?: "",
            tokenHint ?: "",
        ).submitRequest(
            "revokeToken",
            { callback(RevokeTokenResp(status = it)) },
            { callback(RevokeTokenResp(status = it.networkResponse?.statusCode ?: 408)) })
    }

    // registers the app instance first when needed, then runs the call or reports the failed status
    private inline fun <R> run(crossinline call: () -> R, crossinline error: (status: Int) -> Unit) {
        // Registering first means a freshly installed app, or one whose flag was cleared by
        // validateResponse after a failure, sets up its instance before the real call.
        if (shouldRegister())
            registerAppInstance {
                // Only 200 and 201 count as success; any other status, including 408 for no reply,
                // goes to error instead of the call.
                if (isSuccess(it))
                    call()
                else
                    error(it)
            }
        else
            call()
    }

    // Private methods //

    private fun checkSignature(data: ByteArray, msg: String, result: (Boolean) -> Unit) {
        // Verification needs the server public key from the key set, so the check is asynchronous
        // and result may run after a network fetch.
        val cryptoWrapper = AuthProvider.getInstance()?.cryptoWrapper
        getWellKnownJsonKeys { srvKeys ->
            val serverKey = srvKeys.extractKey(serverSignature?.keyId)
            // Key coordinates arrive in URL-safe base64 and are turned into standard base64 before
            // being read as big integers for verifySignature.
            val x = serverKey?.x?.urlSafeBase64toStandardBase64()?.toSdkBigInteger()
            val y = serverKey?.y?.urlSafeBase64toStandardBase64()?.toSdkBigInteger()
            // Both coordinates must be present: if y is null the inner let yields null, so the
            // elvis reports false, and if both exist result gets the verification outcome; a
            // missing crypto wrapper also reads as false.
            x?.let { xx ->
                y?.let { yy ->
                    val status = cryptoWrapper?.verifySignature(data, msg, xx, yy) ?: false
                    result(status)
                }
            } ?: result(false)
        }
    }

    /**
     * Stores the whole key set as Gson JSON under "SrvConfig", the same key that
     * startAuthenticationSession clears.
     */
    private fun setCacheServerConfig(response: ServerKey) {
        val cacheVal = Gson().toJson(response)
        CoreProvider.getInstance()?.safeStore?.setJsonObject(cacheVal, "SrvConfig")
    }

    private fun getCacheServerConfig(): ServerKey? {
        val cacheVal = CoreProvider.getInstance()?.safeStore?.getJsonObject("SrvConfig")
        // Gson returns null for a null string, so an empty cache yields null and the caller falls
        // back to the network.
        return Gson().fromJson(cacheVal, ServerKey::class.java)
    }

    private fun getWellKnownJsonKeys(callback: (ServerKey) -> Unit) {
        // Cache first; only a miss costs a network round trip.
        getCacheServerConfig()?.let{
            callback(it)
        } ?: run {
            // GET of the well-known key set, parsed with Gson into ServerKey.
            val stringReq: StringRequest = object : StringRequest(Method.GET, EndPoints.getPath(EndPointType.GetWellKnownJsonKeys), Response.Listener<String> { response: String? ->
                val key: ServerKey = Gson().fromJson(response, ServerKey::class.java)
                // Cached before the callback so later lookups in the same session skip the
                // network.
                setCacheServerConfig(key)
                callback(key)
            }, Response.ErrorListener { err: VolleyError? ->
                println("Error=>getWellKnownJsonKeys")
                // No key set: each caller answers its own failure instead of waiting.
                callback(ServerKey(null))
            }) {
            }
            // The error path does not cache anything, so the next lookup fetches again.
            requestQueue.add(stringReq)
        }
    }

    /**
     * True when the core provider is missing or reports not registered.
     */
    private fun shouldRegister() : Boolean { // check register flag
        return !(CoreProvider.getInstance()?.isRegistered ?: false)
    }

    private fun registerAppInstance(callback: (Int) -> Unit) {
        doAppInstanceRegister { response ->
            val status = (response.networkStatus == 200 || response.networkStatus == 201)
            CoreProvider.getInstance()?.let { cp ->
                cp.setRegister(status)
            }
            callback(response.networkStatus)
        }
    }

    /**
     * Pairs the step type with the phase of the server's next step, plus any decrypted data and
     * the HTTP status.
     */
    private fun makePipelineResponse(stepType: String, phase: String, data: String?, status: Int) : PipelineResponse {
        val stepInfo = AuthenticationPipelineStepInfo(stepType, phase)
        return PipelineResponse(stepInfo, status, data)
    }

    /**
     * Decrypts base64 step data with a symmetric key derived from the current server key; the
     * callback gets null text when the wrapper, a coordinate or the derived key is missing.
     */
    private fun decryptField(data: String, callback: (DecryptedResult) -> Unit) {
        val cryptoWrapper = AuthProvider.getInstance()?.cryptoWrapper
        // Decoded from the SDK's base64 form before the key lookup, so the bytes are ready when
        // the key arrives.
        val byteData = data.bytesFromSdkBase64()
        getWellKnownJsonKeys { srvKeys ->
            val serverKey = srvKeys.extractKey(serverSignature?.keyId)
            val x = serverKey?.x?.urlSafeBase64toStandardBase64()
            val y = serverKey?.y?.urlSafeBase64toStandardBase64()

            if (cryptoWrapper != null && x != null && y != null) {
                cryptoWrapper.computeSymmetricKeyFromServerCoordinate(x, y)?.let { key ->
                    val decryptedData = cryptoWrapper.decryptData(byteData, key)
                    // Decrypted bytes are read as UTF-8 text.
                    callback(DecryptedResult(decryptedField = String(decryptedData, Charsets.UTF_8)))
                } ?: callback(DecryptedResult(null))
            } else {
                callback(DecryptedResult(null))
            }
        }
    }

    /**
     * Encrypts text with a symmetric key derived from the server coordinates and returns it in the
     * SDK's base64 form; any missing piece gives a null field.
     */
    private fun encryptField(data: String, callback: (EncryptedResult) -> Unit) {
        val cryptoWrapper = AuthProvider.getInstance()?.cryptoWrapper
        getWellKnownJsonKeys { srvKeys ->
            val serverKey = srvKeys.extractKey(serverSignature?.keyId)
            val x = serverKey?.x?.urlSafeBase64toStandardBase64()
            val y = serverKey?.y?.urlSafeBase64toStandardBase64()
            if (cryptoWrapper != null && x != null && y != null) {
                // computeSymmetricKeyFromServerCoordinate takes the standard base64 strings,
                // unlike checkSignature, which converts them to big integers.
                cryptoWrapper.computeSymmetricKeyFromServerCoordinate(x, y)?.let { key ->
                    val encryptedData = cryptoWrapper.encryptData(data, key)
                    val encData = encryptedData.toSdkBase64()
                    callback(EncryptedResult(encryptedField = encData))
                } ?: callback(EncryptedResult(null))
            } else {
                callback(EncryptedResult(null))
            }
        }
    }

    private fun startSession(request: CreateSessionRequest, callback: (CreateSessionResponse) -> Unit) {
        // Posts the caller's session request as JSON to the session-start endpoint.
        val req = AuthRequest(
            Method.POST,
            EndPoints.getPath(EndPointType.SessionStart),
            request.toJson()
        )
        req.submitRequest("doSessionStart",{ response: JSONObject ->
            retryStartSession = 0
            val authResult = AuthResult.map(response)
            // Stored before the signature check so the key lookup inside it uses this reply's key
            // id.
            serverSignature = authResult?.serverSignature
            authResult?.let {
                val sessionResp = CreateSessionResponse.map(response)
                // The signature covers the raw data bytes of the reply; a missing signature is
                // checked as an empty string.
                checkSignature(it.data, serverSignature?.signature ?: "") { verified ->
                    if (verified) {
                        callback(sessionResp)
                    } else {
                        // A failed check keeps every field of the mapped reply and only adds
                        // "Integrity Error!", so callers must look at error, not just session_id.
                        callback(
                            CreateSessionResponse(
                                next_step = sessionResp.next_step,
                                session_id = sessionResp.session_id,
                                networkStatus = sessionResp.networkStatus,
                                data = sessionResp.data,
                                error = "Integrity Error!"
                            )
                        )
                    }
                }
            } ?: callback(CreateSessionResponse(null, null, 400, "".toByteArray(), "Invalid response!"))
        }
        ) { error: VolleyError? -> retryStartSession(error, error?.networkResponse, request, callback) }
    }

    private fun retryStartSession(
        error: VolleyError?,
        networkResponse: NetworkResponse?,
        request: CreateSessionRequest,
        callback: (CreateSessionResponse) -> Unit,
    ) {
        // Example: a first 401 makes the counter 1 and triggers regeneration and one retry; if
        // that retry also fails, the counter becomes 2 and the error is reported.
        retryStartSession += 1
        // validateResponse also clears the registered flag on any non-success status, so the retry
        // through the public entry registers the instance again first.
        val status = validateResponse(networkResponse)
        if (retryStartSession == 1 && shouldRetry(status)) {
            AuthProvider.getInstance()?.reGenerate()
            // Going through the public entry also clears the cached key set before the second
            // attempt.
            startAuthenticationSession(request, callback)
        } else {
            // The error body is read as a CreateSessionResponse only to pass its error text on; an
            // empty body gives an empty string.
            val response = fromJsonOrNull(
                String(error?.networkResponse?.data ?: ByteArray(0), Charsets.UTF_8),
                CreateSessionResponse::class.java
            )
            callback(
                CreateSessionResponse(
                    null,
                    null,
                    validateResponse(networkResponse),
                    null,
                    response?.error
                )
            )
        }
    }

    /**
     * Only 401 and 403 lead to credential regeneration and a retry; every other status is reported
     * at once.
     */
    private fun shouldRetry(status: Int): Boolean {
        return (status == 401 || status == 403)
    }

    private fun startSessionStep(session_id: String, stepType: String, callback: (PipelineResponse) -> Unit) {
        // Names the step the server should start within the given session.
        val sessionStepStartReq = SessionStepStartReq(
            session_id = session_id,
            step_type = stepType
        )
        val req = AuthRequest(
            Method.POST,
            EndPoints.getPath(EndPointType.StartStep),
            sessionStepStartReq.toJson()
        )
        req.submitRequest("doSessionStepStart", { response: JSONObject? ->
            retryStartStepSession = 0
            var pipelineResponse : PipelineResponse?
            try {
                // The reply wraps an AuthResult whose data bytes hold the PipelineResponse JSON,
                // so it is parsed twice; bad JSON in either layer leaves it null.
                pipelineResponse = Gson().fromJson(
                    String(
                        Gson().fromJson(response.toString(), AuthResult::class.java).data,
                        Charset.forName("UTF-8")
                    ),
                    PipelineResponse::class.java
                )
            } catch (e: JsonSyntaxException) {
                pipelineResponse = null
            } catch (e: IllegalStateException) { // incase response is null
                pipelineResponse = null
            }

            // The HTTP status is read from the reply object's networkStatus field, not from the
            // parsed pipeline data.
            val status = response?.get("networkStatus") as Int
            // A non-success status ends the step with no step information, even if data was
            // parsed.
            if (!(status == 200 || status == 201)) {
                callback(PipelineResponse(null, status))
            } else {
                // With encrypted_data the callback waits for decryptField; otherwise it fires at
                // once. An absent next step reports phase "" rather than null.
                pipelineResponse?.let { result ->
                    result.encrypted_data?.let { data ->
                        decryptField(data) { dec ->
                            callback(
                                makePipelineResponse(
                                    stepType,
                                    result.next_step?.phase ?: "",
                                    dec.decryptedField,
                                    status
                                )
                            )
                        }
                    } ?: run {
                        callback(
                            makePipelineResponse(
                                stepType,
                                result.next_step?.phase ?: "",
                                null,
                                status
                            )
                        )
                    }

                } ?: callback(makePipelineResponse(stepType, "", null, status))
            }
        }) { error: VolleyError? ->
            retryStartStepSession(
                error,
                error?.networkResponse,
                session_id,
                stepType,
                callback
            )
        }
    }

    private fun retryStartStepSession(
        error: VolleyError?,
        networkResponse: NetworkResponse?,
        sessionId: String,
        type: String,
        callback: (PipelineResponse) -> Unit,
    ) {
        // Same single-retry rule as session start, with its own counter.
        retryStartStepSession += 1
        val status = validateResponse(networkResponse)
        if (retryStartStepSession == 1 && shouldRetry(status)) {
            AuthProvider.getInstance()?.reGenerate()
            // The retry goes through the public entry, so a cleared registration flag is handled
            // before the step is started again.
            startAuthenticationSessionStep(sessionId, type, callback)
        } else {
            // Only the error text of the error body is kept; the step information stays null.
            val response = fromJsonOrNull(
                String(error?.networkResponse?.data ?: ByteArray(0), Charsets.UTF_8),
                PipelineResponse::class.java
            )
            callback(
                PipelineResponse(
                    next_step = null,
                    networkStatus = validateResponse(networkResponse),
                    error = response?.error
                )
            )
        }
    }

    /**
     * Internal, so code elsewhere in the module can complete a step without the registration gate
     * in completeAuthenticationSessionStep.
     */
    internal fun completeSessionStep(
        sessionId: String?,
        type: String,
        args: Array<String>?,
        callback: (PipelineResponse) -> Unit,
    ) {
        // The arguments are wrapped with the session and type so retries can replay the same step.
        val step = UserCompleteStep(sessionId, type, args)
        // Each step type builds its own request body from stepArguments by position. Unknown types
        // log and report a 400 with no step information.
        when (StepType.from(type)) {
            // The first argument is the username and is sent unencrypted.
            StepType.USERNAME -> completeAuthenticationUsername(step, callback)
            StepType.PASSWORD -> completeAuthenticationPassword(step, callback)
            StepType.PHONE_COLLECTION -> completeAuthenticationPhoneCollection(step, callback)
            StepType.DEVICE_CHALLENGE -> completeAuthenticationDeviceChallenge(step, callback)
            StepType.PHONE_NUMBER_OTP -> completeAuthenticationPhoneOTP(step, callback)
            StepType.EMAIL_OTP -> completeAuthenticationEmailOTP(step, callback)
            StepType.DEVICE_AUTOCONNECT -> completeAuthenticationAutoLogin(step, callback)
            else -> {
                println("unknown step type")
                callback(PipelineResponse(null, 400))
            }
        }
    }

    private fun completeAuthenticationUsername(step: UserCompleteStep, callback: (PipelineResponse) -> Unit) {
        // A null argument array sends a null username.
        val sessionStepCompleteReq = SessionStepCompleteReq(
            session_id = step.session_id,
            step_type = step.stepType,
            username = step.stepArguments?.get(0)
        )
        val req = AuthRequest(
            Method.POST,
            EndPoints.getPath(EndPointType.CompleteStep),
            sessionStepCompleteReq.toJson()
        )
        // Each completion reply is parsed like a step start reply: the outer AuthResult data bytes
        // hold a SessionStepCompleteResp.
        req.submitRequest("doSessionStepComplete",{ response: JSONObject? ->
            retryCompleteStepSession = 0
            var pipelineResponse : SessionStepCompleteResp?
            try {
               pipelineResponse = Gson().fromJson(
                    String(
                        Gson().fromJson(response.toString(), AuthResult::class.java).data,
                        Charset.forName("UTF-8")
                    ),
                    SessionStepCompleteResp::class.java
                )
            } catch (e: JsonSyntaxException) {
                pipelineResponse = null
            } catch (e: IllegalStateException) { // incase response is null
                pipelineResponse = null
            }
            // Only the next step and the status reach the caller; unlike step start, a non-success
            // status is not checked here.
            val status = response?.get("networkStatus") as Int
            callback(
                PipelineResponse(
                    pipelineResponse?.next_step,
                    status
                )
            )
        }
        ) { error: VolleyError? -> retryCompleteStepSession(error, error?.networkResponse, step, callback) }
    }

    private fun completeAuthenticationPassword(step: UserCompleteStep, callback: (PipelineResponse) -> Unit) {
        // Defaults stay empty when stepArguments is null, so an empty password is encrypted and
        // sent.
        var username = ""
        var password = ""
        // With two or more arguments the first is the username and the second the password. With
        // one argument it is the password only, and the username is sent as an empty string. An
        // empty array is reported as a 400 with no step information.
        step.stepArguments?.let { args ->
            if (args.isEmpty()) return callback(PipelineResponse(null, 400))
            // Example: ["u", "p"] sends username "u" and encrypts "p"; ["p"] sends an empty
            // username and encrypts "p".
            if (args.size > 1) {
                username = args[0]
                password = args[1]
            } else {
                password = args[0]
            }
        }

        // Whatever encryptField yields, null included, is passed on as the encrypted password.
        encryptField(password) { status ->
            postStepCompleteReq(step, status.encryptedField, username, callback)
        }
    }

    /**
     * Shared by the password step only; the encrypted password goes in encrypted_data next to the
     * plain username.
     */
    private fun postStepCompleteReq(step: UserCompleteStep, enPassword: String?, username: String?, callback: (PipelineResponse) -> Unit) {
        val sessionStepCompleteReq = SessionStepCompleteReq(
            encrypted_data = enPassword,
            session_id = step.session_id,
            step_type = step.stepType,
            username = username
        )
        val req = AuthRequest(
            Method.POST,
            EndPoints.getPath(EndPointType.CompleteStep),
            sessionStepCompleteReq.toJson()
        )
        // A failure retries with the original step, whose arguments hold the plain password, so a
        // retry encrypts it again.
        req.submitRequest("doSessionStepComplete",{ response: JSONObject? ->
            retryCompleteStepSession = 0
            var pipelineResponse : SessionStepCompleteResp?
            try{
                pipelineResponse = Gson().fromJson(
                    String(
                        Gson().fromJson(response.toString(), AuthResult::class.java).data,
                        Charset.forName("UTF-8")
                    ),
                    SessionStepCompleteResp::class.java
                )
            } catch (e: JsonSyntaxException) {
                pipelineResponse = null
            } catch (e: IllegalStateException) { // incase response is null
                pipelineResponse = null
            }

            var status = response?.get("networkStatus") as Int
            callback(
                PipelineResponse(
                    pipelineResponse?.next_step,
                    status
                )
            )

        }
        ) { error: VolleyError? -> retryCompleteStepSession(error, error?.networkResponse, step, callback) }
    }

    private fun completeAuthenticationPhoneCollection(step: UserCompleteStep, callback: (PipelineResponse) -> Unit) {
        // The first argument is sent unencrypted as the phone number; a null array sends null.
        val phoneCollectionSessionStepCompleteReq = PhoneCollectionSessionStepCompleteReq(
            session_id = step.session_id,
            step_type = step.stepType,
            phone_number = step.stepArguments?.get(0)
        )

        val req = AuthRequest(
            Method.POST,
            EndPoints.getPath(EndPointType.CompleteStep),
            phoneCollectionSessionStepCompleteReq.toJson()
        )
        // Same reply handling and retry path as the username step.
        req.submitRequest("doSessionStepComplete",{ response: JSONObject? ->
            retryCompleteStepSession = 0
            var pipelineResponse : SessionStepCompleteResp?
            try {
               pipelineResponse = Gson().fromJson(
                    String(
                        Gson().fromJson(response.toString(), AuthResult::class.java).data,
                        Charset.forName("UTF-8")
                    ),
                    SessionStepCompleteResp::class.java
                )
            } catch (e: JsonSyntaxException) {
                pipelineResponse = null
            } catch (e: IllegalStateException) { // incase response is null
                pipelineResponse = null
            }

            var status = response?.get("networkStatus") as Int
            callback(
                PipelineResponse(
                    pipelineResponse?.next_step,
                    status
                )
            )
        }
        ) { error: VolleyError? -> retryCompleteStepSession(error, error?.networkResponse, step, callback) }
    }

    private fun completeAuthenticationDeviceChallenge(step: UserCompleteStep, callback: (PipelineResponse) -> Unit) {
        // The raw challenge is encrypted and passed on as the only argument of a new step. If
        // there is no argument, no request is made; a null encryption is reported as a 400 with no
        // step information.
        step.stepArguments?.get(0)?.let { challenge ->
            encryptField(challenge) { status ->
                status.encryptedField?.let { encryptedField ->
                    completeAuthenticationEncodedDeviceChallenge(
                        UserCompleteStep(step.session_id, step.stepType, arrayOf(encryptedField)),
                        callback,
                        step
                    )
                } ?: callback(PipelineResponse(null, 400))
            }
        }
    }

    /**
     * step carries the encrypted challenge for the request body; plainStep is what a retry
     * replays, and it defaults to step when the caller passes only one.
     */
    private fun completeAuthenticationEncodedDeviceChallenge(step: UserCompleteStep, callback: (PipelineResponse) -> Unit, plainStep: UserCompleteStep = step) {
        val deviceSessionStepCompleteReq = DeviceSessionStepCompleteReq(
            session_id = step.session_id,
            step_type = step.stepType,
            challenge_id = step.stepArguments?.get(0)
        )
        val req = AuthRequest(
            Method.POST,
            EndPoints.getPath(EndPointType.CompleteStep),
            deviceSessionStepCompleteReq.toJson()
        )
        req.submitRequest("doSessionStepComplete", { response: JSONObject? ->
            retryCompleteStepSession = 0
            var pipelineResponse : SessionStepCompleteResp?
            try {
                pipelineResponse = Gson().fromJson(
                    String(
                        Gson().fromJson(response.toString(), AuthResult::class.java).data,
                        Charset.forName("UTF-8")
                    ),
                    SessionStepCompleteResp::class.java
                )
            }catch (e:JsonSyntaxException){
                pipelineResponse = null
            } catch (e: IllegalStateException) { // incase response is null
                pipelineResponse = null
            }
            val status = response?.get("networkStatus") as Int
            callback(
                PipelineResponse(
                    pipelineResponse?.next_step,
                    status
                )
            )
        }
        ) { error: VolleyError? -> retryCompleteStepSession(error, error?.networkResponse, plainStep, callback) }
    }

    private fun completeAuthenticationPhoneOTP(step: UserCompleteStep, callback: (PipelineResponse) -> Unit) {
        // The first argument is sent as-is in encrypted_otp; no encryption happens here, and with
        // no argument no request is made.
        step.stepArguments?.get(0)?.let { otp ->
            val phoneOTPSessionStepCompleteReq = PhoneOTPSessionStepCompleteReq(
                session_id = step.session_id,
                step_type = step.stepType,
                encrypted_otp = otp
            )
            val req = AuthRequest(
                Method.POST,
                EndPoints.getPath(EndPointType.CompleteStep),
                phoneOTPSessionStepCompleteReq.toJson()
            )
            // The log tag differs from the other completion calls, but reply handling and the
            // retry path are the same.
            req.submitRequest("completeAuthenticationPhoneOTP",{ response: JSONObject? ->
                retryCompleteStepSession = 0
                var pipelineResponse : SessionStepCompleteResp?
                try {
                    pipelineResponse = Gson().fromJson(
                        String(
                            Gson().fromJson(response.toString(), AuthResult::class.java).data,
                            Charset.forName("UTF-8")
                        ),
                        SessionStepCompleteResp::class.java
                    )
                }catch (e:JsonSyntaxException){
                    pipelineResponse = null
                }catch (e:IllegalStateException) { // incase response is null
                    pipelineResponse = null
                }
                var status = response?.get("networkStatus") as Int
                callback(
                    PipelineResponse(
                        pipelineResponse?.next_step,
                        status
                    )
                )
            }
            ) { error: VolleyError? -> retryCompleteStepSession(error, error?.networkResponse, step, callback) }
        }
    }

    private fun completeAuthenticationEmailOTP(step: UserCompleteStep, callback: (PipelineResponse) -> Unit) {
        // Same flow as the phone OTP step: the first argument goes unchanged into encrypted_otp,
        // and no argument means no request.
        step.stepArguments?.get(0)?.let { otp ->
            val emailOTPSessionStepCompleteReq = EmailOTPSessionStepCompleteReq(
                session_id = step.session_id,
                step_type = step.stepType,
                encrypted_otp = otp
            )
            val req = AuthRequest(
                Method.POST,
                EndPoints.getPath(EndPointType.CompleteStep),
                emailOTPSessionStepCompleteReq.toJson()
            )
            req.submitRequest("completeAuthenticationEmailOTP", { response: JSONObject? ->
                retryCompleteStepSession = 0
                var pipelineResponse : SessionStepCompleteResp?
                try {
                    pipelineResponse = Gson().fromJson(
                        String(
                            Gson().fromJson(response.toString(), AuthResult::class.java).data,
                            Charset.forName("UTF-8")
                        ),
                        SessionStepCompleteResp::class.java
                    )
                }catch (e:JsonSyntaxException){
                    pipelineResponse = null
                }catch (e:IllegalStateException) { // incase response is null
                    pipelineResponse = null
                }
                val status = response?.get("networkStatus") as Int
                callback(
                    PipelineResponse(
                        pipelineResponse?.next_step,
                        status
                    )
                )
            }
            ) { error: VolleyError? -> retryCompleteStepSession(error, error?.networkResponse, step, callback) }
        }

    }

    /**
     * The first argument is sent as transactionId; a null array sends null.
     */
    private fun completeAuthenticationAutoLogin(step: UserCompleteStep, callback: (PipelineResponse) -> Unit) {
        val challenge = step.stepArguments?.get(0)
        val autoLoginSessionStepCompleteReq = AutoLoginSessionStepCompleteReq(
            session_id = step.session_id,
            step_type = step.stepType,
            transactionId = challenge
        )
        val req = AuthRequest(
            Method.POST,
            EndPoints.getPath(EndPointType.CompleteStep),
            autoLoginSessionStepCompleteReq.toJson()
        )
        // This step neither resets nor uses the completion retry counter.
        req.submitRequest("completeAuthenticationAutoLogin",{ response: JSONObject? ->
            var pipelineResponse : SessionStepCompleteResp?
           try{
               pipelineResponse = Gson().fromJson(
                   String(
                       Gson().fromJson(response.toString(), AuthResult::class.java).data, Charset.forName("UTF-8")
                   ),
                   SessionStepCompleteResp::class.java
               )
           } catch (e: JsonSyntaxException) {
               pipelineResponse = null
           } catch (e: IllegalStateException) { // incase response is null
               pipelineResponse = null
           }
            val status = response?.get("networkStatus") as Int
            callback(
                PipelineResponse(
                    pipelineResponse?.next_step,
                    status
                )
            )
        }
        ) { error: VolleyError? ->
            callback(
                PipelineResponse(
                    null,
                    validateResponse(error?.networkResponse)
                )
            )
        }
    }

    private fun retryCompleteStepSession(error: VolleyError?, networkResponse: NetworkResponse?, step: UserCompleteStep, callback: (PipelineResponse) -> Unit) {
        // Shared by every retried completion step, so a success of any step type resets it for
        // all.
        retryCompleteStepSession += 1
        val status = validateResponse(networkResponse)
        // A retry goes back through the public entry point, so the step is dispatched again by
        // type, and a password or device challenge (retried from its plain challenge) is encrypted
        // again with the current key.
        if (retryCompleteStepSession == 1 && shouldRetry(status)) {
            AuthProvider.getInstance()?.reGenerate()
            completeAuthenticationSessionStep(step.session_id, step.stepType, step.stepArguments, callback)
        } else {
            // Unlike the other retry paths, the error body's next step is passed on along with its
            // error text.
            val response = fromJsonOrNull(
                String(error?.networkResponse?.data ?: ByteArray(0), Charsets.UTF_8),
                SessionStepCompleteResp::class.java
            )
            callback(
                PipelineResponse(
                    next_step = response?.next_step,
                    networkStatus = validateResponse(networkResponse),
                    error = response?.error
                )
            )
        }
    }

    private fun completeSession(sessionId: String, callback: (Tokens) -> Unit) { // make Auth Token call to Auth server
        // The redirect_uri comes from the client config read when the singleton was built.
        val sesssionCompleteReq = SessionCompleteReq(
            redirect_uri = clientConfig?.redirect_uri,
            session_id = sessionId
        )
        val req = AuthRequest(
            Method.POST,
            EndPoints.getPath(EndPointType.SessionComplete),
            sesssionCompleteReq.toJson()
        )
        // There is no retry here; a 401 or 403 goes straight to the error listener.
        req.submitRequest("doSessionComplete",{ response: JSONObject? ->
            var sessionResponse : SessionCompleteResp?
            try {
                sessionResponse = Gson().fromJson(
                    String(
                        Gson().fromJson(response.toString(), AuthResult::class.java).data,
                        Charset.forName("UTF-8")
                    ),
                    SessionCompleteResp::class.java
                )
            }catch (e:JsonSyntaxException){
                sessionResponse = null
            }catch (e:IllegalStateException){ // incase response is null
                sessionResponse = null
            }

            // A successful response carries an authorization code, which is exchanged for tokens
            // in a second request. With no code, the callback gets empty tokens.
            sessionResponse?.authorization_code?.let { code ->
                getToken(code, callback)
            } ?: callback(Tokens(null, null, null, sessionResponse?.error))
        }
        ) { error: VolleyError? ->
            println("====completeSession ,status = ${validateResponse(error?.networkResponse)}" )
            // Only the error text from the body is reported; the logged status is not passed on,
            // though validateResponse has already cleared the registration flag on failure.
            val resp = fromJsonOrNull(
                String(error?.networkResponse?.data ?: ByteArray(0), Charsets.UTF_8),
                SessionCompleteResp::class.java
            )
            callback(
                Tokens(null, null, null, resp?.error)
            )
        }
    }

    private fun getToken(code: String, callback: (Tokens) -> Unit) { // exchange code for Auth Token
        // Uses the same endpoint as getAutoConnectToken, posting the authorization code.
        val req = TokenRequest(
            Method.POST,
            EndPoints.getPath(EndPointType.GetConnectToken),
            code
        )
        req.submitRequest("getToken",{ response: JSONObject? ->
            val result: Tokens =
                Gson().fromJson(response.toString(), Tokens::class.java)
            callback(result)
        }
        ) { error: VolleyError? ->
            val tokens = fromJsonOrNull(
                String(error?.networkResponse?.data ?: ByteArray(0), Charsets.UTF_8),
                Tokens::class.java
            )
            // On error the token fields are null and only the error text from the body is kept.
            callback(Tokens(null, null, null, tokens?.error))
        }
    }

    private fun doAppInstanceRegister(callback: (AuthResult) -> Unit) {

        // The register request is built by InstanceRegisterRequest itself; no fields are passed
        // here.
        val req = InstanceRegisterRequest()

        req.submitRequest(
            "registerClient", { response ->
                val result: AuthResult =
                    Gson().fromJson(response.toString(), AuthResult::class.java)
                callback(result)
            },
            { error: VolleyError? ->
                callback(AuthResult(networkStatus = validateResponse(error?.networkResponse), message = ""))
            }
        )
    }

    private fun validateResponse(networkResponse: NetworkResponse?) : Int {
        // 408 stands in when the error carries no network response.
        val status = networkResponse?.statusCode ?: 408
        // Any status other than 200 or 201 clears the registered flag as a side effect, so the
        // next public call registers again; e.g. a 500 clears it and 500 is returned.
        if (!(status == 200 || status == 201)) {
            CoreProvider.getInstance()?.let { cp ->
                cp.setRegister(false)
            }
        }
        return status
    }

    /**
     * The same success rule of 200 or 201 used throughout this class.
     */
    private fun isSuccess(status: Int) = (status == 200 || status == 201)

}
