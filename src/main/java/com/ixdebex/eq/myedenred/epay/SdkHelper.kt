package com.ixdebex.eq.myedenred.epay

import android.app.Activity
import android.app.KeyguardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.cardemulation.CardEmulation
import androidx.activity.result.ActivityResultLauncher
import androidx.biometric.BiometricManager
import com.ixdebex.eq.myedenred.HceService
import com.ixdebex.eq.myedenred.R
import com.ixdebex.eq.myedenred.epay.enrollment.TshEnrollment
import com.ixdebex.eq.myedenred.epay.helpers.AsyncHandlerString
import com.ixdebex.eq.myedenred.epay.helpers.AsyncHandlerVoid
import com.ixdebex.eq.myedenred.epay.helpers.CardListHelper
import com.ixdebex.eq.myedenred.epay.helpers.CardWrapper
import com.ixdebex.eq.myedenred.epay.helpers.IxdebexPayError
import com.ixdebex.eq.myedenred.epay.helpers.IxdebexPayException
import com.ixdebex.eq.myedenred.epay.init.TshInit
import com.ixdebex.eq.myedenred.epay.init.TshInitService
import com.ixdebex.eq.myedenred.epay.payment.TshPaymentListener
import com.ixdebex.eq.myedenred.epay.push.TshPush
import com.ixdebex.eq.myedenred.epay.utils.EPayLogger
import tshsdk.DigitalCardState
import tshsdk.DefaultCardManager
import tshsdk.Listener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * SdkHelper provides helper functions to manage the Ixdebex Pay TSH SDK
 */
class SdkHelper private constructor() {
    private val mTshInit: TshInit = TshInit()
    val tshEnrollment: TshEnrollment = TshEnrollment()
    val init: TshInit
        get() = mTshInit
    val push: TshPush = TshPush()
    val tshPaymentListener: TshPaymentListener = TshPaymentListener()
    private var _initialized = false

    /**
     * Checks whether the device has a secure keyguard (PIN, pattern or password).
     *
     * @param context the application context
     */
    private fun canAuthenticateWithKeyguard(context: Context): Boolean {
        // A missing KeyguardManager is treated as an insecure device.
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
        return if (keyguardManager != null) {
            keyguardManager.isKeyguardSecure
        } else {
            false
        }
    }

    /**
     * Retrieves all the cards in the mobile environment
     *
     * @param context the application context
     * @return a list of cards in the wallet - fails with an IxdebexPayException if there's an error
     */
    private suspend fun getAllCards(context: Context?): List<CardWrapper>? {
        // Each CardListHelper.Delegate callback must fire once and only one of them may fire; a
        // second resume throws IllegalStateException.
        return suspendCoroutine { cont ->
            val cardHelper = CardListHelper(
                context,
                object : CardListHelper.Delegate {
                    override fun onSuccess(cards: List<CardWrapper>) {
                        cont.resume(cards)
                    }

                    override fun onError(errorCode: IxdebexPayError, errorMessage: String?) {
                        cont.resumeWithException(IxdebexPayException(errorCode, errorMessage))
                    }
                })
            // Reading the property starts the fetch; the result arrives through the delegate
            // above.
            cardHelper.allCards
        }
    }

    private suspend fun getCard(context: Context, digitalId: String?, digitalizedIds: List<String>): CardWrapper? {
        val cards = getAllCards(context) ?: emptyList()
        // Each lookup also rewrites the init-at-startup preference and, with no cards at all,
        // stops TshInitService.
        refreshSdkInitializationState(context, cards)
        for (c in cards) {
            // Skips cards whose digital card id contains none of digitalizedIds, so an empty
            // digitalizedIds list makes this return null.
            if (digitalizedIds.none { id: String -> c.digitalCardId.contains(id) }) continue
            val digitCard = c.getDigitalizedCardDetails()
            // When digitalId is null, a card with no digitized details or no card number also
            // matches, because both sides are null.
            if (digitCard?.getCardNumber() == digitalId) {
                return c
            }
        }
        return null
    }

    /**
     * Gets the identifier (within the mobile environment) of the digitized card matching the physical card id
     *
     * @param context     application context
     * @param digitalId   physical card number
     * @param digitalizedIds values one of which the digital card id must contain
     * @return identifier of the HCE card matching the physical card number - null if not found
     */
    suspend fun getCardId(context: Context, digitalId: String?, digitalizedIds: List<String>): String? {
        val card = getCard(context, digitalId, digitalizedIds)
        return card?.cardId
    }

    /**
     * Gets the identifier (within the mobile environment) of current default HCE card
     *
     * @return card identifier - null if not found
     */
    suspend fun getDefaultCardId(): String? {
        return suspendCoroutine { cont ->
            DefaultCardManager.getDefaultCard(
                Listener.CONTACTLESS,
                AsyncHandlerString(object : AsyncHandlerString.Delegate {
                    override fun onSuccess(cardId: String) {
                        cont.resume(cardId)
                    }

                    override fun onError(errorMessage: String) {
                        // Errors are returned as null, so a failure looks the same as having no
                        // default card.
                        cont.resume(null)
                    }
                })
            )
        }
    }

