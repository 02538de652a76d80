/*
 * Bridges a Flutter method channel named "payment_provision_google_pay" to a GooglePayFacade,
 * decoding each call's byte-array argument as a protobuf message and replying through the call's
 * Result. Query calls get their answer from the facade inside coroutines on the main dispatcher.
 * Provisioning, setting a default and deleting start an activity, and their Result waits in
 * pendingResult until onActivityResult routes the outcome by request code. Provisioning also
 * counts wallet tokens before and after the activity. The engine must be attached before any call,
 * and an activity before any action call, since both set up lateinit state used here.
 */
package com.ixdebex.eq.payment_provision

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import com.ixdebex.eq.payment_provision.models.DataModel
import com.google.android.gms.common.api.Status
import com.google.protobuf.Parser
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.google.android.gms.tapandpay.TapAndPay

class PaymentProvisionPlugin :
    FlutterPlugin,
    MethodCallHandler,
    ActivityAware,
    PluginRegistry.ActivityResultListener {

    private lateinit var channel: MethodChannel
    private lateinit var facade: GooglePayFacade

    /**
     * A SupervisorJob keeps one failed coroutine from cancelling the others; cancelling it on
     * engine detach stops any work still running.
     */
    private val job = SupervisorJob()
    private val mainScope = CoroutineScope(job + Dispatchers.Main)

    private lateinit var context: Context
    private lateinit var activity: Activity

    /**
     * These codes mark which activity results belong to this plugin; onActivityResult returns
     * false for any other code.
     */
    private val REQUEST_CODE_PUSH_TOKENIZE = 90001001
    private val REQUEST_CODE_SET_DEFAULT = 90001002
    private val REQUEST_CODE_DELETE_TOKEN = 90001003

    /**
     * Set by provision, setDefault and delete before their activity starts, then taken and cleared
     * by onActivityResult.
     */
    private var pendingResult: Result? = null
    private var activityBinding: ActivityPluginBinding? = null

    private var listener: TapAndPay.DataChangedListener? = null
    /**
     * Token count taken just before provisioning; finalizeProvision treats any count above it as a
     * new card.
     */
    private var initialTokensCount: Int = 0

    // Any failure while listing tokens counts as zero tokens.
    private suspend fun countTokens(): Int = try {
        facade.listTokens().size
    } catch (e: Exception) {
        0
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "payment_provision_google_pay")
        channel.setMethodCallHandler(this)
        context = flutterPluginBinding.applicationContext
        facade = GooglePayFacade(context)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        // The listener is removed before the job is cancelled, so no further "cardUpdate" calls
        // reach a detached channel.
        listener?.let { facade.getClient().removeDataChangedListener(it) }
        listener = null
        job.cancel()
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            // Card/Payment checks
            "isCompatible" -> result.success(facade.isCompatible())
            "buttonType" -> {
                // A null here means getRequestModel has already replied with an error, so the
                // branch only needs to stop.
                val obj = getRequestModel(call, result, DataModel.CardDetail.parser())
                    ?: return

                mainScope.launch {
                    // An unset proto3 string reads as empty rather than null, so an empty suffix
                    // is passed on as null.
                    facade.buttonType(
                        obj.digitizationDetails,
                        if (obj.panSuffix.isNotEmpty()) obj.panSuffix else null,
                        result
                    )
                }
            }
            "cardStatus" -> {
                val obj = getRequestModel(call, result, DataModel.CardDetail.parser())
                    ?: return

                mainScope.launch {
                    facade.digitizationStatus(
                        obj.digitizationDetails,
                        if (obj.panSuffix.isNotEmpty()) obj.panSuffix else null,
                        result
                    )
                }
            }
            "isDefault" -> {
                val obj = getRequestModel(call, result, DataModel.DigitizationDetails.parser())
                    ?: return

                mainScope.launch {
                    facade.isDefault(obj, result)
                }
            }
            // Actions
            "provision" -> {
                val obj = getRequestModel(call, result, DataModel.GooglePayCardInfo.parser())
                    ?: return

                // Stored before the coroutine starts the activity, so the result callback can find
                // it.
                pendingResult = result

                mainScope.launch {
                    // This count is the baseline that finalizeProvision compares against, so it is
                    // taken before the activity starts. A listing failure sets a baseline no count
                    // can exceed, so the result code alone then decides.
                    initialTokensCount = try { facade.listTokens().size } catch (e: Exception) { Int.MAX_VALUE }
                    facade.provisioningCard(obj, activity, REQUEST_CODE_PUSH_TOKENIZE)
                }
            }
            "setDefault" -> {
                val obj = getRequestModel(call, result, DataModel.DigitizationDetails.parser())
                    ?: return

                pendingResult = result

                mainScope.launch {
                    facade.setDefault(obj, activity, REQUEST_CODE_SET_DEFAULT, result)
                }
            }
            "delete" -> {
                val obj = getRequestModel(call, result, DataModel.DigitizationDetails.parser())
                    ?: return

                pendingResult = result

                mainScope.launch {
                    facade.deleteToken(obj, activity, REQUEST_CODE_DELETE_TOKEN, result)
                }
            }
            "registerForUpdate" -> {
                registerForUpdate()
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    private fun registerForUpdate() {
        // Only one listener is ever registered; repeated calls still reply success but add
        // nothing.
        if (listener != null) return

        listener = TapAndPay.DataChangedListener {
            // No payload is sent; the Dart side is only told that wallet data changed.
            channel.invokeMethod("cardUpdate", null)
        }.also {
            facade.getClient().registerDataChangedListener(it)
        }
    }

    private fun <T> getRequestModel(call: MethodCall, result: Result, parser: Parser<T>): T? {
        // A missing argument, or one that is not a byte array, gets the "NULL_OBJECT" error and no
        // parsing.
        val data = call.arguments as? ByteArray ?: run {
            result.error("NULL_OBJECT", "data is null", null)
            return null
        }
        return parser.parseFrom(data) ?: run {
            result.error("NULL_OBJECT", "cannot deserialized data", null)
            return null
        }
    }

    private fun getStatusList(data: Intent?): List<Status> {
        // API 33 and later use the typed overload; older versions use the deprecated untyped one.
        // A missing extra gives an empty list.
        val statuses: ArrayList<Status>? = if (Build.VERSION.SDK_INT >= 33)
            data?.getParcelableArrayListExtra("extra_status_list", Status::class.java)
        else
            @Suppress("DEPRECATION")
            data?.getParcelableArrayListExtra("extra_status_list")
        return statuses ?: emptyList()
    }

    private fun finalizeProvision(resultCode: Int, data: Intent?, result: Result): Boolean {
        mainScope.launch {
            val statusList = getStatusList(data)

            // A cancelled activity is reported at once, without counting tokens or reading
            // statuses.
            if (resultCode == Activity.RESULT_CANCELED) {
                result.error("CANCELLED", "", null)
                return@launch
            }

            val currentCount = countTokens()
            // With a baseline of 2 and 3 tokens now, the flag is true. A baseline of Int.MAX_VALUE
            // can never be exceeded, so the flag is false.
            val provisionedFlag = currentCount > initialTokensCount

            // Fails only when the result code is not OK and no new token appeared; a new token
            // overrides a non-OK code. Statuses 15 and 8 would append " [15: msg; 8: msg]" to the
            // message.
            if (resultCode != Activity.RESULT_OK && !provisionedFlag) {
                val details = statusList
                    .map { "${it.statusCode}: ${it.statusMessage}" }
                    .let { if (it.isNotEmpty()) " [" + it.joinToString("; ") + "]" else "" }
                result.error(
                    "GOOGLE_PAY",
                    Consts.getErrorMessage(resultCode) + details,
                    resultCode
                )
                return@launch
            }

            // A missing token id extra becomes an empty dPanId, yet the result is still reported
            // as an activated success.
            val issuerTokenId =
                data?.getStringExtra("extra_issuer_token_id").orEmpty()

            val detail = DataModel.DigitizationDetail.newBuilder()
                .setDPanId(issuerTokenId)
                .build()

            val dataModel = DataModel.CardDigitizationResult
                .newBuilder()
                .setSuccess(true)
                .setStatus(DataModel.DigitalCardStatus.ACTIVATED)
                .setDigitizationDetail(detail)
                .build()

            result.success(dataModel.toByteArray())
        }
        // Returns true at once to claim the result; the reply to Dart is sent later from the
        // coroutine.
        return true
    }

    private fun finalizeDefaultAction(resultCode: Int, result: Result): Boolean {
        // Set-default and delete both reduce to whether the activity returned RESULT_OK, replied
        // as a boolean success.
        val isOk = (resultCode == Activity.RESULT_OK)
        result.success(isOk)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // With no pending call the result is left unhandled, so other listeners can take it.
        val result = pendingResult ?: return false
        if (requestCode != REQUEST_CODE_PUSH_TOKENIZE && requestCode != REQUEST_CODE_SET_DEFAULT &&
            requestCode != REQUEST_CODE_DELETE_TOKEN) return false
        return try {
            when (requestCode) {
                REQUEST_CODE_PUSH_TOKENIZE -> finalizeProvision(resultCode, data, result)
                REQUEST_CODE_SET_DEFAULT -> finalizeDefaultAction(resultCode, result)
                REQUEST_CODE_DELETE_TOKEN -> finalizeDefaultAction(resultCode, result)
                else -> false
            }
        } finally {
            // Cleared in finally after every handled result, so a later result finds no pending
            // call.
            pendingResult = null
        }
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // The activity field is kept after detach and replaced on the next attach; action calls
        // made before any attach fail on the lateinit field.
        activity = binding.activity
        activityBinding = binding
        binding.addActivityResultListener(this)
    }

    override fun onDetachedFromActivity() {
        activityBinding?.removeActivityResultListener(this)
        activityBinding = null
    }
    /**
     * On a configuration change the listener is removed and then added again on the new binding,
     * which also updates the activity.
     */
    override fun onDetachedFromActivityForConfigChanges() { onDetachedFromActivity() }
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }
}
