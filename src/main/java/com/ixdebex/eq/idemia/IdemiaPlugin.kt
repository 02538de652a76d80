/*
 * Connects a Flutter method channel named "idemia" to native Idemia calls, replying with protobuf
 * bytes, booleans or enum numbers. onMethodCall starts a main-thread coroutine for each call, and
 * invokeMethod picks a handler by method name. Each handler decodes its request bytes through
 * getRequestModel, calls IdemiaService or BiometricService and answers the channel Result.
 * Anything thrown inside that coroutine reaches handleException, which replies with a Flutter
 * error whose details are a serialized ErrorDetail. onAttachedToEngine must run before any call,
 * and the biometric dialog handlers also need an activity from onAttachedToActivity.
 */
package com.ixdebex.eq.idemia

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.ixdebex.eq.idemia.models.DataModel

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import morpho.ccmid.android.sdk.service.CcmidTerminalService

import com.google.protobuf.Parser

class IdemiaPlugin: FlutterPlugin, MethodCallHandler, ActivityAware {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var channel : MethodChannel
  /**
   * Set in onAttachedToEngine to the application context, so it outlives any single activity;
   * reading any lateinit field before it is set throws UninitializedPropertyAccessException.
   */
  private lateinit var context : Context
  /**
   * Assigned on attach and on reattach after a configuration change; the detach callbacks leave
   * the last value in place.
   */
  private lateinit var activity: Activity
  private lateinit var idemiaService: IdemiaService
  /**
   * With a SupervisorJob, one failing call does not cancel the scope, so other calls still in
   * flight keep running.
   */
  private val job = SupervisorJob()
  /**
   * Dispatchers.Main runs handlers and sends replies on the platform thread, where Flutter's
   * Result must be answered.
   */
  private val mainScope = CoroutineScope(job + Dispatchers.Main)

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    // The name must match the channel name used on the Flutter side, or no calls arrive.
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "idemia")
    channel.setMethodCallHandler(this)
    this.context = flutterPluginBinding.applicationContext
    // The returned instance is not kept; the call is made with the application context before
    // IdemiaService is built.
    CcmidTerminalService.getInstance(this.context)
    this.idemiaService = IdemiaService(this.context)
  }

  /**
   * Catches Throwable, which includes coroutine cancellation, so every failure inside the block
   * still gets an error reply instead of leaving the Flutter future unanswered.
   */
  private fun execute(result: Result, block: suspend () -> Unit) {
    mainScope.launch {
      try {
        block()
      } catch (ex: Throwable) {
        handleException(ex, result)
      }
    }
  }

  /**
   * An IdemiaException has its own fields copied into ErrorDetail. Any other error gets
   * OTHER_ERROR_TYPE, and its code is chosen by exact message text. For example, getRequestModel's
   * Exception("NULL_OBJECT") yields the code NULL_OBJECT, "Transaction can not be found." yields
   * NOT_FOUND, and any other message yields ERROR_IDEMIA.
   */
  internal fun handleException(ex: Throwable, result: Result) {
    if(ex is IdemiaException) {
      val errorDetail = DataModel.ErrorDetail.newBuilder()
        .setErrorType(ex.errorType)
        .setMessage(ex.message)
        .setInvalidatedRequested(ex.invalidateRequired)
        .setLockedUntil(ex.lockedUntil)
        .setRemainAttempt(ex.remainAttempt)
        .setStackTrace(ex.stackTraceToString())
        .build()
      // The third argument carries the serialized ErrorDetail bytes, so the caller can read the
      // error type, lock time and remaining attempts.
      result.error("ERROR_IDEMIA", ex.message, errorDetail.toByteArray())
    } else {
      var errorCode = "ERROR_IDEMIA"
      if(ex.message == "NULL_OBJECT") {
        errorCode = "NULL_OBJECT"
      } else if(ex.message == "Transaction can not be found.") {
        errorCode = "NOT_FOUND"
      }
      // Lock time and remaining attempts are not set here, so they keep their protobuf default
      // values.
      val errorDetail = DataModel.ErrorDetail.newBuilder()
        .setErrorType(DataModel.IdemiaErrorType.OTHER_ERROR_TYPE)
        .setMessage(ex.message ?: "")
        .setInvalidatedRequested(false)
        .setStackTrace(ex.stackTraceToString())
        .build()
      result.error(errorCode, ex.message, errorDetail.toByteArray())
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Only the handler is removed; coroutines already launched in mainScope are not cancelled
    // here.
    channel.setMethodCallHandler(null)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    // Each call is answered exactly once: by the handler on success, or by handleException if
    // anything in the chain throws.
    execute(result) {
      invokeMethod(call, result)
    }
  }

  private suspend fun invokeMethod(call: MethodCall, result: Result) {
      // Names not listed fall through to notImplemented; the cases that return protobuf messages
      // reply with toByteArray so both sides exchange raw bytes.
      when (call.method) {
        "deviceBiometricType" -> deviceBiometricType(result)
        "createAuthenticationTransaction" -> result.success(idemiaService.createAuthenticationTransaction().toByteArray())
        "registerBiometricAuthenticationFactor" -> registerBiometricAuthenticationFactor(call, result)
        "validateBiometricAuthenticationFactor" -> validateBiometricAuthenticationFactor(call, result)
        "registerPinAuthenticationFactor" -> registerPinAuthenticationFactor(call, result)
        "validatePinAuthenticationFactor" -> validatePinAuthenticationFactor(call, result)
        "enableAuthenticationFactor" -> enableAuthenticationFactor(call, result)
        "suspendAuthenticationFactor" -> suspendAuthenticationFactor(call, result)
        "removeTransactionFromCache" -> removeTransactionFromCache(call, result)
        "rejectTransaction" -> rejectTransaction(call, result)
        "retrieveRegistrationTransaction" -> retrieveRegistrationTransaction(call, result)
        "retrieveUpdateTransaction" -> result.success(idemiaService.retrieveUpdateTransaction().toByteArray())
        "hasAuthenticationType" -> hasAuthenticationType(call, result)
        "hasAuthenticationFactor" -> hasAuthenticationFactor(call, result)
        "isPukCodeMatching" -> isPukCodeMatching(call, result)
        "setNotificationToken" -> setNotificationToken(call, result)
        "triggerBiometric" -> triggerBiometric(call, result)
        "setUsername" -> setUsername(call, result)
        "isRegistered" -> result.success(idemiaService.isRegistered)
        "deleteKeyring" -> deleteKeyring(call, result)
        "invalidateAppSession" -> invalidateAppSession(result)
        "getPendingTransactions" -> result.success(idemiaService.getPendingTransactions().toByteArray())
        else -> {
          result.notImplemented()
        }
      }
  }

  /**
   * Needs no transaction and answers synchronously: 1 when the FINGER type is available on the
   * device, otherwise 0.
   */
  private fun deviceBiometricType(result: Result) {
    val biometricManager = BiometricService.instance
    val enabled = biometricManager.hasAuthenticationType(
      context,
      DataModel.AuthenticationFactor.AuthenticationFactorType.FINGER
    )
    result.success(if(enabled) 1 else 0)
  }

  private suspend fun registerBiometricAuthenticationFactor(call: MethodCall, result: Result) {
    val request = getRequestModel(call, DataModel.AuthenticationFactorRequest.parser())
    result.success(idemiaService.registerBiometricAuthenticationFactor(request.transactionId, request.authenticationType))
  }

  private suspend fun validateBiometricAuthenticationFactor(call: MethodCall, result: Result) {
    val request = getRequestModel(call, DataModel.BiometricAuthenticationFactorRequest.parser())
    val biometricService = BiometricService.instance
    // Suspends until the user finishes the prompt; the cast fails with ClassCastException, which
    // is reported as an error, when the host activity is not a FragmentActivity.
    val biometricResult = biometricService.showBiometricDialog(
      activity as FragmentActivity,
      idemiaService.getKeyringId(),
      request.title,
      request.subTitle,
      request.description,
      request.okButton
    )
    // The service is only asked to validate after a SUCCESS status; for any other status the
    // factor is left untouched and the caller only sees the status.
    if(biometricResult.status == DataModel.BiometricTriggerRequest.ResultType.SUCCESS) {
      idemiaService.validateBiometricAuthenticationFactor(
        request.transactionId, request.authenticationType, biometricResult.authenticationResult
      )
    }
    // The enum's wire number is returned for every outcome, so the caller must check it; a failure
    // inside validation arrives as an error instead.
    result.success(biometricResult.status.number)
  }

  /**
   * Registration and validation both decode PinAuthenticationFactorRequest, carrying the PIN
   * alongside the transaction and type.
   */
  private suspend fun registerPinAuthenticationFactor(call: MethodCall, result: Result) {
    val request = getRequestModel(call, DataModel.PinAuthenticationFactorRequest.parser())
    result.success(idemiaService.registerPinAuthenticationFactor(request.transactionId, request.authenticationType, request.pin))
  }

  private suspend fun validatePinAuthenticationFactor(call: MethodCall, result: Result) {
    val request = getRequestModel(call, DataModel.PinAuthenticationFactorRequest.parser())
    result.success(idemiaService.validatePinAuthenticationFactor(request.transactionId, request.authenticationType, request.pin))
  }

  private suspend fun enableAuthenticationFactor(call: MethodCall, result: Result) {
    val request = getRequestModel(call, DataModel.AuthenticationFactorRequest.parser())
    idemiaService.enableAuthenticationFactor(
      request.transactionId, request.authenticationType
    )
    // true is only sent once the service call returns; a failure throws and becomes an error reply
    // instead.
    result.success(true)
  }

  private suspend fun suspendAuthenticationFactor(call: MethodCall, result: Result) {
    val request = getRequestModel(call, DataModel.AuthenticationFactorRequest.parser())
    idemiaService.suspendAuthenticationFactor(
      request.transactionId, request.authenticationType
    )
    result.success(true)
  }

  private fun removeTransactionFromCache(call: MethodCall, result: Result) {
    // Unlike most handlers, the argument is a plain string, not protobuf bytes. A missing or
    // non-string argument answers false without touching the service.
    val transactionId = call.arguments as? String
    if(transactionId == null) {
      result.success(false)
    } else {
        idemiaService.removeTransactionFromCache(transactionId)
        result.success(true)
    }
  }

  private suspend fun rejectTransaction(call: MethodCall, result: Result) {
    val request = getRequestModel(call, DataModel.AuthenticationFactorRequest.parser())
    // Only transactionId is read from the decoded request; its authentication type is ignored.
    result.success(idemiaService.rejectTransaction(request.transactionId))
  }

  private suspend fun retrieveRegistrationTransaction(call: MethodCall, result: Result) {
    val request =
      getRequestModel(call, DataModel.RetrieveRegistrationTransactionRequest.parser())
    val transaction = idemiaService.retrieveRegistrationTransaction(request.bindingCode)
    result.success(transaction.toByteArray())
  }

  private suspend fun hasAuthenticationType(call: MethodCall, result: Result) {
    val request = getRequestModel(call, DataModel.AuthenticationFactorRequest.parser())
    val hasAuthenticationType = idemiaService.hasAuthenticationType(
      request.transactionId, request.authenticationType
    )
    result.success(hasAuthenticationType)
  }

  private suspend fun hasAuthenticationFactor(call: MethodCall, result: Result) {
    val request = getRequestModel(call, DataModel.AuthenticationFactorRequest.parser())
    val hasAuthenticationFactor = idemiaService.hasAuthenticationFactor(
      request.transactionId,
      request.authenticationType
    )
    result.success(hasAuthenticationFactor)
  }

  private suspend fun isPukCodeMatching(call: MethodCall, result: Result) {
    val request = getRequestModel(call, DataModel.PukCodeMatchingRequest.parser())
    val isPukCodeMatching = idemiaService.isPukCodeMatching(request.transactionId, request.code)
    // Replies with the result enum's wire number, not a boolean.
    result.success(isPukCodeMatching.number)
  }

  private fun setNotificationToken(call: MethodCall, result: Result) {
    // Though not suspending, this still runs inside the coroutine, so a decoding failure is still
    // caught and reported.
    val request = getRequestModel(call, DataModel.UpdatePushNotificationToken.parser())
    idemiaService.setNotificationToken(request)
    result.success(true)
  }

  private suspend fun triggerBiometric(call: MethodCall, result: Result) {
    val request = getRequestModel(call, DataModel.BiometricTriggerRequest.parser())
    val biometricService = BiometricService.instance
    // No keyring id is passed and nothing goes to IdemiaService; only the dialog outcome is
    // returned.
    val biometricResult = biometricService.showBiometricDialog(
      activity as FragmentActivity,
      null,
      request.title,
      request.subTitle,
      request.description,
      request.okButton
    )
    result.success(biometricResult.status.number)
  }

  private fun setUsername(call: MethodCall, result: Result) {
    // A new SafeStorage is built per call; a non-string argument is passed on as null.
    val safeStorage = SafeStorage(this.context)
    safeStorage.setUsername(call.arguments  as? String)
    result.success(true)
  }

  private suspend fun deleteKeyring(call: MethodCall, result: Result) {
    val request = getRequestModel(call, DataModel.DeleteKeyringRequest.parser())
    val deleted = idemiaService.deleteKeyring(request.code)
    result.success(deleted)
  }

  private fun invalidateAppSession(result: Result) {
    idemiaService.invalidateAppSession()
    result.success(true)
  }

  // Parses the protobuf request that Flutter sends as raw bytes.
  private fun <T> getRequestModel(call: MethodCall, parser: Parser<T>): T {
    // Flutter byte buffers arrive as ByteArray; a missing or non-byte argument raises
    // "NULL_OBJECT", while malformed bytes make parseFrom throw InvalidProtocolBufferException,
    // reported as ERROR_IDEMIA.
    val arguments = call.arguments as? ByteArray ?: throw Exception("NULL_OBJECT")
    return parser.parseFrom(arguments) ?: throw Exception("NULL_OBJECT")
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    this.activity = binding.activity
  }

  override fun onDetachedFromActivityForConfigChanges() {

  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    // A new activity is created after a configuration change, so the reference is replaced for
    // later dialog calls.
    this.activity = binding.activity

  }

  override fun onDetachedFromActivity() {

  }
}
