/*
 * Connects a Flutter method channel named "cardmgr" to a CardManagerBridge created from the
 * application context. Attaching to the engine registers this object as the channel's handler and
 * sets all three lateinit fields, so calls can only be served after that. Each method name reads
 * its named arguments and hands them to one bridge method, together with a success callback and a
 * failure callback. The Flutter result is completed from whichever callback the bridge invokes.
 * Failures reach Dart as the error's code converted to a string, its message and its tag, and
 * unknown method names are answered as not implemented.
 */
package com.ixdebex.CardManagerService

import android.content.Context
import com.ixdebex.cardmanager.client.configuration.CardManagerConfiguration
import com.ixdebex.cardmanager.client.models.AccessToken
import com.ixdebex.cardmanager.utils.exception.CardManagerException
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.security.NoSuchAlgorithmException
import unnamed.CardManagerBridge

class CardmgrPlugin: FlutterPlugin, MethodCallHandler {
  /**
   * Reading any of these fields before onAttachedToEngine runs throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var channel : MethodChannel
  private lateinit var cardManagerService: CardManagerBridge
  private lateinit var context: Context

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "cardmgr")
    channel.setMethodCallHandler(this)
    // The context is kept because "initialize" later builds its configuration from it, and the
    // bridge is given the same context.
    context = flutterPluginBinding.applicationContext
    cardManagerService = CardManagerBridge(context)
  }

  @Throws(CardManagerException::class, NoSuchAlgorithmException::class)
  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
        "getPin" -> {
          // Only cardId is forced with !!, so if Dart omits it a NullPointerException is thrown
          // here before the bridge is called. productRef and traceparent pass on as null when they
          // are absent.
          val cardId = call.argument<String>("cardId")
          val productRef = call.argument<String>("productRef")
          val traceparent: String? = call.argument<String>("traceparent")
          cardManagerService.fetchPin(
            cardId!!,
            productRef,
            traceparent,
            { pin -> result.success(pin) },
            { e -> result.error(e.code.toString(), e.message, e.tag) }
          )
        }

        "getCardStatus" -> {
          val cardId = call.argument<String>("cardId")
            val productRef = call.argument<String>("productRef")
            val traceparent: String? = call.argument<String>("traceparent")
            cardManagerService.fetchCardStatus(
              cardId!!,
              productRef,
              traceparent,
              { status -> result.success(status) },
              { e -> result.error(e.code.toString(), e.message, e.tag) }
          )
        }

        "initialize" -> {
          // The configuration is rebuilt on every "initialize" call. accessToken is required,
          // while a missing enableLogger defaults to false.
          val config = CardManagerConfiguration.Builder(context)
                        .setCardUrl(call.argument<String>("cardUrl"))
                        .setCardServicesUrl(call.argument<String>("cardServicesUrl"))
                        .setAccessToken(
                            AccessToken(
                                value = call.argument<String>("accessToken")!!
                            )
                        )
                        .enableLog(call.argument<Boolean>("enableLogger") ?: false)
                        .build()
          val traceparent: String? = call.argument<String>("traceparent")
          cardManagerService.initialize2(
            config,
            call.argument<String>("productRef"),
            traceparent,
            { success -> result.success(success) },
            { error -> result.error(error.code.toString(), error.message, error.tag) }
          )
        }

        "setCardState" -> {
            val cardId = call.argument<String>("cardId")
            // A missing state gives null and fails at the !! below, and a name that is present but
            // unknown, such as "Frozen", throws IllegalArgumentException from toCardState.
            val state = call.argument<String>("state")?.toCardState()
            val productRef = call.argument<String>("productRef")
            val traceparent: String? = call.argument<String>("traceparent")
            val activationCode = call.argument<String>("activationCode")
            // This bridge method takes state before cardId, unlike the other calls.
            cardManagerService.setCardState2(
                state!!,
                cardId!!,
                productRef,
                activationCode,
                traceparent,
                { result.success(true) },
                { error -> result.error(error.code.toString(), error.message, error.tag) }
            )
        }

        "changePin" -> {
            val cardId = call.argument<String>("cardId")
            val newPin = call.argument<String>("newPin")
            val productRef = call.argument<String>("productRef")
            val traceparent: String? = call.argument<String>("traceparent")
            cardManagerService.changePin2(
                cardId!!,
                newPin!!,
                productRef,
                traceparent,
                { result.success(true) },
                { error -> result.error(error.code.toString(), error.message, error.tag) }
            )
        }

        "getCardInfo" -> {
            val cardId = call.argument<String>("cardId")
            val productRef = call.argument<String>("productRef")
            // dynamicCVC stays nullable and is passed on unchanged, so omitting it sends null
            // rather than false.
            val dynamicCVC = call.argument<Boolean>("dynamicCVC")
            val traceparent: String? = call.argument<String>("traceparent")
            // The response is flattened into a map that Dart can decode. The expiryDate key is
            // filled from the expiryData property, and the nested dynamicSecurityCode map is
            // always present, holding two nulls when the response has no dynamic code.
            cardManagerService.fetchCardInfo(
                cardId!!,
                productRef,
                dynamicCVC,
                traceparent,
                { response ->
                    result.success(
                        mapOf(
                            "pan" to response.pan,
                            "expiryDate" to response.expiryData,
                            "securityCode" to response.securityCode,
                            "dynamicSecurityCode" to mapOf(
                                "value" to response.dynamicSecurityCode?.value,
                                "expiresAt" to response.dynamicSecurityCode?.expiresAt
                            )
                        )
                    )
                },
                { error -> result.error(error.code.toString(), error.message, error.tag) }
            )
        }

      else -> result.notImplemented()
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Only the handler is cleared here, so the bridge and context fields stay set.
    channel.setMethodCallHandler(null)
  }
}
