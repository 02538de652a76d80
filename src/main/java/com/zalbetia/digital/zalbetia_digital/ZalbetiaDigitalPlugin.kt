/*
 * Bridges Dart calls to the ZalbetiaDigital Android SDK. onAttachedToEngine registers this object
 * as the handler for ZalbetiaDigitalNativeBindingApi and builds the five Dart-bound callback
 * objects on the engine's binaryMessenger. Each API method then forwards to a ZalbetiaDigital
 * static call. Result-style SDK callbacks come back to Dart as Result.success holding either null
 * or a ZalbetiaError. The set*Mixin methods install adapters that pass SDK events back through
 * those callback objects. Engine attachment must come first, because context and the callback
 * fields are lateinit.
 */
package com.zalbetia.digital.zalbetia_digital

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log

import com.zalbetia.digital.mobilesdk.MDAppearanceMode
import com.zalbetia.digital.mobilesdk.MDCallback
import com.zalbetia.digital.mobilesdk.MDExternalError
import com.zalbetia.digital.mobilesdk.MDInterceptActionType
import com.zalbetia.digital.mobilesdk.MDLogLevel
import com.zalbetia.digital.mobilesdk.MDResultCallback
import com.zalbetia.digital.mobilesdk.MDSdkFrameworkType
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

import java.util.HashMap

class ZalbetiaDigitalPlugin : FlutterPlugin, ZalbetiaDigitalNativeBindingApi, ActivityAware {

    /**
     * Assigned only in onAttachedToEngine. Calling sdkInit before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private var activity: Activity? = null
    private var pluginBinding: FlutterPlugin.FlutterPluginBinding? = null

    /**
     * All five callback objects share the engine's binaryMessenger and are created together in
     * onAttachedToEngine. A set*Mixin call made before then fails on the uninitialized lateinit
     * field.
     */
    private lateinit var formCallback: ZalbetiaFormCallback
    private lateinit var interceptCallback: ZalbetiaInterceptCallback
    private lateinit var feedbackCallback: ZalbetiaFeedbackCallback
    private lateinit var customInterceptCallback: ZalbetiaCustomInterceptCallback
    private lateinit var touchEventCallback: ZalbetiaTouchEventCallback

