/*
 * Shows a progress animation while one card is deleted. newInstance stores the card id in the
 * fragment arguments, and onCreate reads it back. onViewCreated then starts CardWrapper.deleteCard
 * in the view lifecycle scope. When the call returns true, the host's done() marks the result OK.
 * The done screen itself comes from the activity's push handler.
 */
package com.ixdebex.eq.myedenred.epay.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.ixdebex.eq.myedenred.R
import com.ixdebex.eq.myedenred.epay.helpers.CardWrapper
import kotlinx.coroutines.launch

class IxdebexPayCardDeletionProgressFragment : Fragment() {

    /**
     * Stays null when there are no arguments or the key is absent, and then no deletion is
     * attempted.
     */
    private var cardId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            cardId = it.getString(ARG_CARD_DELETION_PROGRESS_CARD_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewRoot: View =
            inflater.inflate(
                R.layout.fragment_ixdebex_pay_card_deletion_progress,
                container,
                false
            )
        val animation =
            viewRoot.findViewById<LottieAnimationView>(R.id.ixdebex_pay_card_deletion_progress_animation)
        // RESTART makes each repeat start from the first frame, and a speed of 2.0 plays the
        // animation at double rate.
        animation.repeatMode = LottieDrawable.RESTART
        animation.speed = 2.0f
        return viewRoot
    }

    override fun onResume() {
        super.onResume()
        activity?.setTitle(R.string.ixdebex_pay_card_deletion_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copied to a local so the coroutine uses the id present at launch.
        val cardId: String? = this.cardId
        // The view lifecycle scope cancels the deletion when the view is destroyed, for example
        // when the done screen replaces this one first. In that case done() is not called.
        this.viewLifecycleOwner.lifecycleScope.launch {
            cardId?.let {
                val wrapper = CardWrapper(it)
                if (wrapper.deleteCard()) (activity as IxdebexPayCardDeletionActivity)?.done()
            }
        }
    }

    companion object {
        private const val ARG_CARD_DELETION_PROGRESS_CARD_ID = "cardDeletionProgressCardId"

        @JvmStatic
        fun newInstance(cardId: String): IxdebexPayCardDeletionProgressFragment {
            val fragment: IxdebexPayCardDeletionProgressFragment =
                IxdebexPayCardDeletionProgressFragment()
            val args = Bundle()
            // Arguments survive fragment recreation, so the id is restored without a custom
            // constructor.
            args.putString(ARG_CARD_DELETION_PROGRESS_CARD_ID, cardId)
            fragment.arguments = args
            return fragment
        }
    }
}
