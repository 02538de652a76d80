/*
 * Connects a Flutter method channel named "authenticationsdk" to one ERConnectService instance,
 * turning each incoming call into a service request and sending the outcome back to Dart as a map.
 * onAttachedToEngine must run first, because it creates the channel and the service that
 * onMethodCall uses. For every branch except reset, onMethodCall reads the arguments on the main
 * thread, runs the service call on Dispatchers.IO inside pluginScope, then switches back to
 * Dispatchers.Main to reply. Successful and failed service results are both sent with
 * result.success, so the Dart side tells them apart only by the map it receives.
 * onDetachedFromEngine unhooks the handler and cancels any coroutines still running.
 */
package com.ixdebex.authenticationsdk

import com.ixdebex.connect.client.models.session.StartSessionRequest
import com.ixdebex.connect.client.models.step.StepRequest
import com.ixdebex.connect.client.utils.ConnectConfiguration
import com.ixdebex.connect.client.utils.ConnectResult
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AuthenticationsdkPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

    /**
     * Assigned in onAttachedToEngine; reading it before then throws
     * UninitializedPropertyAccessException, as lateinit requires.
     */
    private lateinit var channel: MethodChannel

    /**
     * Built once per attachment and shared by every branch of onMethodCall, so a session started
     * by startSession is continued by later step and session calls on this same instance.
     */
    private lateinit var sdkService: ERConnectService

    /**
     * SupervisorJob keeps one failing call from cancelling the scope or any other call still in
     * flight. Main is only the default dispatcher here, since each branch launches on IO.
     */
    private val pluginScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // The channel name must match the name used on the Dart side, or calls never reach this
        // handler.
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "authenticationsdk")
        channel.setMethodCallHandler(this)
        // The application context is used rather than an activity context, so the service does not
        // hold on to any single activity.
        sdkService = ERConnectService(flutterPluginBinding.applicationContext)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "initialize" -> {
                val configMap = call.argument<Map<String, Any?>>("configuration")
                val traceParentId = call.argument<String>("traceParentId")
                println("client id** : ${configMap?.get("clientId")}")
                println("tenant** : ${configMap?.get("tenant")}")
                // If "configuration" is absent, let yields null and the trailing cast throws here
                // on the main thread, before anything is launched.
                val configuration = configMap?.let {
                    // baseUrl, clientId, redirectUri and tenant are required Strings; a missing
                    // key or a value of another type throws at this cast.
                    val baseUrl = it["baseUrl"] as String
                    val clientId = it["clientId"] as String
                    val redirectUri = it["redirectUri"] as String
                    val tenant = it["tenant"] as String
                    val language = it["language"] as? String
                    // The Flutter codec sends an integer that does not fit in 32 bits as a Long,
                    // so such a value fails this as? Int check and falls back to the default of 2.
                    val lastDigits = it["lastDigits"] as? Int
                    val isDebuggable = it["isDebuggable"] as? Boolean

                    // Optional fields that are absent or of the wrong type fall back to their
                    // defaults. For example, {"language": 1} gives null from as? String, so "en"
                    // is used; a missing isDebuggable becomes true.
                    ConnectConfiguration.Builder(baseUrl, clientId, redirectUri, tenant)
                        .setLanguage(language ?: "en")
                        .setLastDigits(lastDigits ?: 2)
                        .setDebuggable(isDebuggable ?: true)
                        .build()
                } as ConnectConfiguration

                // The service call runs off the main thread. The reply is posted back on Main
                // because MethodChannel.Result must be answered on the platform thread.
                pluginScope.launch(Dispatchers.IO) {
                    val response = sdkService.initialize(configuration, traceParentId)
                    withContext(Dispatchers.Main) {
                        // Unlike the other branches, initialize's response is not split into
                        // Success and Failure; its own map is returned as is.
                        result.success(response.toMap())
                    }
                }
            }

            "startWebAuth" -> {
                // Anything other than a map, including no arguments at all, is rejected with
                // INVALID_ARGUMENTS. The return stops the branch before a coroutine is launched,
                // so the call is answered exactly once.
                val arguments = call.arguments as? Map<String, Any?>
                if (arguments == null) {
                    result.error("INVALID_ARGUMENTS", "Arguments are null or invalid", null)
                    return
                }

                // A missing challengeUrl throws at this cast on the main thread rather than
                // producing an INVALID_ARGUMENTS reply.
                val challengeUrl = arguments["challengeUrl"] as String

                pluginScope.launch(Dispatchers.IO) {
                    val response = sdkService.startWebAuth(challengeUrl)
                    withContext(Dispatchers.Main) {
                        // A Failure is also answered with success; its error map is what tells
                        // Dart the call failed.
                        if (response is ConnectResult.Success) {
                            result.success(response.data.toMap())
                        }
                        if (response is ConnectResult.Failure) {
                            result.success(response.error.toMap())
                        }
                    }
                }
            }

            "autoconnect" -> {
                val arguments = call.arguments as? Map<String, Any?>
                if (arguments == null) {
                    result.error("INVALID_ARGUMENTS", "Arguments are null or invalid", null)
                    return
                }

                // token, clientSecret and targetId are required and throw if absent; traceParentId
                // may be missing and is passed on as null.
                val token = arguments["token"] as String
                val clientSecret = arguments["clientSecret"] as String
                val targetId = arguments["targetId"] as String
                val traceParentId = arguments["traceParentId"] as? String

                pluginScope.launch(Dispatchers.IO) {
                    val response =
                        sdkService.getAutoconnectToken(token, clientSecret, targetId, traceParentId)
                    withContext(Dispatchers.Main) {
                        if (response is ConnectResult.Success) {
                            result.success(response.data.toMap())
                        }
                        if (response is ConnectResult.Failure) {
                            result.success(response.error.toMap())
                        }
                    }
                }
            }

            "startSession" -> {
                val arguments = call.arguments as? Map<String, Any?>
                if (arguments == null) {
                    result.error("INVALID_ARGUMENTS", "Arguments are null or invalid", null)
                    return
                }

                // scopes must be a list, or the call is answered with INVALID_ARGUMENTS. An empty
                // list passes this check.
                val scopes = arguments["scopes"] as? List<*>
                if (scopes == null) {
                    result.error("INVALID_ARGUMENTS", "'scopes' must be a List<String>", null)
                    return
                }
                // Entries that are not Strings are dropped without an error. For example,
                // ["openid", 42, "profile"] becomes ["openid", "profile"].
                val validScopes = scopes.filterIsInstance<String>()

                val requestBuilder = StartSessionRequest.Builder(validScopes)
                    .setTraceParentId(arguments["traceParentId"] as? String)
                    .setAccessToken(arguments["accessToken"] as? String)

                (arguments["providerName"] as? String)?.let { providerName ->
                    requestBuilder.withExternalArguments(
                        providerName,
                        arguments["scheme"] as? String
                    )
                }

                pluginScope.launch(Dispatchers.IO) {
                    // The request is built inside the coroutine on the IO thread, after the
                    // arguments were read on the main thread.
                    val request = requestBuilder.build()
                    val response = sdkService.startSession(request)
                    withContext(Dispatchers.Main) {
                        if (response is ConnectResult.Success) {
                            result.success(response.data.toMap())
                        }
                        if (response is ConnectResult.Failure) {
                            result.success(response.error.toMap())
                        }
                    }
                }
            }


            "startStep" -> {
                val arguments = call.arguments as? Map<String, Any?>
                if (arguments == null) {
                    result.error("INVALID_ARGUMENTS", "Arguments are null or invalid", null)
                    return
                }
                // sessionId and type are required Strings and are cast on the main thread, so a
                // missing value throws before launch.
                val requestBuilder = StepRequest.Builder(
                    arguments["sessionId"] as String,
                    arguments["type"] as String,
                )
                    .setTraceParentId(arguments["traceParentId"] as? String)
                    .setData(arguments["data"] as? String)

                pluginScope.launch(Dispatchers.IO) {
                    val request = requestBuilder.build()
                    val response = sdkService.startStep(request)
                    withContext(Dispatchers.Main) {
                        if (response is ConnectResult.Success) {
                            result.success(response.data.toMap())
                        }
                        if (response is ConnectResult.Failure) {
                            result.success(response.error.toMap())
                        }
                    }
                }
            }

            "skipStep" -> {
                val arguments = call.arguments as? Map<String, Any?>
                if (arguments == null) {
                    result.error("INVALID_ARGUMENTS", "Arguments are null or invalid", null)
                    return
                }
                // Skipping sends no data of its own and no trust-device flag: the service's skipStep
                // completes the step with the kept device token.
                val request = StepRequest.Builder(
                    arguments["sessionId"] as String,
                    arguments["type"] as String,
                )
                    .setTraceParentId(arguments["traceParentId"] as? String)
                    .build()

                // The skip request was already built on the main thread above, unlike startStep
                // and completeStep, which build inside the coroutine.
                pluginScope.launch(Dispatchers.IO) {
                    val response = sdkService.skipStep(request)
                    withContext(Dispatchers.Main) {
                        if (response is ConnectResult.Success) {
                            result.success(response.data.toMap())
                        }
                        if (response is ConnectResult.Failure) {
                            result.success(response.error.toMap())
                        }
                    }
                }
            }

            "completeStep" -> {
                val arguments = call.arguments as? Map<String, Any?>
                if (arguments == null) {
                    result.error("INVALID_ARGUMENTS", "Arguments are null or invalid", null)
                    return
                }
                val requestBuilder = StepRequest.Builder(
                    arguments["sessionId"] as String,
                    arguments["type"] as String,
                )
                    .setTraceParentId(arguments["traceParentId"] as? String)
                    .setData(arguments["data"] as? String)
                    .withTrustDevice(arguments["withTrustDevice"] as? Boolean)

                pluginScope.launch(Dispatchers.IO) {
                    val request = requestBuilder.build()
                    val response = sdkService.completeStep(request)
                    withContext(Dispatchers.Main) {
                        if (response is ConnectResult.Success) {
                            result.success(response.data.toMap())
                        }
                        if (response is ConnectResult.Failure) {
                            result.success(response.error.toMap())
                        }
                    }
                }
            }

            "completeSession" -> {
                val arguments = call.arguments as? Map<String, Any?>
                if (arguments == null) {
                    result.error("INVALID_ARGUMENTS", "Arguments are null or invalid", null)
                    return
                }
                // sessionId is required; traceParentId may be null.
                val sessionId = arguments["sessionId"] as String
                val traceParentId = arguments["traceParentId"] as? String

                pluginScope.launch(Dispatchers.IO) {
                    val response = sdkService.completeSession(sessionId, traceParentId)
                    withContext(Dispatchers.Main) {
                        if (response is ConnectResult.Success) {
                            result.success(response.data.toMap())
                        }
                        if (response is ConnectResult.Failure) {
                            result.success(response.error.toMap())
                        }
                    }
                }
            }

            "reset" -> {
                // reset takes no arguments and launches no coroutine. Dart receives whatever value
                // the service hands to this callback, sent on whichever thread invokes it.
                sdkService.reset { result.success(it) }
            }

            "logout" -> {
                val arguments = call.arguments as? Map<String, Any?>
                if (arguments == null) {
                    result.error("INVALID_ARGUMENTS", "Arguments are null or invalid", null)
                    return
                }
                // logout reads the access token from the "token" key, the same key userInfo uses.
                val access_token = arguments["token"] as String
                val traceParentId = arguments["traceParentId"] as? String

                pluginScope.launch(Dispatchers.IO) {
                    val response = sdkService.logout(access_token, traceParentId)
                    withContext(Dispatchers.Main) {
                        if (response is ConnectResult.Success) {
                            result.success(response.data.toMap())
                        }
                        if (response is ConnectResult.Failure) {
                            result.success(response.error.toMap())
                        }
                    }
                }
            }

            "refreshToken" -> {
                val arguments = call.arguments as? Map<String, Any?>
                if (arguments == null) {
                    result.error("INVALID_ARGUMENTS", "Arguments are null or invalid", null)
                    return
                }
                // The refresh token is read from the "refreshToken" key and is required.
                val refresh_token = arguments["refreshToken"] as String
                val traceParentId = arguments["traceParentId"] as? String

                pluginScope.launch(Dispatchers.IO) {
                    val response = sdkService.refreshToken(refresh_token, traceParentId)
                    withContext(Dispatchers.Main) {
                        if (response is ConnectResult.Success) {
                            result.success(response.data.toMap())
                        }
                        if (response is ConnectResult.Failure) {
                            result.success(response.error.toMap())
                        }
                    }
                }
            }

            "userInfo" -> {
                val arguments = call.arguments as? Map<String, Any?>
                if (arguments == null) {
                    result.error("INVALID_ARGUMENTS", "Arguments are null or invalid", null)
                    return
                }
                // userInfo sends only the token, with no traceParentId.
                val access_token = arguments["token"] as String

                pluginScope.launch(Dispatchers.IO) {
                    val response = sdkService.userInfo(access_token)
                    withContext(Dispatchers.Main) {
                        if (response is ConnectResult.Success) {
                            result.success(response.data.toMap())
                        }
                        if (response is ConnectResult.Failure) {
                            result.success(response.error.toMap())
                        }
                    }
                }
            }

            else -> {
                // Any method name not matched above is reported as not implemented, so Dart gets a
                // MissingPluginException.
                result.notImplemented()
            }
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Clearing the handler stops new calls from reaching this instance.
        channel.setMethodCallHandler(null)
        // Cancelling stops calls still in flight, and those calls are never answered. A cancelled
        // scope also runs nothing launched on it afterwards.
        pluginScope.cancel()
    }
}
