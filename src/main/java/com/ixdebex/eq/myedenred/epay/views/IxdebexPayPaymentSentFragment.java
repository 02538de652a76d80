/*
 * Shows the payment-sent screen from the success data held by the payment activity. It loads the
 * card visual when a non-empty card id exists and fills the receipt with the amount and currency.
 * Missing data or missing views skip the matching step.
 */
package com.ixdebex.eq.myedenred.epay.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdebex.eq.myedenred.R;
import com.ixdebex.eq.myedenred.epay.helpers.CardWrapper;
import com.ixdebex.eq.myedenred.epay.payment.TshPaymentData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IxdebexPayPaymentSentFragment extends IxdebexPayPaymentAbstractFragment {
    public static final Companion Companion = new Companion(null);


    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {

        }

        public final IxdebexPayPaymentSentFragment newInstance() {
            return new IxdebexPayPaymentSentFragment();
        }
    }

    public IxdebexPayPaymentSentFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(R.layout.fragment_ixdebex_pay_payment_sent, container, false);

        IxdebexPayReceiptView receiptView = root.findViewById(R.id.ixdebex_pay_payment_receipt);
        final IxdebexPayCardView cardView = root.findViewById(R.id.ixdebex_pay_payment_card_visual);
        // The success data may be null; then neither the card nor the receipt is filled.
        final TshPaymentData paymentData = this.getPaymentActivity().getSuccessData();
        String cardId = null;
        if (paymentData != null) {
            cardId = paymentData.getDigitalizedCardId();
        }

        // Needs a non-empty card id and the card view to be present before loading.
        if (cardId != null && cardId.length() != 0 && cardView != null) {
            cardView.loadCardDetails(new CardWrapper(cardId));
        }

        // Unlike the ready screen, the receipt is filled for any amount, including zero.
        if (paymentData != null && receiptView != null) {
            receiptView.setAmount(paymentData.getAmount(), paymentData.getCurrency());
        }

        return root;
    }

    public static final IxdebexPayPaymentSentFragment newInstance() {
        return Companion.newInstance();
    }
}
