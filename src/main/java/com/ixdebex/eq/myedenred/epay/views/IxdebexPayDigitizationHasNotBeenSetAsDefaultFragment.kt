/*
 * Shows the screen for the not-set-as-default case of the digitization flow. Its two buttons hand
 * control back to the hosting digitization activity. One asks it to open the NFC settings. The
 * other continues by calling ignoreSetAsDefaultPaymentApplication. Each resume sets the host title
 * to the digitization welcome title, which keeps it correct after returning from the phone
 * settings.
 */
package com.ixdebex.eq.myedenred.epay.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.ixdebex.eq.myedenred.R

class IxdebexPayDigitizationHasNotBeenSetAsDefaultFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewRoot: View =
            inflater.inflate(
                R.layout.fragment_ixdebex_pay_digitization_has_not_been_set_as_default,
                container,
                false
            )
        // Leads to the host's openNfcSettings, which lets the user change the setting before
        // continuing.
        val phoneSettingsBtn: AppCompatButton =
            viewRoot.findViewById(R.id.ixdebex_pay_digitization_has_not_been_set_as_default_btn_phone_settings)
        val continueBtn: AppCompatButton =
            viewRoot.findViewById(R.id.ixdebex_pay_digitization_has_not_been_set_as_default_btn_continue)
        // Both buttons cast the host to IxdebexPayDigitizationActivity. Any other host throws
        // ClassCastException on click.
        phoneSettingsBtn.setOnClickListener {
            (activity as IxdebexPayDigitizationActivity).openNfcSettings()
        }
        // Continues the flow without the default setting, through the host's
        // ignoreSetAsDefaultPaymentApplication.
        continueBtn.setOnClickListener {
            (activity as IxdebexPayDigitizationActivity).ignoreSetAsDefaultPaymentApplication()
        }
        return viewRoot
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, including after coming back from the settings screen, so the title
        // is restored.
        activity?.setTitle(R.string.ixdebex_pay_digitization_welcome_page_title)
    }

    companion object {
        private val TAG: String =
            "IxdebexPayDigitizationHasNotBeenSetAsDefaultFragment"

        @JvmStatic
        fun newInstance(): IxdebexPayDigitizationHasNotBeenSetAsDefaultFragment =
            IxdebexPayDigitizationHasNotBeenSetAsDefaultFragment()
    }
}
