/*
 * Runs a card-digitization wizard in one screen by swapping fragments into a single container.
 * beginProcess checks for a device lock and for default-payment-app status, and the
 * system-settings launchers come back into it or into the result screens. beginDigitization asks
 * for digitization data over DigitizationRequestBus and hands it to the SDK's enrollment, whose
 * onStateChange callbacks drive the loader and the pending fragment. Push notifications received
 * while the screen is open record the card id and mark completion. resultCode becomes RESULT_OK
 * only when enrollment reaches waiting for the server, and finish reports it.
 */
package com.ixdebex.eq.myedenred.epay.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.admin.DevicePolicyManager
import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixdebex.eq.myedenred.GlobalApp
import com.ixdebex.eq.myedenred.InternalNotificationsUtils
import com.ixdebex.eq.myedenred.R
import com.ixdebex.eq.myedenred.epay.SdkHelper
import com.ixdebex.eq.myedenred.epay.enrollment.TshEnrollmentDelegate
import com.ixdebex.eq.myedenred.epay.enrollment.TshEnrollmentState
import com.ixdebex.eq.myedenred.epay.model.CardInfo
import com.ixdebex.eq.myedenred.epay.model.DigitizationData
import com.ixdebex.eq.myedenred.epay.model.DigitizationDataRequest
import com.ixdebex.eq.myedenred.epay.push.TshPushType
import com.ixdebex.eq.myedenred.epay.utils.DigitizationRequestBus
import com.ixdebex.eq.myedenred.epay.utils.EPayLogger
import com.ixdebex.eq.myedenred.epay.utils.SafeStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class IxdebexPayDigitizationActivity : AppCompatActivity(), TshEnrollmentDelegate {

    private var mLocale: String? = null
    /**
     * Once set, it stays true for the life of the activity, so every later beginProcess call skips
     * the set-as-default screen.
     */
    private var mIgnoreSetAsDefault: Boolean = false
    /**
     * Filled from push notifications and cleared when a REQUEST_INSTALL_CARD push restarts
     * counting. pay needs it to be non-null.
     */
    private var mCardId: String? = null
    private var mCardInfo: CardInfo? = null
    /**
     * Starts as RESULT_CANCELED, so closing early reports a cancel. Only
     * ENROLLING_FINISHED_WAITING_FOR_SERVER changes it.
     */
    private var resultCode: Int = RESULT_CANCELED
    /**
     * Counts pushes since the last REQUEST_INSTALL_CARD push. A value of exactly 2 means the card
     * is treated as added.
     */
    private var mPushCount: Int = 0
    /**
     * Kept so onDestroy can unregister the same receiver instance.
     */
    private var mPushReceiver: BroadcastReceiver? = null

    companion object {
        private const val TAG = "IxdebexPayDigitizationActivity"

        const val EXTRA_CARD_INFO = "cardInfo"
        const val EXTRA_LOCALE = "locale"

        private const val FRAGMENT_WELCOME = "WelcomeFragment"
        private const val FRAGMENT_PENDING = "PendingFragment"
        private const val FRAGMENT_TERMS_AND_CONDITIONS = "TermsAndConditionsFragment"
        private const val FRAGMENT_HAS_BEEN_SET_AS_DEFAULT = "HasBeenSetAsDefaultFragment"
        private const val FRAGMENT_HAS_NOT_BEEN_SET_AS_DEFAULT = "HasBeenNotSetAsDefaultFragment"
        private const val FRAGMENT_SET_AS_DEFAULT = "SetAsDefaultFragment"
        private const val FRAGMENT_SET_LOCKING_METHOD = "SetLockingMethodFragment"
        private const val FRAGMENT_LOCKING_METHOD_HAS_BEEN_SET = "LockingMethodHasBeenSetFragment"
    }

    private lateinit var activityTitle: TextView
    private lateinit var closeButton: AppCompatImageButton
    private lateinit var loaderAnimation: LottieAnimationView

    /**
     * The callback branches on the returned result code: RESULT_OK shows the success screen, and
     * any other code, including a back press, shows the not-set screen.
     */
    private val setAsDefaultActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                RESULT_OK -> ixdebexPayHasBeenSetAsDefaultPaymentApplication()
                else -> ixdebexPayHasNotBeenSetAsDefaultPaymentApplication()
            }
        }

    /**
     * The result code is not used here. The SDK is asked again whether this app is now the
     * default. If it still is not, the default step is skipped and the flow restarts at
     * beginProcess.
     */
    private val openNfcPhoneSettingsActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (SdkHelper.instance.isDefaultPaymentService(this)) {
                ixdebexPayHasBeenSetAsDefaultPaymentApplication()
            } else {
                ignoreSetAsDefaultPaymentApplication()
            }
        }

    /**
     * Checks device security again after the system password screen returns. If the phone is still
     * not secure, beginProcess shows the set-locking screen again.
     */
    private val openNewPasswordActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val isPhoneSecure = SdkHelper.instance.isPhoneSecure(this)
            if (isPhoneSecure) {
                lockingMethodHasBeenSet()
            } else {
                beginProcess()
            }
        }

    /**
     * The result is set just before finishing, so every exit path, including the close button and
     * pay, reports the current resultCode.
     */
    override fun finish() {
        setResult(resultCode)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_ixdebex_pay_digitization)

        closeButton = findViewById(R.id.close_btn)
        loaderAnimation = findViewById(R.id.loader_animation)
        activityTitle = findViewById(R.id.ixdebex_pay_digitization_title)

        closeButton.setOnClickListener {
            finish()
        }

        // The loader starts hidden. The listener below shows it when an animation starts and hides
        // it when one ends, and speed 2 plays it at double rate.
        loaderAnimation.visibility = View.GONE
        loaderAnimation.repeatMode = ValueAnimator.RESTART
        loaderAnimation.speed = 2f
        loaderAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                loaderAnimation.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                loaderAnimation.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {
            }
        })

        // Asks Lottie to load the three digitization animations early so the fragments that show
        // them can reuse the cached compositions.
        preloadAnimations()

        // The handler runs for each push notification delivered while the activity is registered,
        // and onDestroy unregisters it.
        mPushReceiver = InternalNotificationsUtils.registerForPushNotifications(
            this,
            object : InternalNotificationsUtils.PushNotificationHandler {
                override fun onPushReceived(type: TshPushType, extra: String?, cardId: String?) {
                    // A REQUEST_INSTALL_CARD push starts a new attempt: the card id is dropped and
                    // the count resets before the increment below. That push therefore counts as
                    // 1.
                    if (type == TshPushType.REQUEST_INSTALL_CARD) {
                        // reset push count if the user tried it again, received new pushes, etc...
                        mCardId = null
                        mPushCount = 0
                    }

                    mPushCount++

                    if (cardId != null) {
                        mCardId = cardId
                        // The card is stored only once both the pushed card id and the card info
                        // from the intent are known.
                        saveCardInfo()
                    }

                    // push count == 2 means both pushes were received, we can assume it's added now
                    if (mPushCount == 2) {
                        updatePendingFragmentViewState(IxdebexPayDigitizationProcessFragment.FragmentViewState.Added)
                    }
                }
            }
        )

        // Locale may be null. beginDigitization then falls back to "en".
        mLocale = intent.getStringExtra(EXTRA_LOCALE.toString())
        // The result is null if the extra is missing or is not a CardInfo, and in that case
        // saveCardInfo never stores anything.
        mCardInfo = getParcelable(intent, EXTRA_CARD_INFO.toString())

        // The SDK must be initialised before beginProcess, because beginProcess queries it for
        // phone security and default-payment status.
        SdkHelper.instance.init(
            GlobalApp.applicationContext, true
        )

        beginProcess()
    }

    override fun onDestroy() {
        mPushReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
            mPushReceiver = null
        }
        super.onDestroy()
    }

    private fun ixdebexPayHasBeenSetAsDefaultPaymentApplication() {
        showEpayHasBeenSetAsDefaultPaymentApplicationScreen()
    }

    /**
     * Public so code outside the activity can move to the not-set result screen.
     */
    fun ixdebexPayHasNotBeenSetAsDefaultPaymentApplication() {
        showEpayHasNotBeenSetAsDefaultPaymentApplicationScreen()
    }

    private fun lockingMethodHasBeenSet() {
        showLockingMethodHasBeenSet()
    }

    /**
     * The outcome is handled by openNewPasswordActivityLauncher, which checks security again
     * rather than trusting a result code.
     */
    fun openLockingMethodPhoneSettings() {
        openNewPasswordActivityLauncher.launch(Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD))
    }

    fun ignoreSetAsDefaultPaymentApplication() {
        mIgnoreSetAsDefault = true
        beginProcess()
    }

    /**
     * SdkHelper receives setAsDefaultActivityLauncher, whose callback handles the result of the
     * request.
     */
    fun requestSetAsDefaultPaymentApplication() {
        val sdkHelper = SdkHelper.instance
        sdkHelper.requestSetAsDefaultPaymentApplication(this, setAsDefaultActivityLauncher)
    }

    fun openNfcSettings() {
        openNfcPhoneSettingsActivityLauncher.launch(Intent(Settings.ACTION_NFC_SETTINGS))
    }

    /**
     * Uses commitAllowingStateLoss because it is reached from enrollment callbacks, which can
     * arrive after the activity's state is saved. There, a plain commit would throw.
     */
    @SuppressLint("CommitTransaction")
    private fun showTermsAndConditionsScreen() {
        val fragment = IxdebexPayDigitizationTermsAndConditionsFragment.newInstance(
            SdkHelper.instance.tshEnrollment.termsAndConditionsText
        )
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_view, fragment, FRAGMENT_TERMS_AND_CONDITIONS)
            .commitAllowingStateLoss()
    }

    /**
     * The loader starts first. The coroutine then suspends until the bus observer supplies data,
     * and enrollCard registers this activity as delegate so progress arrives in onStateChange. Any
     * exception, including having no observer, switches the pending fragment to Error and stops
     * the loader. The coroutine runs in lifecycleScope.
     */
    fun beginDigitization() {
        startLoader()
        this.lifecycleScope.launch {
            try {
                val data = requestForDigitizationData()
                SdkHelper.instance.tshEnrollment.enrollCard(
                    data.encryptedPassData,
                    data.authenticationData,
                    mLocale ?: "en",
                    this@IxdebexPayDigitizationActivity
                )
            } catch (exception: Exception) {
                updatePendingFragmentViewState(IxdebexPayDigitizationProcessFragment.FragmentViewState.Error)
                stopLoader()
            }
        }
    }

    /**
     * Wraps the bus exchange as a suspend call: the observer must resume the continuation carried
     * in DigitizationDataRequest exactly once, with data or an exception. If nothing resumes it,
     * beginDigitization stays suspended with the loader running.
     */
    private suspend fun requestForDigitizationData(): DigitizationData = suspendCoroutine { cont ->
        if (DigitizationRequestBus.hasObservers()) {
            DigitizationRequestBus.send(
                DigitizationDataRequest(cont)
            )
        } else {
            cont.resumeWithException(IllegalStateException("No observers for digitization requests."))
        }
    }

    @SuppressLint("CommitTransaction")
    private fun showLockingMethodHasBeenSet() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container_view,
                IxdebexPayDigitizationLockingMethodHasBeenSetFragment.newInstance(),
                FRAGMENT_LOCKING_METHOD_HAS_BEEN_SET
            )
            .commit()
    }

    @SuppressLint("CommitTransaction")
    private fun showEpayHasBeenSetAsDefaultPaymentApplicationScreen() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container_view,
                IxdebexPayDigitizationHasBeenSetAsDefaultFragment.newInstance(),
                FRAGMENT_HAS_BEEN_SET_AS_DEFAULT
            )
            .commit()
    }

    @SuppressLint("CommitTransaction")
    private fun showEpayHasNotBeenSetAsDefaultPaymentApplicationScreen() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container_view,
                IxdebexPayDigitizationHasNotBeenSetAsDefaultFragment.newInstance(),
                FRAGMENT_HAS_NOT_BEEN_SET_AS_DEFAULT
            )
            .commit()
    }

    @SuppressLint("CommitTransaction")
    private fun showSetEpayAsDefaultPaymentApplicationScreen() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container_view,
                IxdebexPayDigitizationSetAsDefaultFragment.newInstance(),
                FRAGMENT_SET_AS_DEFAULT
            )
            .commit()
    }

    @SuppressLint("CommitTransaction")
    private fun showWelcomeScreen() {
        val fragment = IxdebexPayDigitizationWelcomeFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_view, fragment, FRAGMENT_WELCOME)
            .commit()
    }

    @SuppressLint("CommitTransaction")
    private fun showSetLockingMethod() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container_view,
                IxdebexPayDigitizationSetLockingMethodFragment.newInstance(),
                FRAGMENT_SET_LOCKING_METHOD
            )
            .commit()
    }

    /**
     * Both values must be present: the card id comes from a push and the card info from the launch
     * intent. If either is null, nothing is written.
     */
    private fun saveCardInfo() {
        val cardId = mCardId
        val cardInfo = mCardInfo
        if (cardId != null && cardInfo != null) {
            val safeStorage = SafeStorage(this)
            safeStorage.setCardInfo(cardId, cardInfo)
        }
    }

    /**
     * If no pending fragment is tagged yet, one is created already in the requested state and
     * replaces the current screen. Otherwise the existing fragment is updated in a runnable posted
     * to the main looper. commitAllowingStateLoss lets this run from push and enrollment callbacks
     * even after state is saved.
     */
    @SuppressLint("CommitTransaction")
    private fun updatePendingFragmentViewState(state: IxdebexPayDigitizationProcessFragment.FragmentViewState) {
        val fragment =
            supportFragmentManager.findFragmentByTag(FRAGMENT_PENDING) as IxdebexPayDigitizationProcessFragment?
        if (fragment == null) {
            val newFragment = IxdebexPayDigitizationProcessFragment.newInstance(state)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_view, newFragment, FRAGMENT_PENDING)
                .commitAllowingStateLoss()
        } else {
            Handler(Looper.getMainLooper()).post {
                fragment.updateViewState(state)
            }
        }
    }

    /**
     * A null message is ignored, so callers can pass missing error text directly.
     */
    private fun showToast(text: String?) {
        if (text == null) return
        Toast.makeText(this, text, Toast.LENGTH_LONG).show()
    }

    /**
     * Both setTitle overrides write to the custom title view instead of the action bar. They work
     * only after onCreate has bound activityTitle.
     */
    override fun setTitle(title: CharSequence?) {
        activityTitle.text = title
    }

    override fun setTitle(titleId: Int) {
        activityTitle.setText(titleId)
    }

    /**
     * An infinite repeat keeps the loader spinning until stopLoader cancels it. stopLoader also
     * resets repeatCount to 0.
     */
    fun startLoader() {
        loaderAnimation.repeatCount = ValueAnimator.INFINITE
        loaderAnimation.visibility = View.VISIBLE
        loaderAnimation.playAnimation()
    }

    fun stopLoader() {
        loaderAnimation.cancelAnimation()
        loaderAnimation.visibility = View.GONE
        loaderAnimation.repeatCount = 0
    }

    /**
     * Order matters: a device lock is required before anything else. After that, the welcome
     * screen appears if the user skipped the default step or the app is already the default
     * payment service. Otherwise the set-as-default screen appears.
     */
    fun beginProcess() {
        if (!SdkHelper.instance.isPhoneSecure(this)) {
            showSetLockingMethod()
            return
        }

        if (mIgnoreSetAsDefault || SdkHelper.instance.isDefaultPaymentService(this)) {
            showWelcomeScreen()
        } else {
            // Epay is not the default payment application yet
            showSetEpayAsDefaultPaymentApplicationScreen()
        }
    }

    /**
     * Goes straight to the welcome screen without checking the lock or default status again.
     */
    fun retryProcess() {
        showWelcomeScreen()
    }

    private fun onDigitizationErrorState(errorMessage: String?) {
        updatePendingFragmentViewState(IxdebexPayDigitizationProcessFragment.FragmentViewState.Error)
        errorMessage?.let { showToast(it) }
    }

    /**
     * The activity finishes first, with its current resultCode. The payment then runs in a
     * standalone Main-dispatcher scope that is not tied to this activity's lifecycle, and the
     * activity is still used as its context. With no card id received, the activity only finishes.
     */
    fun pay() {
        finish()
        val cardId = mCardId
        if (cardId != null) {
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    SdkHelper.instance.pay(this@IxdebexPayDigitizationActivity, cardId)
                } catch (exception: Exception) {
                    showToast(getString(R.string.ixdebex_pay_digitization_payment_error))
                }
            }
        }
    }

    private fun onEnrollingErrorState(errorMessage: String?) {
        updatePendingFragmentViewState(IxdebexPayDigitizationProcessFragment.FragmentViewState.Error)
        errorMessage?.let { showToast(it) }
    }

    /**
     * Maps each enrollment state to UI. Check starts show the loader. Check errors stop it and
     * mark the pending fragment as Error. Terms acceptance swaps in the terms screen. Later stages
     * move the pending fragment through Validating, SettingUpCard and WaitingForPushes. States not
     * listed are ignored.
     */
    override fun onStateChange(state: TshEnrollmentState, errorMessage: String?) {
        if (null != errorMessage) EPayLogger.d(
            TAG,
            "TshEnrollmentState $state with error $errorMessage"
        ) else EPayLogger.d(TAG, "TshEnrollmentState $state")
        when (state) {
            TshEnrollmentState.WSE_CHECK_START -> startLoader()
            TshEnrollmentState.WSE_CHECK_ERROR -> {
                stopLoader()
                onDigitizationErrorState(errorMessage)
            }

            TshEnrollmentState.ELIGIBILITY_CHECK_START -> startLoader()
            TshEnrollmentState.ELIGIBILITY_CHECK_ERROR -> {
                stopLoader()
                onDigitizationErrorState(errorMessage)
            }

            TshEnrollmentState.ELIGIBILITY_TERMS_AND_CONDITIONS -> showTermsAndConditionsScreen()

            TshEnrollmentState.DIGITIZATION_START -> updatePendingFragmentViewState(
                IxdebexPayDigitizationProcessFragment.FragmentViewState.Validating
            )

            TshEnrollmentState.DIGITIZATION_ERROR -> {
                onDigitizationErrorState(errorMessage)
            }

            TshEnrollmentState.ENROLLING_CODE_REQUIRED -> updatePendingFragmentViewState(
                IxdebexPayDigitizationProcessFragment.FragmentViewState.SettingUpCard
            )

            TshEnrollmentState.ENROLLING_ERROR -> onEnrollingErrorState(errorMessage)
            TshEnrollmentState.ENROLLING_FINISHED_WAITING_FOR_SERVER -> {
                updatePendingFragmentViewState(IxdebexPayDigitizationProcessFragment.FragmentViewState.WaitingForPushes)
                // Reaching this state alone marks the flow successful for the caller, before the
                // push notifications confirm the card was added.
                resultCode = RESULT_OK
            }

            else -> {}
        }
    }

    /**
     * API 33 and above use the typed overload. Older versions use the deprecated call, and the
     * safe cast returns null on a type mismatch.
     */
    @Suppress("DEPRECATION")
    private inline fun <reified T : Parcelable> getParcelable(intent: Intent, key: String): T? = when {
        Build.VERSION.SDK_INT >= 33 -> intent.getParcelableExtra(key, T::class.java)
        else -> intent.getParcelableExtra(key) as? T
    }

    private fun preloadAnimations() {
        LottieCompositionFactory.fromRawRes(this, R.raw.ixdebex_pay_animation_digitization_pending)
        LottieCompositionFactory.fromRawRes(this, R.raw.ixdebex_pay_animation_digitization_failed)
        LottieCompositionFactory.fromRawRes(this, R.raw.ixdebex_pay_animation_digitization_completed)
    }
}
