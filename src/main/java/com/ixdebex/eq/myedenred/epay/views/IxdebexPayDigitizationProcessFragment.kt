package com.ixdebex.eq.myedenred.epay.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.airbnb.lottie.LottieAnimationView
import androidx.fragment.app.Fragment
import com.ixdebex.eq.myedenred.R

/**
 * The digitization's progress: validating, setting up the card, waiting for the back end's pushes, then
 * added (pay now) or failed (retry).
 */
class IxdebexPayDigitizationProcessFragment : Fragment() {

    enum class FragmentViewState { Added, Error, Validating, SettingUpCard, WaitingForPushes }

    private var state = FragmentViewState.Validating
    private var root: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        state = arguments?.getSerializable(ARG_VIEW_STATE) as FragmentViewState? ?: state
        val view = inflater.inflate(R.layout.fragment_ixdebex_pay_digitization_process, container, false)
        view.findViewById<AppCompatButton>(R.id.ixdebex_pay_digitization_process_payment_btn)
            .setOnClickListener { (activity as IxdebexPayDigitizationActivity).pay() }
        view.findViewById<AppCompatButton>(R.id.ixdebex_pay_digitization_process_retry_btn)
            .setOnClickListener { (activity as IxdebexPayDigitizationActivity).retryProcess() }
        root = view
        updateViewState(state)
        return view
    }

    override fun onResume() {
        super.onResume()
        activity?.setTitle(R.string.ixdebex_pay_digitization_process_page_title)
    }

    fun updateViewState(state: FragmentViewState) {
        this.state = state
        arguments?.putSerializable(ARG_VIEW_STATE, state)
        val view = root ?: return
        view.findViewById<TextView>(R.id.ixdebex_pay_digitization_process_text_description).setText(
            when (state) {
                FragmentViewState.Added -> R.string.ixdebex_pay_digitization_process_added
                FragmentViewState.Error -> R.string.ixdebex_pay_digitization_process_error
                FragmentViewState.Validating -> R.string.ixdebex_pay_digitization_process_validating
                FragmentViewState.SettingUpCard -> R.string.ixdebex_pay_digitization_process_setting_up_card
                FragmentViewState.WaitingForPushes -> R.string.ixdebex_pay_digitization_process_waiting_for_cps
            }
        )
        view.findViewById<LottieAnimationView>(R.id.ixdebex_pay_digitization_process_animation_view).setAnimation(
            when (state) {
                FragmentViewState.Added -> R.raw.ixdebex_pay_animation_digitization_completed
                FragmentViewState.Error -> R.raw.ixdebex_pay_animation_digitization_failed
                else -> R.raw.ixdebex_pay_animation_digitization_pending
            }
        )
        view.findViewById<View>(R.id.ixdebex_pay_digitization_process_payment_btn).visibility =
            if (state == FragmentViewState.Added) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.ixdebex_pay_digitization_process_retry_btn).visibility =
            if (state == FragmentViewState.Error) View.VISIBLE else View.GONE
    }

    companion object {
        private const val ARG_VIEW_STATE = "fragmentViewState"

        @JvmStatic
        fun newInstance(): IxdebexPayDigitizationProcessFragment = newInstance(FragmentViewState.Validating)

        @JvmStatic
        fun newInstance(state: FragmentViewState): IxdebexPayDigitizationProcessFragment =
            IxdebexPayDigitizationProcessFragment().apply {
                arguments = Bundle().apply { putSerializable(ARG_VIEW_STATE, state) }
            }
    }
}
