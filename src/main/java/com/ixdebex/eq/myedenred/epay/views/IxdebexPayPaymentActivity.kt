/*
 * Shows the screens of a payment in progress. Each intent carries a payment state and its data.
 * onNewIntent stores the data in the matching read-only property and swaps in the fragment for
 * that step. Three receivers, registered in onCreate and unregistered in onDestroy, forward
 * init-state changes, pushes and countdown ticks to whichever fragment is currently under the
 * shared tag. While in the foreground, the activity makes the SDK the default payment service
 * (onResume) and gives that up again (onPause). Closing deactivates the cipher state first, then
 * finishes only if no progress is shown and the fragment permits it.
 */
package com.ixdebex.eq.myedenred.epay.views

import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageButton
import androidx.lifecycle.lifecycleScope
import com.ixdebex.eq.myedenred.InternalNotificationsUtils
import com.ixdebex.eq.myedenred.R
import com.ixdebex.eq.myedenred.epay.SdkHelper
import com.ixdebex.eq.myedenred.epay.helpers.CardWrapper
import com.ixdebex.eq.myedenred.epay.init.TshInitState
import com.ixdebex.eq.myedenred.epay.payment.TshPaymentAuthenticationRequestData
import com.ixdebex.eq.myedenred.epay.payment.TshPaymentData
import com.ixdebex.eq.myedenred.epay.payment.TshPaymentErrorData
import com.ixdebex.eq.myedenred.epay.payment.TshPaymentState
import com.ixdebex.eq.myedenred.epay.push.TshPushType
import com.ixdebex.eq.myedenred.epay.utils.EPayLogger
import kotlinx.coroutines.launch
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import tshsdk.CipherState

class IxdebexPayPaymentActivity : AppCompatActivity() {

    companion object {
        private val TAG = IxdebexPayPaymentActivity::class.java.simpleName

        /**
         * Every step fragment is added under this one tag, so getCurrentFragment finds whichever
         * step is showing, and replace keeps at most one in the container.
         */
        private val FRAGMENT_TAG = IxdebexPayPaymentAbstractFragment::class.java.simpleName

        /**
         * onNewIntent ignores an intent unless both this extra and PAYMENT_DATA_EXTRA_KEY are
         * present.
         */
        @JvmStatic
        val STATE_EXTRA_KEY = "STATE_EXTRA_KEY"

        @JvmStatic
        val PAYMENT_DATA_EXTRA_KEY = "PAYMENT_DATA_EXTRA_KEY"
    }

    private var initChangesReceiver: BroadcastReceiver? = null
    private var pushReceiver: BroadcastReceiver? = null
    private var paymentCountdownReceiver: BroadcastReceiver? = null

    /**
     * Each property is written only by onNewIntent for its own state and is never cleared, so
     * earlier values survive later states; startData stays set after the transaction completes.
     */
    var startData: TshPaymentData? = null
        private set
    var authData: TshPaymentAuthenticationRequestData? = null
        private set
    var secondTapData: TshPaymentData? = null
        private set
    var successData: TshPaymentData? = null
        private set
    var errorData: TshPaymentErrorData? = null
        private set

    /**
     * While true, close() leaves the activity open whatever the fragment allows.
     */
    private var progressVisible = false