    // ActivityAware implementation
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
        // Only the first attach hands the activity to the SDK.
        // onReattachedToActivityForConfigChanges updates the field without calling
        // ZalbetiaDigital.setActivity.
        activity?.let { ZalbetiaDigital.setActivity(it) }
    }

    override fun onDetachedFromActivityForConfigChanges() {
        // Clears only the local reference. No ZalbetiaDigital call is made here or in
        // onDetachedFromActivity.
        activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    // FlutterPlugin implementation
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        pluginBinding = flutterPluginBinding
        context = flutterPluginBinding.applicationContext

        // Set up the native binding API
        ZalbetiaDigitalNativeBindingApi.setUp(flutterPluginBinding.binaryMessenger, this)

        // Initialize callbacks
        formCallback = ZalbetiaFormCallback(flutterPluginBinding.binaryMessenger)
        interceptCallback = ZalbetiaInterceptCallback(flutterPluginBinding.binaryMessenger)
        feedbackCallback = ZalbetiaFeedbackCallback(flutterPluginBinding.binaryMessenger)
        customInterceptCallback = ZalbetiaCustomInterceptCallback(flutterPluginBinding.binaryMessenger)
        touchEventCallback = ZalbetiaTouchEventCallback(flutterPluginBinding.binaryMessenger)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Passing null as the implementation unregisters this plugin from the channel handlers set
        // up in onAttachedToEngine. The callback fields are left as they are.
        ZalbetiaDigitalNativeBindingApi.setUp(binding.binaryMessenger, null)
        activity = null
    }

    // API implementations
    override fun setDebugForm(debug: Boolean) {
        ZalbetiaDigital.setDebugForm(debug)
    }

    override fun setCustomAppearance(appearanceMode: String) {
        // The raw Dart string is mapped to the SDK enum by MDAppearanceMode.fromString. How
        // unrecognized strings are handled is up to the SDK.
        ZalbetiaDigital.setCustomAppearance(MDAppearanceMode.fromString(appearanceMode))
    }

    override fun enableIntercept() {
        ZalbetiaDigital.enableIntercept()
    }

    override fun disableIntercept() {
        ZalbetiaDigital.disableIntercept()
    }

    override fun setLogLevel(logLevel: String) {
        ZalbetiaDigital.setLogLevel(MDLogLevel.getMDLogLevelFromString(logLevel))
    }

    override fun showForm(id: String, callback: (Result<Any?>) -> Unit) {
        // For example, onSuccess sends success(null). onError with a code-42 error sends
        // success(ZalbetiaError("42", message)). Dart therefore always gets a success and must
        // check the value.
        ZalbetiaDigital.showForm(id, object : MDResultCallback {
            override fun onSuccess() {
                callback(Result.success(null))
            }

            override fun onError(error: MDExternalError?) {
                if (error != null) {
                    // SDK errors come back as a successful result carrying a ZalbetiaError, never
                    // as Result.failure. Dart receives a value to inspect rather than an
                    // exception. An error callback with a null error looks the same as success.
                    callback(Result.success(createZalbetiaError(error)))
                } else {
                    callback(Result.success(null))
                }
            }
        })
    }
    override fun closeEngagement(callback: (Result<Any?>) -> Unit) {
        ZalbetiaDigital.closeEngagement(object : MDResultCallback {
            override fun onSuccess() {
                callback(Result.success(null))
            }

            override fun onError(error: MDExternalError?) {
                if (error != null) {
                    callback(Result.success(createZalbetiaError(error)))
                } else {
                    callback(Result.success(null))
                }
            }
        })
    }

    override fun handleNotification(id: String, callback: (Result<Any?>) -> Unit) {
        ZalbetiaDigital.handleNotification(id, object : MDResultCallback {
            override fun onSuccess() {
                callback(Result.success(null))
            }

            override fun onError(error: MDExternalError?) {
                if (error != null) {
                    callback(Result.success(createZalbetiaError(error)))
                } else {
                    callback(Result.success(null))
                }
            }
        })
    }

    override fun sdkInit(token: String, callback: (Result<Any?>) -> Unit) {
        // The framework type is set on every init call, before ZalbetiaDigital.init runs.
        ZalbetiaDigital.setSdkFramework(MDSdkFrameworkType.Flutter)

        // The cast requires applicationContext to be an Application instance. If it is not, a
        // ClassCastException is thrown before init runs, and the callback is never invoked.
        ZalbetiaDigital.init(context as Application, token, object : MDResultCallback {
            override fun onSuccess() {
                callback(Result.success(null))
            }

            override fun onError(error: MDExternalError?) {
                if (error != null) {
                    callback(Result.success(createZalbetiaError(error)))
                } else {
                    callback(Result.success(null))
                }
            }
        })
    }

    override fun setUserId(userId: String) {
        ZalbetiaDigital.setUserId(userId)
    }

    override fun revertStopSDK() {
        ZalbetiaDigital.revertStopSDK()
    }

    override fun stopSDK(clearData: Boolean) {
        ZalbetiaDigital.stopSDK(clearData)
    }

    override fun updateCustomLocale(path: String?, callback: (Result<Any?>) -> Unit) {
        ZalbetiaDigital.updateCustomLocale(path, object : MDCallback {
            override fun onSuccess(message: String) {
                // Any success message containing "PreInit" is dropped, so no result is sent to
                // Dart for that call. Every other message completes with success(null), and the
                // message text is discarded.
                if(!message.contains("PreInit")) {
                    callback(Result.success(null))
                }
            }
            override fun onError(error: MDExternalError) {
                // MDCallback's error is non-null here, so unlike the MDResultCallback methods
                // there is no null branch.
                callback(Result.success(createZalbetiaError(error)))
            }
        })
    }

    override fun customInterceptTrigger(engagementId: String, actionType: String, callback: (Result<Any?>) -> Unit) {
        // Like the other result calls, a non-null error is wrapped as a ZalbetiaError value and
        // null means success.
        ZalbetiaDigital.customInterceptTrigger(engagementId, MDInterceptActionType.fromString(actionType)) { error ->
            if (error != null) {
                callback(Result.success(createZalbetiaError(error)))
            } else {
                callback(Result.success(null))
            }
        }
    }

    override fun setCustomParameter(name: String, value: Any) {
        ZalbetiaDigital.setCustomParameter(name, value)
    }

    override fun setCustomParameters(parameters: Map<String, Any>) {
        // The cast succeeds only if the incoming map is actually a java.util.HashMap. Any other
        // Map implementation throws ClassCastException.
        ZalbetiaDigital.setCustomParameters(parameters as HashMap<String, Any>)
    }

    override fun setTouchEventMixin() {
        // ::createLoggedCallback gives the adapter a factory. Given a callback name, it returns a
        // handler that logs a failed Dart reply under TAG and ignores successful ones. Each
        // adapter wraps its matching callback object, and the SDK drives it through the listener.
        ZalbetiaDigital.setTouchEventListener(ZalbetiaTouchEventAdapter(touchEventCallback, ::createLoggedCallback))
    }

    override fun setFeedbackMixin() {
        // Repeated calls create a new adapter each time, replacing whatever feedback listener the
        // SDK held.
        ZalbetiaDigital.setFeedbackListener(ZalbetiaFeedbackAdapter(feedbackCallback, ::createLoggedCallback))
    }

    override fun setFormMixin() {
        ZalbetiaDigital.setFormListener(ZalbetiaFormAdapter(formCallback, ::createLoggedCallback))
    }

    override fun setInterceptMixin() {
        ZalbetiaDigital.setInterceptListener(ZalbetiaInterceptAdapter(interceptCallback, ::createLoggedCallback))
    }

    override fun setCustomInterceptMixin() {
        ZalbetiaDigital.setCustomInterceptListener(ZalbetiaCustomInterceptAdapter(customInterceptCallback, ::createLoggedCallback))
    }

    override fun resetFormMixin() {
        // Passes null to the SDK in place of the ZalbetiaFormAdapter installed by setFormMixin.
        // The formCallback object itself stays alive for a later setFormMixin.
        ZalbetiaDigital.setFormListener(null)
    }

    override fun resetInterceptMixin() {
        ZalbetiaDigital.setInterceptListener(null)
    }

    override fun resetFeedbackMixin() {
        ZalbetiaDigital.setFeedbackListener(null)
    }

    // Helper function to create error logger
    private fun <T> createLoggedCallback(callbackName: String): (Result<T>) -> Unit = { result: Result<T> ->
        result.exceptionOrNull()?.let { error: Throwable ->
            Log.e(TAG, "Error in $callbackName callback: $error")
        }
        Unit
    }

    // Helper function to convert MDExternalError to ZalbetiaError
    private fun createZalbetiaError(error: MDExternalError): ZalbetiaError {
        // The numeric error code is turned into a string so it travels as text in ZalbetiaError.
        // The SDK message is passed through unchanged.
        return ZalbetiaError(error.getErrorCode().toString(), error.message)
    }

    companion object {
        /**
         * Used as the Log.e tag by the handlers built in createLoggedCallback.
         */
        private const val TAG = "ZalbetiaDigital"
    }
}
