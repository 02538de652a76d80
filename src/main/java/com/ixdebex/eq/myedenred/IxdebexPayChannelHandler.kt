/*
 * Bridges a Flutter method channel to a payment SDK wrapper, card storage and three helper
 * activities. Each incoming call is decoded from protobuf bytes and sent to a handler. Quick
 * queries are answered from a coroutine on the main thread, with failures routed through a shared
 * exception handler. The flows that need the user, such as card deletion, card digitization and
 * NFC settings, park the Flutter result in one shared field. They then launch an activity, and the
 * launcher callback answers that result. During digitization, a subscription to a request bus asks
 * the Flutter side for card data through a second channel call.
 */
package com.ixdebex.eq.myedenred

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.ixdebex.eq.myedenred.epay.SdkHelper
import com.ixdebex.eq.myedenred.epay.helpers.CardWrapper
import com.ixdebex.eq.myedenred.epay.helpers.IxdebexPayException
import com.ixdebex.eq.myedenred.epay.model.CardInfo
import com.ixdebex.eq.myedenred.epay.model.DigitizationData
import com.ixdebex.eq.myedenred.epay.model.FlutterChannelModel
import com.ixdebex.eq.myedenred.epay.utils.DigitizationRequestBus
import com.ixdebex.eq.myedenred.epay.utils.EPayLogger
import com.ixdebex.eq.myedenred.epay.utils.SafeStorage
import com.ixdebex.eq.myedenred.epay.views.IxdebexPayCardDeletionActivity
import com.ixdebex.eq.myedenred.epay.views.IxdebexPayDigitizationActivity
import com.ixdebex.eq.myedenred.epay.views.IxdebexPayNfcSettingsActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.airbnb.lottie.LottieCompositionFactory
import com.google.protobuf.Parser
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import tshsdk.DigitalCardState

/**
 * Serves the Flutter method channel calls for Ixdebex Pay. The activity and engine are held
 * weakly, and the activity must be a ComponentActivity because the result launcher is registered
 * as the handler is built. AndroidX only allows that registration before the activity is started.
 */