    /**
     * A null card id does nothing. Otherwise the id is wrapped in a CardWrapper and setDefault is
     * called inside lifecycleScope, which is cancelled when the activity is destroyed.
     */
    fun onAuthenticationError(originalCardId: String?) {
        lifecycleScope.launch {
            originalCardId?.let {
                val wrapper = CardWrapper(it)
                wrapper.setDefault()
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)

        // The returned receivers are held so onDestroy can unregister them from
        // LocalBroadcastManager.
        initChangesReceiver =
            InternalNotificationsUtils.registerForInitChanges(this, object :
                InternalNotificationsUtils.InitChangeHandler {
                override fun onStateChanged(state: TshInitState, message: String?) {
                    // Fragment commits are asynchronous, so an event arriving before the first
                    // step fragment is attached finds null and is dropped.
                    val fragment = getCurrentFragment()
                    fragment?.onInitStateChanged(state, message)
                }
            })

        pushReceiver =
            InternalNotificationsUtils.registerForPushNotifications(this, object :
                InternalNotificationsUtils.PushNotificationHandler {
                override fun onPushReceived(
                    pushType: TshPushType,
                    fileId: String?,
                    message: String?
                ) {
                    val fragment = getCurrentFragment()
                    fragment?.onPushReceived(pushType, fileId, message)
                }
            })

        paymentCountdownReceiver =
            InternalNotificationsUtils.registerForPaymentCountdown(this, object :
                InternalNotificationsUtils.PaymentCountdownChangeHandler {
                override fun onCountdownChanged(countdown: Int) {
                    val fragment = getCurrentFragment()
                    fragment?.onPaymentCountdownChanged(countdown)
                }
            })

        // Back presses go through close(), so the current fragment or a visible progress state can
        // refuse them.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                close()
            }
        })

        // show over the lock screen, wake the device and keep the screen on
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED +
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD +
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON +
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )

        // The launch intent (after a recreation, the latest state's) goes through the same path as
        // later intents, after the receivers exist. An intent lacking either extra shows no fragment.
        onNewIntent(intent)

        findViewById<AppCompatImageButton>(R.id.close_btn)?.setOnClickListener {
            close()
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Each receiver is unregistered and nulled, so nothing is delivered to a fragment of a
        // destroyed activity.
        initChangesReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        initChangesReceiver = null
        pushReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        pushReceiver = null
        paymentCountdownReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        paymentCountdownReceiver = null

        // Clears the same four flags onCreate added, so the window stops waking the device or
        // showing over the lock screen.
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED +
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD +
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON +
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (intent.hasExtra(IxdebexPayPaymentActivity.PAYMENT_DATA_EXTRA_KEY) && intent.hasExtra(
                IxdebexPayPaymentActivity.STATE_EXTRA_KEY
            )
        ) {
            // Kept as the activity's intent, so a recreated activity replays the latest state.
            setIntent(intent)
            // The state is cast as non-null, so an intent whose state extra is null throws here.
            val state =
                intent.getSerializableExtra(IxdebexPayPaymentActivity.STATE_EXTRA_KEY) as TshPaymentState
            val paymentData =
                intent.getSerializableExtra(IxdebexPayPaymentActivity.PAYMENT_DATA_EXTRA_KEY) as TshPaymentData?

            val fragment = getCurrentFragment()
            // The fragment still showing, from the previous step, hears of the new state before it
            // is replaced below.
            fragment?.onPaymentStatusChanged(state)

            when (state) {
                TshPaymentState.STATE_ON_TRANSACTION_STARTED -> {
                    startData = paymentData
                    showFragment(IxdebexPayPaymentStartedFragment.newInstance())
                }

                TshPaymentState.STATE_ON_AUTHENTICATION_REQUIRED -> {
                    // Authentication data must be a TshPaymentAuthenticationRequestData; any other
                    // payload, or null, makes this cast throw.
                    authData = paymentData as TshPaymentAuthenticationRequestData
                    showFragment(IxdebexPayPaymentAuthenticationFragment.newInstance())
                }

                TshPaymentState.STATE_ON_READY_TO_TAP -> {
                    secondTapData = paymentData
                    showFragment(IxdebexPayPaymentReadyFragment.newInstance())
                }

                TshPaymentState.STATE_ON_TRANSACTION_COMPLETED -> {
                    successData = paymentData
                    showFragment(IxdebexPayPaymentSentFragment.newInstance())
                }

                TshPaymentState.STATE_ON_ERROR -> {
                    // The error payload must be a non-null TshPaymentErrorData. Its originalCardId
                    // is handed on so that card becomes the default again.
                    errorData = paymentData as TshPaymentErrorData
                    // make the original card the default one again
                    onAuthenticationError(errorData?.originalCardId)
                    showFragment(IxdebexPayPaymentFailedFragment.newInstance())
                }

                else -> {
                    // Any other state is only logged. The current fragment stays on screen, though
                    // it was already told of the state above.
                    EPayLogger.e(TAG, "Unknown transaction state: $state")
                }
            }
        }
    }

    private fun showFragment(fragment: IxdebexPayPaymentAbstractFragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // replace removes whatever is in the container and adds the new step. commit schedules
        // this rather than running it at once, so a getCurrentFragment call right after still sees
        // the old step.
        transaction.replace(R.id.fragment_container_view, fragment, FRAGMENT_TAG)
        transaction.commit()

    }

    private fun getCurrentFragment(): IxdebexPayPaymentAbstractFragment? {
        return supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as IxdebexPayPaymentAbstractFragment?
    }

    /**
     * The cipher state is deactivated even when the checks below keep the activity open.
     */
    private fun close() {
        CipherState.getInstance().deactivate()

        val fragment = getCurrentFragment()
        // No fragment yet (for example before the first commit) lets the activity finish. A
        // fragment whose isBackButtonAllowed returns false keeps it open.
        if (!progressVisible && (fragment == null || fragment.isBackButtonAllowed())) {
            finish()
        }
    }

    /**
     * This pairs with onResume, so the SDK is the default payment service only while the activity
     * is in the foreground.
     */
    public override fun onPause() {
        super.onPause()

        // unset the SDK as default payment service
        val unset = SdkHelper.instance.unsetAsDefaultPaymentService(this)
        EPayLogger.e(TAG, "Unset Epay as default payment: $unset")

    }

    /**
     * The result is only logged; a failed attempt does not stop the payment screens.
     */
    public override fun onResume() {
        super.onResume()

        // set the SDK as default payment service
        val setDefaultPayment = SdkHelper.instance.setAsDefaultPaymentService(this)
        EPayLogger.e(TAG, "Set Epay as default payment: $setDefaultPayment")
    }
}
