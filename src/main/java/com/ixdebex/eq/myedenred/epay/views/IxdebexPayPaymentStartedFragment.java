/*
 * Shows the payment-in-progress screen, loading the card visual from the start data held by the
 * payment activity when that data carries a non-empty card id.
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

public final class IxdebexPayPaymentStartedFragment extends IxdebexPayPaymentAbstractFragment {
    public static final Companion Companion = new Companion(null);


    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {

        }

        public final IxdebexPayPaymentStartedFragment newInstance() {
            return new IxdebexPayPaymentStartedFragment();
        }
    }

    public IxdebexPayPaymentStartedFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(R.layout.fragment_ixdebex_pay_payment_loading, container,
                false);

        final IxdebexPayCardView loadingCardView = root.findViewById(R.id.ixdebex_pay_payment_card_visual);
        // Null start data leaves cardId null, so no card is loaded.
        TshPaymentData paymentData = this.getPaymentActivity().getStartData();
        String cardId = null;
        if (paymentData != null) {
            cardId = paymentData.getDigitalizedCardId();
        }

        if (cardId != null && cardId.length() != 0) {
            // The card view is dereferenced without a null check, so the layout must contain
            // ixdebex_pay_payment_card_visual.
            loadingCardView.loadCardDetails(new CardWrapper(cardId));
        }

        return root;
    }

    public static final IxdebexPayPaymentStartedFragment newInstance() {
        return Companion.newInstance();
    }
}
