/*
 * Shows the screen for the set-as-default case of the digitization flow. Its continue button tells
 * the hosting digitization activity to begin its process. On every resume it sets the host title
 * to the digitization welcome title, so the title is correct again after returning to this screen.
 */
package com.ixdebex.eq.myedenred.epay.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.ixdebex.eq.myedenred.R

class IxdebexPayDigitizationHasBeenSetAsDefaultFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewRoot: View =
            inflater.inflate(
                R.layout.fragment_ixdebex_pay_digitization_has_been_set_as_default,
                container,
                false
            )
        // The only action on this screen: continuing hands control back to the activity's
        // beginProcess.
        val continueBtn: AppCompatButton =
            viewRoot.findViewById(R.id.ixdebex_pay_digitization_has_been_set_as_default_btn_continue)
        // The cast requires IxdebexPayDigitizationActivity as host. Any other host throws
        // ClassCastException on click.
        continueBtn.setOnClickListener {
            (activity as IxdebexPayDigitizationActivity).beginProcess()
        }
        return viewRoot
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, not only on creation, so returning from another screen restores
        // this title.
        activity?.setTitle(R.string.ixdebex_pay_digitization_welcome_page_title)
    }

    companion object {
        private val TAG: String =
            "IxdebexPayDigitizationHasBeenSetAsDefaultFragment"

        @JvmStatic
        fun newInstance(): IxdebexPayDigitizationHasBeenSetAsDefaultFragment =
            IxdebexPayDigitizationHasBeenSetAsDefaultFragment()
    }
}
