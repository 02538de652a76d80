package com.ixdebex.eq.myedenred.epay.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.ixdebex.eq.myedenred.R

class IxdebexPayDigitizationWelcomeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_ixdebex_pay_digitization_welcome, container, false)
        view.findViewById<AppCompatButton>(R.id.ixdebex_pay_digitization_welcome_continue_button)
            .setOnClickListener { (activity as IxdebexPayDigitizationActivity).beginDigitization() }
        return view
    }

    override fun onResume() {
        super.onResume()
        activity?.setTitle(R.string.ixdebex_pay_digitization_welcome_page_title)
    }

    companion object {
        @JvmStatic
        fun newInstance(): IxdebexPayDigitizationWelcomeFragment = IxdebexPayDigitizationWelcomeFragment()
    }
}
