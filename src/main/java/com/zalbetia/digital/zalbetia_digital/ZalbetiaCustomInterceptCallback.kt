/*
 * Sends one argument to the Dart side over a Pigeon message channel and maps the reply to a
 * Result, using a lazily built codec shared by all instances.
 */
package com.zalbetia.digital.zalbetia_digital

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** Generated class from Pigeon that represents Flutter messages that can be called from Kotlin. */
class ZalbetiaCustomInterceptCallback(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    /** The codec used by ZalbetiaCustomInterceptCallback. */
    val codec: MessageCodec<Any?> by lazy {
      platform_channelsPigeonCodec()
    }
  }
  fun targetEvaluationDidSuccess(argumentsArg: Any, callback: (Result<Unit>) -> Unit) {
    // An empty suffix adds nothing; the suffix "a" gives a channel name ending in ".a".
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.zalbetia_digital_flutter.ZalbetiaCustomInterceptCallback.targetEvaluationDidSuccess$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(argumentsArg)) {
      // A list longer than one holds the error code, message and details, and a shorter list means
      // success. Any other reply, null included, becomes a connection error.
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(FlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(createConnectionError(channelName)))
      } 
    }
  }
}
