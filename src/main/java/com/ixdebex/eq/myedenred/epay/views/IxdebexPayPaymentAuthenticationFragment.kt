package com.ixdebex.eq.myedenred.epay.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixdebex.eq.myedenred.R

/**
 * Asks the user to authenticate before the payment goes on (the app has no layout of its own for it).
 */
class IxdebexPayPaymentAuthenticationFragment : IxdebexPayPaymentAbstractFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            id = R.id.ixdebex_pay_payment_authentication_message
            setText(R.string.ixdebex_pay_payment_authentication_default_message)
        }

    companion object {
        @JvmStatic
        fun newInstance(): IxdebexPayPaymentAuthenticationFragment = IxdebexPayPaymentAuthenticationFragment()
    }
}
