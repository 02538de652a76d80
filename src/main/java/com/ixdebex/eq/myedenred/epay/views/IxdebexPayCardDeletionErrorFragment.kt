/*
 * Shows the deletion error screen. Its retry button asks the hosting card-deletion activity to
 * return to the confirm screen, so the user must confirm again. The fragment holds no state and
 * takes no arguments.
 */
package com.ixdebex.eq.myedenred.epay.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.ixdebex.eq.myedenred.R

class IxdebexPayCardDeletionErrorFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewRoot: View =
            inflater.inflate(R.layout.fragment_ixdebex_pay_card_deletion_error, container, false)
        val confirmBtn: AppCompatButton =
            viewRoot.findViewById(R.id.ixdebex_pay_card_deletion_error_retry_btn)
        // The cast requires IxdebexPayCardDeletionActivity as host. Any other host throws
        // ClassCastException on click.
        confirmBtn.setOnClickListener {
            (activity as IxdebexPayCardDeletionActivity).retry()
        }
        return viewRoot
    }

    companion object {
        @JvmStatic
        fun newInstance(): IxdebexPayCardDeletionErrorFragment {
            return IxdebexPayCardDeletionErrorFragment()
        }
    }
}
