/*
 * Shows a failed payment using the error data held by the host payment activity. onCreateView puts
 * the error message into the description text and loads the digitized card's visual. Each step is
 * skipped when its data or its view is missing, so partial error data still renders.
 */
package com.ixdebex.eq.myedenred.epay.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdebex.eq.myedenred.R;
import com.ixdebex.eq.myedenred.epay.helpers.CardWrapper;
import com.ixdebex.eq.myedenred.epay.payment.TshPaymentErrorData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IxdebexPayPaymentFailedFragment extends IxdebexPayPaymentAbstractFragment {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {

        }

        public final IxdebexPayPaymentFailedFragment newInstance() {
            return new IxdebexPayPaymentFailedFragment();
        }
    }

    public IxdebexPayPaymentFailedFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_ixdebex_pay_payment_failed, container,
                false);

        final TextView failureDetailsView = root.findViewById(R.id.ixdebex_pay_payment_failure_description_text);
        final IxdebexPayCardView virtualCardView = root.findViewById(R.id.ixdebex_pay_payment_card_visual);
        // The error data may be null; then neither the message nor the card is shown.
        TshPaymentErrorData paymentData = this.getPaymentActivity().getErrorData();
        String failureDetails = null;
        String digitalCardId = null;
        if (paymentData != null) {
            failureDetails = paymentData.getMessage();
        }

        if (paymentData != null) {
            digitalCardId = paymentData.getDigitalizedCardId();
        }

        // A null message leaves the layout's default text in place.
        if (failureDetails != null && failureDetailsView != null) {
            failureDetailsView.setText(failureDetails);
        }

        // Both a null and an empty card id skip the card load, as does a layout without the card
        // view.
        if (digitalCardId != null && digitalCardId.length() != 0 && virtualCardView != null) {
            virtualCardView.loadCardDetails(new CardWrapper(digitalCardId));
        }

        return root;
    }

    /**
     * Static shortcut; the fragment takes no arguments and reads everything from the host
     * activity.
     */
    public static final IxdebexPayPaymentFailedFragment newInstance() {
        return Companion.newInstance();
    }
}
