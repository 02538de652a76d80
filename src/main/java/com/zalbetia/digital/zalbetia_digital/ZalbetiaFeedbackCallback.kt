/*
 * Sends feedback events to Flutter over a BasicMessageChannel created for each call, and hands the
 * reply to the callback as a Result.
 */
package com.zalbetia.digital.zalbetia_digital

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** Pigeon API for sending feedback events from Kotlin to Flutter. */
class ZalbetiaFeedbackCallback(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    val codec: MessageCodec<Any?> by lazy {
      platform_channelsPigeonCodec()
    }
  }
  /** Feedback was submitted successfully */
  fun feedbackDidSubmit(argumentsArg: Any, callback: (Result<Unit>) -> Unit) {
    // A suffix of "a" yields a channel name ending in ".feedbackDidSubmit.a"; an empty suffix adds
    // nothing.
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.zalbetia_digital_flutter.ZalbetiaFeedbackCallback.feedbackDidSubmit$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(argumentsArg)) {
      // A reply list with more than one element carries an error's code, message and details; a
      // shorter list means success.
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(FlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        // Any reply that is not a list, such as null, is reported as a connection error.
        callback(Result.failure(createConnectionError(channelName)))
      } 
    }
  }
}