    /**
     * Checks the status of a digitized card
     *
     * @param cardId  identifier of the HCE card
     * @return the digitized card's status
     */
    suspend fun cardStatus(cardId: String?): DigitalCardState {
        // A fresh wrapper is built from the id on each call, so no card state is kept here.
        val card = CardWrapper(cardId!!)
        val status = card.getDigitalizedCardStatus()

        // A missing status is reported as DigitalCardState.UNKNOWN rather than null.
        return status?.state ?: DigitalCardState.UNKNOWN
    }

    /**
     * Initializes the TSH Sdk with all helpers
     * @param context the application context
     */
    fun init(context: Context) {
        init(context, false)
    }

    /**
     * Initializes the TSH Sdk with all helpers
     * @param context the application context
     * @param force if true, the sdk is forcibly initialised, else the init at startup preference is checked.
     */
    fun init(context: Context, force: Boolean) {
        if (_initialized) {
            EPayLogger.d(TAG, context.getString(R.string.sdk_helper_already_init))
            return
        }

        // The preference defaults to false, so startup init is skipped until a card list with at
        // least one card has been seen.
        if (!force && !getShouldInitAtStartup(context)) {
            EPayLogger.d(TAG, "TSH SDK will not be initialised")
            return
        }

        push.init(context);
        mTshInit.init(context);
        tshEnrollment.init(context);
        tshPaymentListener.init(context, null);

        // Set only after all four inits return, so if one throws the next call runs every init
        // again.
        _initialized = true
    }

    private fun refreshSdkInitializationState(context: Context, cards: List<CardWrapper>) {
        // An empty list, including a failed or null fetch mapped to empty, turns startup init off
        // and stops the service.
        val shouldInit = cards.isNotEmpty()
        setShouldInitAtStartup(context, shouldInit)
        if (!shouldInit) {
            // we can stop the Ixdebex Pay service since there is no Ixdebex Pay card in the system
            context.stopService(Intent(context, TshInitService::class.java))
        }
    }

    private fun getNfcManager(context: Context): NfcManager? {
        return context.getSystemService(Context.NFC_SERVICE) as NfcManager?
    }

    private fun getNfcManagerDefaultAdapter(context: Context): NfcAdapter? {
        val manager = getNfcManager(context)
        return manager?.defaultAdapter
    }

    /**
     * Checks whether the device has an NFC adapter
     * @param context the application context
     */
    fun isCompatibleWithIxdebexPay(context: Context): Boolean {
        return getNfcManagerDefaultAdapter(context) != null
    }

    /**
     * Checks whether Ixdebex-Pay is the default HCE PAYMENT service
     * @param context the application context
     */
    fun isDefaultPaymentService(context: Context): Boolean {
        val defaultAdapter = getNfcManagerDefaultAdapter(context)

        defaultAdapter?.let {
            val cardEmulation = CardEmulation.getInstance(it)
            cardEmulation?.let { emu ->
                return emu.isDefaultServiceForCategory(
                    ComponentName(context, HceService::class.java.canonicalName as String), CardEmulation.CATEGORY_PAYMENT
                )
            }
        }
        return false
    }

    /**
     * Checks whether the device is NFC enabled
     * @param context the application context
     * @return whether NFC is enabled on the device.
     */
    fun isNfcEnabled(context: Context): Boolean {
        // No adapter counts as NFC disabled.
        return getNfcManagerDefaultAdapter(context)?.isEnabled ?: false
    }

    /**
     * Check whether the device is secure from the IxdebexPay stand point - this requires either a secure keyguard
     * or available biometric authentication.
     *
     * @return whether the device is secure from the IxdebexPay point of view.
     */
    fun isPhoneSecure(context: Context): Boolean {
        // Either a PIN, pattern or password keyguard or weak-class biometrics is enough.
        return canAuthenticateWithKeyguard(context) || isBiometricAvailable(context)
    }

    private fun isBiometricAvailable(context: Context): Boolean {
        // Any status other than BIOMETRIC_SUCCESS, such as no hardware or nothing enrolled, counts
        // as unavailable.
        val status = BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
        return status == BiometricManager.BIOMETRIC_SUCCESS
    }

    /**
     * Initiates a manual payment intent for a digitized card
     *
     * @param context the Ui context
     * @param cardId  the mobile environment card identifier
     */
    suspend fun pay(context: Context, cardId: String?) {
        val card = CardWrapper(cardId!!)
        card.invokeManualPayment(context)
    }

