/*
 * Base for fragments shown in IxdebexPayPaymentActivity, giving typed access to the host and no-op
 * event hooks. isBackButtonAllowed always returns true.
 */
package com.ixdebex.eq.myedenred.epay.views

import androidx.fragment.app.Fragment
import com.ixdebex.eq.myedenred.epay.init.TshInitState
import com.ixdebex.eq.myedenred.epay.payment.TshPaymentState
import com.ixdebex.eq.myedenred.epay.push.TshPushType

abstract class IxdebexPayPaymentAbstractFragment : Fragment() {

    /**
     * The cast runs on every access and throws while detached or under another host.
     */
    val paymentActivity: IxdebexPayPaymentActivity
        get() = (activity as IxdebexPayPaymentActivity)

    fun isBackButtonAllowed() : Boolean {
        return true
    }

    fun onInitStateChanged(state: TshInitState, message: String?) {}

    fun onPaymentStatusChanged(state: TshPaymentState) {}

    fun onPushReceived(state: TshPushType, title: String?, body: String?) {}

    /**
     * The only hook subclasses can override.
     */
    open fun onPaymentCountdownChanged(msLeft: Int) {}

    fun onReloadData() {}
}