class IxdebexPayChannelHandler(
    private val activity: WeakReference<Activity>,
    private val flutterEngine: WeakReference<FlutterEngine>
) : MethodChannel.MethodCallHandler {
    /**
     * Holds the bus subscription of the latest digitizeCard. Each digitizeCard call disposes and
     * replaces it. It is cleared once a data request is answered or fails.
     */
    var compositeDisposable: CompositeDisposable? = null

    /**
     * Set before a helper activity is launched by pay (NFC off), digitizeCard or deleteCard, and
     * answered then cleared by the launcher callback. There is only one slot, so a second launch
     * before the first returns overwrites the earlier result.
     */
    private var pendingChannelResult: MethodChannel.Result? = null

    // Reports to Flutter whether the launched activity finished with a non-cancelled result
    private val activityLauncher = (activity.get() as ComponentActivity).registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        EPayLogger.i("IxdebexPayChannelHandler", "Result received $result")
        // Activity.RESULT_OK is -1 and RESULT_CANCELED is 0, so an OK finish sends true and a
        // cancel or back press sends false.
        pendingChannelResult?.success(result.resultCode != 0)
        pendingChannelResult = null

    }

    /**
     * Arguments are decoded by getRequestModel before the target method runs, so a bad payload
     * throws here rather than reaching the method. Unknown method names get notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "deviceCompatible" -> isDeviceCompatibleWithIxdebexPay(result)
            "hasDigitizedCards" -> hasDigitizedCards(result)
            "cardId" -> getCardId(getRequestModel(call, FlutterChannelModel.GetCardIdRequest.parser()), result)
            "cardStatus" -> cardStatus(getRequestModel(call, FlutterChannelModel.CardRequest.parser()), result)
            "pay" -> pay(getRequestModel(call, FlutterChannelModel.CardRequest.parser()), result)
            "digitizeCard" -> digitizeCard(
                getRequestModel(
                    call,
                    FlutterChannelModel.DigitizeCardRequest.parser()
                ), result
            )

            "deleteCard" -> deleteCard(getRequestModel(call, FlutterChannelModel.CardRequest.parser()), result)
            "setDefaultCard" -> setDefaultCard(
                getRequestModel(
                    call,
                    FlutterChannelModel.CardRequest.parser()
                ), result
            )

            "isDefaultCard" -> isDefaultCard(
                getRequestModel(
                    call,
                    FlutterChannelModel.CardRequest.parser()
                ), result
            )

            "unsetDefaultCard" -> unsetDefaultCard(result)
            "updateCardInfo" -> updateCardInfo(
                getRequestModel(
                    call,
                    FlutterChannelModel.UpdateCardInfoRequest.parser()
                ), result
            )

            else -> result.notImplemented()
        }
    }

    /**
     * Answers synchronously, with no coroutine, so any exception from the compatibility check is
     * thrown straight out of onMethodCall.
     */
    private fun isDeviceCompatibleWithIxdebexPay(result: MethodChannel.Result) {
        result.success(SdkHelper.instance
            .isCompatibleWithIxdebexPay(activity.get() as ComponentActivity)
        )
    }

    private fun hasDigitizedCards(result: MethodChannel.Result) {
        // The activity is read and cast before launching, so a cleared weak reference fails here
        // and not inside the coroutine.
        val context = activity.get() as ComponentActivity
        // Each call makes its own main-thread scope. The attached handler turns any exception from
        // the block into a Flutter error on this call's result.
        CoroutineScope(Dispatchers.Main).launch(getExceptionHandler(result)) {
            val hasDigitizedCards = SdkHelper.instance
                .hasDigitizedCards(context)
            result.success(hasDigitizedCards)
        }
    }

    /**
     * Looks up the SDK card id for a pan suffix among the given digitized ids. A request with no
     * id list is treated as an empty list.
     */
    private fun getCardId(request: FlutterChannelModel.GetCardIdRequest, result: MethodChannel.Result) {
        if (request.panSuffix == null) {
            result.error("epayNullPanSuffix", "Null panSuffix", null)
            return
        }
        CoroutineScope(Dispatchers.Main).launch(getExceptionHandler(result)) {
            val cardId = SdkHelper.instance
                .getCardId(
                    context = activity.get() as Context,
                    digitalId = request.panSuffix,
                    digitalizedIds = request.dpanIdsList ?: emptyList()
                )
            result.success(cardId)
        }
    }

    private fun cardStatus(request: FlutterChannelModel.CardRequest, result: MethodChannel.Result) {
        if (request.cardId == null) {
            result.error("epayNullCardId", "Null cardId", null)
            return
        }
        CoroutineScope(Dispatchers.Main).launch(getExceptionHandler(result)) {
            val status = SdkHelper.instance.cardStatus(cardId = request.cardId)
            // Translates the SDK state to the channel enum. Any state outside the four listed ones
            // falls back to UNKNOWN.
            val mappedStatus = when (status) {
                DigitalCardState.ACTIVE -> FlutterChannelModel.DigitalizedCardState.ACTIVE
                DigitalCardState.SUSPENDED -> FlutterChannelModel.DigitalizedCardState.SUSPENDED
                DigitalCardState.RETIRED -> FlutterChannelModel.DigitalizedCardState.RETIRED
                DigitalCardState.UNKNOWN -> FlutterChannelModel.DigitalizedCardState.UNKNOWN
                else -> FlutterChannelModel.DigitalizedCardState.UNKNOWN
            }
            // Sends the protobuf enum's wire number, so the Flutter side must map that integer
            // back to the same enum.
            result.success(mappedStatus.number)
        }
    }

    private fun pay(request: FlutterChannelModel.CardRequest, result: MethodChannel.Result) {
        if (request.cardId == null) {
            result.error("epayNullCardId", "Null cardId", null)
            return
        }
        // Clears any leftover parked result, so that only the NFC-off branch below leaves one for
        // the launcher callback.
        pendingChannelResult = null
        CoroutineScope(Dispatchers.Main).launch(getExceptionHandler(result)) {
            val context = (activity.get() as Context)
            val isNfcEnabled = SdkHelper.instance.isNfcEnabled(context)
            if (isNfcEnabled) {
                // True is sent before the payment starts. It only means NFC was on, not that the
                // payment went through.
                result.success(true)
                try {
                    SdkHelper.instance.pay(context, request.cardId)
                } catch (exception: Exception) {
                    // The result has already been answered, so a payment failure at this point can
                    // only be logged.
                    EPayLogger.i("IxdebexPayChannelHandler", "Payment failed $exception")
                }
            } else {
                // The Flutter result is answered by the launcher callback once the NFC settings
                // activity finishes, with the card id handed over so that activity can carry on.
                pendingChannelResult = result
                val intent = Intent(context, IxdebexPayNfcSettingsActivity::class.java)
                intent.putExtra(IxdebexPayNfcSettingsActivity.CARD_ID_EXTRA, request.cardId)
                activityLauncher.launch(intent)
            }
        }
    }

    private fun digitizeCard(request: FlutterChannelModel.DigitizeCardRequest, result: MethodChannel.Result) {
        val activity = activity.get() as ComponentActivity
        // Disposing the previous subscription first means only this call's subscriber answers the
        // bus requests raised by the new digitization.
        this.compositeDisposable?.dispose()
        val disposable = CompositeDisposable()
        this.compositeDisposable = disposable
        // Answers the SDK's digitization data requests by asking the Flutter side for them
        disposable.add(DigitizationRequestBus
            .subscribe()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val dataRequest = it.request
                // Reads the weak reference again at request time instead of using the activity
                // captured above. This lets a destroyed or collected activity be detected before
                // Flutter is called.
                val currentActivity = this.activity.get() as ComponentActivity?
                val messenger = this.flutterEngine.get()?.dartExecutor?.binaryMessenger
                if (currentActivity == null
                    || currentActivity.isDestroyed
                    || messenger == null
                ) {
                    // With no live activity or engine there is no way to ask Flutter. The waiting
                    // SDK continuation is failed, and the subscription is dropped so later
                    // requests are not served.
                    dataRequest.resumeWithException(IllegalStateException())
                    compositeDisposable?.dispose()
                    compositeDisposable = null
                } else try {
                    // Data is requested on a new channel object built on the engine's current
                    // messenger. The reply comes back through the anonymous Result below.
                    val channel = MethodChannel(messenger, "com.ixdebex.eq.myedenred/epay")
                    channel.invokeMethod(
                        "requestDigitizationData", null,
                        object : MethodChannel.Result {
                            // Ends this call's subscription, and forgets it unless a later
                            // digitizeCard has replaced it.
                            private fun release() {
                                disposable.dispose()
                                if (compositeDisposable === disposable) compositeDisposable = null
                            }

                            override fun success(response: Any?) {
                                // A reply that is not bytes or not valid protobuf fails the
                                // continuation and stops the subscription, without touching the
                                // checks below.
                                val parsedResponse = try {
                                    getResponseModel(
                                        response,
                                        FlutterChannelModel.DigitizationDataResponse.parser()
                                    )
                                } catch (exception: Exception) {
                                    dataRequest.resumeWithException(exception)
                                    release()
                                    return
                                }
                                // Both fields must be present for the SDK to get DigitizationData.
                                // If either is missing, the continuation fails with "Invalid
                                // data".
                                if (parsedResponse.authenticationData != null && parsedResponse.encryptedPassData != null) {
                                    dataRequest.resumeWith(
                                        Result.success(
                                            DigitizationData(
                                                parsedResponse.authenticationData,
                                                parsedResponse.encryptedPassData
                                            )
                                        )
                                    )
                                } else {
                                    dataRequest.resumeWithException(Exception("Invalid data"))
                                }
                                release()
                            }

                            override fun error(
                                errorCode: String,
                                errorMessage: String?,
                                errorDetails: Any?
                            ) {
                                // A Flutter-side error becomes an exception carrying only the
                                // message. The error code and details are not passed on.
                                dataRequest.resumeWithException(Exception(errorMessage))
                                release()
                            }

                            override fun notImplemented() {
                                dataRequest.resumeWithException(NotImplementedError())
                                release()
                            }
                        })
                } catch (exception: Throwable) {
                    // Covers exceptions thrown while building the channel or invoking it. The
                    // continuation still gets resumed, so the SDK is not left waiting.
                    dataRequest.resumeWithException(exception)
                    compositeDisposable?.dispose()
                    compositeDisposable = null
                }
            })

        val intent = Intent(activity, IxdebexPayDigitizationActivity::class.java)
        // The locale and card info extras are added only when a locale is set, so card info alone
        // is never passed on.
        if (request.locale != null) {
            intent.putExtra("locale", request.locale)
            intent.putExtra("cardInfo", CardInfo.fromProtoModel(request.cardInfo))
        }
        // Parked before the launch, and answered with the digitization activity's OK or cancel
        // outcome.
        pendingChannelResult = result
        // Starts loading the raw loader animation before the activity opens. The returned task is
        // not kept here.
        LottieCompositionFactory.fromRawRes(activity, R.raw.animation_loader)
        activityLauncher.launch(intent)
    }

    /**
     * The parameter shadows the field of the same name, so the field is written through this.
     */
    private fun deleteCard(request: FlutterChannelModel.CardRequest, pendingChannelResult: MethodChannel.Result) {
        val activity = activity.get() as ComponentActivity
        if (request.cardId != null) {
            val intent = Intent(
                activity,
                IxdebexPayCardDeletionActivity::class.java
            )
            intent.putExtra("cardId", request.cardId)
            this.pendingChannelResult = pendingChannelResult
            LottieCompositionFactory.fromRawRes(activity, R.raw.animation_loader)
            activityLauncher.launch(intent)
        } else {
            // A missing card id answers false instead of an error, unlike the other card calls.
            pendingChannelResult.success(false)
        }
    }

    private fun setDefaultCard(request: FlutterChannelModel.CardRequest, result: MethodChannel.Result) {
        if (request.cardId == null) {
            result.error("epayNullCardId", "Null cardId", null)
            return
        }
        CoroutineScope(Dispatchers.Main).launch(getExceptionHandler(result)) {
            // The outcome reported by CardWrapper is forwarded as is. Exceptions go to the shared
            // handler.
            val success = CardWrapper(request.cardId).setDefault()
            result.success(success)
        }
    }

    private fun isDefaultCard(request: FlutterChannelModel.CardRequest, result: MethodChannel.Result) {
        if (request.cardId == null) {
            result.error("epayNullCardId", "Null cardId", null)
            return
        }
        CoroutineScope(Dispatchers.Main).launch(getExceptionHandler(result)) {
            val isDefault = CardWrapper(request.cardId).isDefault()
            result.success(isDefault)
        }
    }

    private fun unsetDefaultCard(result: MethodChannel.Result) {
        CoroutineScope(Dispatchers.Main).launch(getExceptionHandler(result)) {
            val success = SdkHelper.instance.unsetDefaultCard()
            result.success(success)
        }
    }

    /**
     * Saves the card info locally under the card id through SafeStorage and answers true once it
     * has been stored. No SDK call is involved.
     */
    private fun updateCardInfo(request: FlutterChannelModel.UpdateCardInfoRequest, result: MethodChannel.Result) {
        if (request.cardId == null) {
            result.error("epayNullCardId", "Null cardId", null)
            return
        }
        CoroutineScope(Dispatchers.Main).launch(getExceptionHandler(result)) {
            SafeStorage(activity.get() as Context).setCardInfo(
                request.cardId,
                CardInfo.fromProtoModel(request.cardInfo)
            )
            result.success(true)
        }
    }

    /**
     * An IxdebexPayException sends its error code name as the Flutter error code. Anything else is
     * sent as "UnknownError".
     */
    private fun getExceptionHandler(result: MethodChannel.Result) = CoroutineExceptionHandler { _, throwable ->
        if (throwable is IxdebexPayException) {
            result.error(
                throwable.errorCode.name,
                throwable.message,
                throwable
            )
        } else {
            result.error(
                "UnknownError",
                throwable.message,
                throwable
            )
        }
    }

    /**
     * Flutter sends a Uint8List as raw bytes, so anything else, including null, throws a plain
     * Exception. Malformed bytes make parseFrom throw a protobuf parsing exception. Neither goes
     * through the result.
     */
    private fun <T> getRequestModel(call: MethodCall, parser: Parser<T>): T {
        val byteArray = (call.arguments as? ByteArray) ?: throw Exception()
        return parser.parseFrom(byteArray) ?: throw Exception()
    }

    /**
     * Used on the reply to requestDigitizationData, where its exceptions are caught and passed to
     * the waiting SDK continuation.
     */
    fun <T : Any> getResponseModel(response: Any?, parser: Parser<T>): T {
        val byteArray = (response as? ByteArray) ?: throw Exception()
        return parser.parseFrom(byteArray) ?: throw Exception()
    }
}