    /**
     * Starts an intent to set Ixdebex Pay as default HCE PAYMENT service
     * @param context the application context
     */
    fun requestSetAsDefaultPaymentApplication(context: Context, activityResultLauncher: ActivityResultLauncher<Intent>) {
        val defaultAdapter = getNfcManagerDefaultAdapter(context)
        // Without an NFC adapter nothing is launched and the launcher never gets a result.
        defaultAdapter?.let {
            val cardEmulation = CardEmulation.getInstance(it)
            cardEmulation?.let { emulation ->
                if (emulation.isDefaultServiceForCategory(
                        ComponentName(
                            context,
                            HceService::class.java.canonicalName as String
                        ), CardEmulation.CATEGORY_PAYMENT
                    )
                ) {
                    // Default service is already set to Ixdebex Pay
                    return
                }
            }

            // Not default service - need to request user to change it
            val intent = Intent()
            // The user's choice comes back through activityResultLauncher; this call does not
            // report it.
            intent.action = CardEmulation.ACTION_CHANGE_DEFAULT
            intent.putExtra(CardEmulation.EXTRA_SERVICE_COMPONENT, ComponentName(context, HceService::class.java.canonicalName as String))
            intent.putExtra(CardEmulation.EXTRA_CATEGORY, CardEmulation.CATEGORY_PAYMENT)
            activityResultLauncher.launch(intent)
        }
    }

    fun setAsDefaultPaymentService(activity: Activity): Boolean {
        val defaultAdapter = getNfcManagerDefaultAdapter(activity.applicationContext)
        return if (defaultAdapter == null) {
            false
        } else {
            val cardEmulation = CardEmulation.getInstance(defaultAdapter)
            if (cardEmulation?.isDefaultServiceForCategory(
                    ComponentName(
                        activity.applicationContext,
                        HceService::class.java.canonicalName as String
                    ), CardEmulation.CATEGORY_PAYMENT
                ) == true
            ) {
                // Already the default payment service, so no foreground preference is needed.
                true
            } else if (!cardEmulation.categoryAllowsForegroundPreference(CardEmulation.CATEGORY_PAYMENT)) {
                false
            } else {
                // Makes HceService the preferred payment service only while this activity is in
                // the foreground.
                cardEmulation.setPreferredService(
                    activity,
                    ComponentName(
                        activity.applicationContext,
                        HceService::class.java.canonicalName as String
                    )
                )
            }
        }
    }

    fun unsetAsDefaultPaymentService(activity: Activity): Boolean {
        val defaultAdapter = getNfcManagerDefaultAdapter(activity.applicationContext)
        return if (defaultAdapter == null) {
            false
        } else {
            val cardEmulation = CardEmulation.getInstance(defaultAdapter)
            if (cardEmulation?.isDefaultServiceForCategory(
                    ComponentName(
                        activity.applicationContext,
                        HceService::class.java.canonicalName as String
                    ), CardEmulation.CATEGORY_PAYMENT
                ) == true
            ) {
                // When HceService is already the default payment service, no preferred service is
                // unset and true is returned.
                true
            } else {
                // Clears the foreground preference set for this activity by setPreferredService.
                cardEmulation.unsetPreferredService(activity)
            }
        }
    }

    /**
     * Unsets a digitized card as the default HCE payment card for the default service
     *
     * @return whether the operation was successful or not
     */
    suspend fun unsetDefaultCard(): Boolean {
        return suspendCoroutine { cont ->
            DefaultCardManager.unsetDefaultCard(
                Listener.CONTACTLESS,
                AsyncHandlerVoid(object : AsyncHandlerVoid.Delegate {
                    override fun onSuccess() {
                        cont.resume(true)
                    }

                    // The error is only logged; callers see false.
                    override fun onError(errorMessage: String) {
                        EPayLogger.e(TAG, errorMessage)
                        cont.resume(false)
                    }
                })
            )
        }
    }

    suspend fun hasDigitizedCards(context: Context): Boolean {
        // A null card list counts as no cards; an error from the fetch is thrown to the caller.
        return (getAllCards(context) ?: emptyList()).isNotEmpty()
    }

    suspend fun refreshSdkInitializationState(context: Context) {
        val cards = getAllCards(context)
        refreshSdkInitializationState(context, cards ?: emptyList())
    }

    private fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(IXDEBEX_PAY_PREFERENCE_KEY, Context.MODE_PRIVATE)
    }

    private fun getShouldInitAtStartup(context: Context): Boolean {
        return getPreferences(context).getBoolean(SHOULD_INIT_PREFERENCE_KEY, false)
    }

    private fun setShouldInitAtStartup(context: Context, shouldInit: Boolean) {
        // apply() writes in the background, so a read right after this sees the new value in
        // memory but it may not be on disk yet.
        getPreferences(context).edit().putBoolean(SHOULD_INIT_PREFERENCE_KEY, shouldInit).apply()
    }

    companion object {
        val TAG = SdkHelper::class.java.simpleName
        private const val IXDEBEX_PAY_PREFERENCE_KEY = "__EPAY_PREFERENCES__"
        private const val SHOULD_INIT_PREFERENCE_KEY = "__SHOULD_INIT_EPAY__"

        /**
         * The shared instance of the helper
         */
        @JvmStatic
        @get:Synchronized
        val instance: SdkHelper = SdkHelper()
    }
}
