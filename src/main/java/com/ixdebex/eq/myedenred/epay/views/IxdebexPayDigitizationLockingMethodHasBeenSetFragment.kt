/*
 * Shows a confirmation screen inside IxdebexPayDigitizationActivity. Its continue button hands
 * control back to that activity's beginProcess, and each time the fragment resumes it sets the
 * host's title to the digitization welcome title.
 */
package com.ixdebex.eq.myedenred.epay.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.ixdebex.eq.myedenred.R

class IxdebexPayDigitizationLockingMethodHasBeenSetFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(): IxdebexPayDigitizationLockingMethodHasBeenSetFragment {
            return IxdebexPayDigitizationLockingMethodHasBeenSetFragment()
        }

        private val TAG = "IxdebexPayDigitizationLockingMethodHasBeenSetFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(
                R.layout.fragment_ixdebex_pay_digitization_locking_method_has_been_set,
                container,
                false
            )

        view.findViewById<AppCompatButton>(R.id.ixdebex_pay_digitization_locking_method_has_been_set_btn_continue)
            .setOnClickListener {
                (activity as IxdebexPayDigitizationActivity).beginProcess();
            }


        return view
    }

    override fun onResume() {
        super.onResume()
        // Setting the title here rather than in onCreateView reapplies it whenever the fragment
        // comes back to the foreground; the safe call skips it while detached.
        this.activity?.setTitle(R.string.ixdebex_pay_digitization_welcome_page_title)
    }

}
