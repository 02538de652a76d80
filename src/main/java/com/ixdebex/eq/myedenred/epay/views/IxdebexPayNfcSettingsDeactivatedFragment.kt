/*
 * Shows the NFC-off screen inside IxdebexPayNfcSettingsActivity. Its button asks the host to open
 * the system NFC settings; on return the host re-checks NFC and may swap in the activated
 * fragment.
 */
package com.ixdebex.eq.myedenred.epay.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.ixdebex.eq.myedenred.R

class IxdebexPayNfcSettingsDeactivatedFragment : Fragment() {
    companion object {
        fun newInstance(): IxdebexPayNfcSettingsDeactivatedFragment {
            return IxdebexPayNfcSettingsDeactivatedFragment()
        }

        private val TAG =
            IxdebexPayNfcSettingsDeactivatedFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(
                R.layout.fragment_ixdebex_pay_nfc_settings_deactivated,
                container,
                false
            )

        view.findViewById<AppCompatButton>(R.id.ixdebex_pay_nfc_settings_deactivated_btn_settings)
            .setOnClickListener {
                (activity as IxdebexPayNfcSettingsActivity).openNfcSettings();
            }

        return view
    }

}
