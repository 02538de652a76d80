/*
 * Runs a card-deletion flow in one fragment container, swapping among confirm, progress, error and
 * done screens. The card id comes from the launching intent: a missing or empty id opens the error
 * screen, otherwise the confirm screen. Child fragments call back through confirmed, retry, error
 * and done. done only records RESULT_OK, and finish hands that value to the caller. A push
 * receiver, registered in onCreate and released in onDestroy, shows the done screen when a
 * delete-card push arrives, removes stored card info and refreshes SDK state.
 */
package com.ixdebex.eq.myedenred.epay.views

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.lifecycle.coroutineScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixdebex.eq.myedenred.InternalNotificationsUtils
import com.ixdebex.eq.myedenred.R
import com.ixdebex.eq.myedenred.epay.SdkHelper
import com.ixdebex.eq.myedenred.epay.push.TshPushType
import com.ixdebex.eq.myedenred.epay.utils.SafeStorage
import kotlinx.coroutines.launch

class IxdebexPayCardDeletionActivity : AppCompatActivity() {

    private lateinit var activityTitle: TextView
    private lateinit var closeButton: AppCompatImageButton
    /**
     * An empty value means the intent had no "cardId" extra, and onCreate then shows the error
     * screen.
     */
    private var cardId: String = ""
    /**
     * Stays RESULT_CANCELED unless done() runs, so closing before a successful deletion reports
     * cancellation to the caller.
     */
    private var resultCode: Int = Activity.RESULT_CANCELED
    /**
     * Kept so onDestroy can unregister it from LocalBroadcastManager and then drop the reference.
     */
    private var mPushReceiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ixdebex_pay_card_deletion)
        closeButton = findViewById(R.id.close_btn)
        activityTitle = findViewById(R.id.ixdebex_pay_card_deletion_title)
        // finish is overridden, so closing this way still reports resultCode to the caller.
        closeButton.setOnClickListener { finish() }
        cardId = intent.getStringExtra("cardId") ?: ""
        // The receiver is registered before the first screen is chosen, so a push that arrives
        // while the confirm or progress screen is showing still switches to the done screen.
        mPushReceiver = InternalNotificationsUtils.registerForPushNotifications(
            this,
            object : InternalNotificationsUtils.PushNotificationHandler {
                override fun onPushReceived(type: TshPushType, data: String?, cardId: String?) {
                    if (type == TshPushType.REQUEST_DELETE_CARD) {
                        // Shown unless the push names a card other than the one on this screen.
                        if (cardId == null || cardId == this@IxdebexPayCardDeletionActivity.cardId) {
                            showDoneScreen()
                        }
                        // Deletion confirmed: drop the stored card data and refresh the SDK state
                        lifecycle.coroutineScope.launch {
                            cardId?.let {
                                val safeStorage = SafeStorage(this@IxdebexPayCardDeletionActivity)
                                safeStorage.removeCardInfo(it)
                            }
                            SdkHelper.instance.refreshSdkInitializationState(
                                this@IxdebexPayCardDeletionActivity
                            )
                        }
                    }
                }
            }
        )
        // Picks the first screen. For example, an intent without "cardId" yields "" and leads to
        // the error screen.
        if (cardId.isEmpty()) {
            showErrorScreen()
        } else {
            showConfirmScreen()
        }
    }

    override fun onResume() {
        super.onResume()
        // Routed through the overridden setTitle, so the title is written into the layout's
        // TextView each time the activity resumes.
        setTitle(R.string.ixdebex_pay_card_deletion_title)
    }

    override fun finish() {
        // The result must be set before super.finish so that the caller receives it.
        setResult(resultCode)
        super.finish()
    }

    override fun onDestroy() {
        if (mPushReceiver != null) {
            LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(mPushReceiver!!)
        }
        mPushReceiver = null
        super.onDestroy()
    }

    /**
     * Both overloads send titles to the custom TextView. The fragments' activity?.setTitle calls
     * therefore land here, not in the action bar.
     */
    override fun setTitle(titleId: Int) {
        activityTitle.setText(titleId)
    }

    override fun setTitle(title: CharSequence?) {
        activityTitle.text = title
    }

    @SuppressLint("CommitTransaction")
    private fun showConfirmScreen() {
        val confirmFragment: IxdebexPayCardDeletionConfirmFragment =
            IxdebexPayCardDeletionConfirmFragment.newInstance()
        // replace removes whichever fragment currently fills the container, so only one step is
        // ever shown.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragment_container_view,
                confirmFragment,
                FRAGMENT_CONFIRM
            )
            .commit()
    }

    @SuppressLint("CommitTransaction")
    private fun showProgressScreen() {
        // Passes cardId into the fragment arguments so the progress screen knows which card to
        // delete.
        val progressFragment  =
            IxdebexPayCardDeletionProgressFragment.newInstance(cardId)
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragment_container_view,
                progressFragment,
                FRAGMENT_PROGRESS
            )
            .commit()
    }

    @SuppressLint("CommitTransaction")
    private fun showErrorScreen() {
        val errorFragment: IxdebexPayCardDeletionErrorFragment =
            IxdebexPayCardDeletionErrorFragment.newInstance()
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragment_container_view,
                errorFragment,
                FRAGMENT_ERROR
            )
            .commit()
    }

    @SuppressLint("CommitTransaction")
    private fun showDoneScreen() {
        val doneFragment: IxdebexPayCardDeletionDoneFragment =
            IxdebexPayCardDeletionDoneFragment.newInstance()
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragment_container_view,
                doneFragment,
                FRAGMENT_DONE
            )
            .commitAllowingStateLoss()
    }

    /**
     * Called by the confirm fragment's button.
     */
    fun confirmed() {
        showProgressScreen()
    }

    /**
     * Retry goes back to the confirm screen, not the progress screen, so the user confirms again.
     */
    fun retry() {
        showConfirmScreen()
    }

    fun error() {
        showErrorScreen()
    }

    /**
     * Only sets the result. The done screen is shown by the push handler, not here.
     */
    fun done() {
        resultCode = Activity.RESULT_OK
    }

    private companion object {
        private const val TAG: String =
            "IxdebexPayCardDeletionActivity"
        private const val FRAGMENT_CONFIRM: String =
            "ConfirmFragment"
        private const val FRAGMENT_PROGRESS: String =
            "ProgressFragment"
        private const val FRAGMENT_ERROR: String =
            "ErrorFragment"
        private const val FRAGMENT_DONE: String =
            "DoneFragment"
    }
}
