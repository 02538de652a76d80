/*
 * Checks whether NFC is on and shows either an activated or a deactivated fragment in one
 * container. The deactivated fragment can open the system NFC settings, and when the user returns
 * the check runs again. Continue passes the card id from the intent to SdkHelper.pay and finishes
 * with RESULT_OK; closing, or continuing without a card id, finishes with RESULT_CANCELED. The
 * setTitle overrides send titles into the layout's own TextView, so fragments calling
 * activity.setTitle land there.
 */
package com.ixdebex.eq.myedenred.epay.views

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.lifecycle.lifecycleScope
import com.ixdebex.eq.myedenred.R
import com.ixdebex.eq.myedenred.epay.SdkHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IxdebexPayNfcSettingsActivity : AppCompatActivity() {

    /**
     * Only continuePressed with a non-null card id changes this to RESULT_OK; finish reports
     * whatever it holds.
     */
    private var mResultCode = RESULT_CANCELED
    private var mCardId: String? = null

    private lateinit var closeButton: AppCompatImageButton
    private lateinit var activityTitle: TextView

    /**
     * Registered in a property initializer, before the activity starts, as the Activity Result API
     * requires. The settings screen's result code is ignored, and the callback just re-runs the
     * NFC check.
     */
    private val openNfcPhoneSettingsActivityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { chooseFragment() }

    private fun chooseFragment() {
        if (SdkHelper.instance.isNfcEnabled(this)) {
            showActivatedFragment()
        } else {
            showDeactivatedFragment()
        }
    }

    @SuppressLint("CommitTransaction")
    private fun showActivatedFragment() {
        // The tag lookup avoids replacing an already shown fragment with a fresh copy, for example
        // when returning from settings with NFC still on.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_ACTIVATED) as IxdebexPayNfcSettingsActivatedFragment? == null) {
            val fragment = IxdebexPayNfcSettingsActivatedFragment.newInstance()
            supportFragmentManager.beginTransaction().replace(
                R.id.fragment_container_view, fragment, FRAGMENT_ACTIVATED
            ).commit()
        }
    }

    @SuppressLint("CommitTransaction")
    private fun showDeactivatedFragment() {
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_DEACTIVATED) as IxdebexPayNfcSettingsDeactivatedFragment? == null) {
            val f = IxdebexPayNfcSettingsDeactivatedFragment.newInstance()
            supportFragmentManager.beginTransaction().replace(
                R.id.fragment_container_view, f, FRAGMENT_DEACTIVATED
            ).commit()
        }
    }

    fun continuePressed() {
        mCardId?.apply {
            mResultCode = RESULT_OK
            // This scope is not tied to the activity's lifecycle, so the pay call still runs after
            // the finish() below. Dispatchers.Main posts the block, so it starts after this method
            // returns.
            CoroutineScope(Dispatchers.Main).launch {
                SdkHelper.instance.pay(this@IxdebexPayNfcSettingsActivity, this@apply)
            }
        }
        // Runs even without a card id, in which case the result stays RESULT_CANCELED.
        finish()
    }

    override fun finish() {
        // The result must be set before super.finish() so the caller receives it.
        setResult(mResultCode)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_ixdebex_pay_nfc_settings)

        closeButton = findViewById(R.id.close_btn)
        activityTitle = findViewById(R.id.ixdebex_pay_nfc_settings_title)

        mCardId = intent.getStringExtra(CARD_ID_EXTRA)

        closeButton.setOnClickListener { finish() }

        // Must come after activityTitle is assigned, because the overrides below write into it.
        setTitle(R.string.ixdebex_pay_nfc_settings_title)

        chooseFragment()
    }

    fun openNfcSettings() {
        openNfcPhoneSettingsActivityLauncher.launch(Intent(Settings.ACTION_NFC_SETTINGS))
    }

    /**
     * Calling either override before onCreate assigns activityTitle throws
     * UninitializedPropertyAccessException.
     */
    override fun setTitle(titleId: Int) {
        activityTitle.setText(titleId)
    }

    override fun setTitle(title: CharSequence?) {
        this.activityTitle.text = title
    }

    companion object {
        /**
         * Intent extra key for the card id; without it, continue only finishes.
         */
        @JvmStatic
        val CARD_ID_EXTRA = "CARD_ID_EXTRA"
        private const val TAG = "IxdebexPayNfcSettingsActivity"
        private const val FRAGMENT_ACTIVATED = "FRAGMENT_ACTIVATED"
        private const val FRAGMENT_DEACTIVATED = "FRAGMENT_DEACTIVATED"
    }
}
