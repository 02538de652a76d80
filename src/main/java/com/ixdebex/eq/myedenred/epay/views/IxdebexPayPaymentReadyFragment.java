/*
 * Shows the ready-to-pay screen for the second tap, with a receipt, the card visual and a
 * countdown. onCreateView reads the second-tap data from the payment activity, binds the countdown
 * text view and fills the receipt and card. onPaymentCountdownChanged then only rewrites the
 * countdown text. It relies on onCreateView having already set mRemainingSecondsTextView.
 */
package com.ixdebex.eq.myedenred.epay.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdebex.eq.myedenred.R;
import com.ixdebex.eq.myedenred.epay.helpers.CardWrapper;
import com.ixdebex.eq.myedenred.epay.payment.TshPaymentData;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IxdebexPayPaymentReadyFragment extends IxdebexPayPaymentAbstractFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Bound in onCreateView and rewritten on every countdown change.
     */
    private TextView mRemainingSecondsTextView;
    /**
     * Bound in onCreateView and used only there to load the card.
     */
    private IxdebexPayCardView mCardFrontView;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {

        }

        public final IxdebexPayPaymentReadyFragment newInstance() {
            return new IxdebexPayPaymentReadyFragment();
        }
    }

    public IxdebexPayPaymentReadyFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_ixdebex_pay_payment_ready, container,
                false);

        View findViewById = root.findViewById(R.id.ixdebex_pay_payment_remaining_seconds);
        Intrinsics.checkNotNullExpressionValue(findViewById, "root.findViewById(R.id.e\u2026ayment_remaining_seconds)");
        mRemainingSecondsTextView = (TextView) findViewById;

        IxdebexPayReceiptView receiptView = root.findViewById(R.id.ixdebex_pay_payment_receipt);
        View findViewById2 = root.findViewById(R.id.ixdebex_pay_payment_card_visual);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "root.findViewById(R.id.e\u2026_pay_payment_card_visual)");
        mCardFrontView = (IxdebexPayCardView) findViewById2;

        // With no second-tap data, the receipt and card keep their layout defaults.
        TshPaymentData _paymentData = this.getPaymentActivity().getSecondTapData();
        if (_paymentData != null) {
            // Only a positive amount shows the receipt; an amount of 0.0 or a negative one hides
            // it with GONE, so it takes no space.
            if (_paymentData.getAmount() > 0.0) {
                receiptView.setVisibility(View.VISIBLE);
                receiptView.setAmount(_paymentData.getAmount(), _paymentData.getCurrency());
            } else {
                receiptView.setVisibility(View.GONE);
            }

            String cardId = _paymentData.getDigitalizedCardId();
            // Only null is skipped here; an empty id is still passed to CardWrapper, unlike the
            // other payment fragments.
            if (cardId != null) {
                IxdebexPayCardView cardFrontView = this.mCardFrontView;
                if (cardFrontView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCardFrontView");
                    cardFrontView = null;
                }
                cardFrontView.loadCardDetails(new CardWrapper(cardId));
            }
        }

        return root;
    }

    @Override
    public void onPaymentCountdownChanged(int remainingSeconds) {
        TextView remainingSecondsTextView = this.mRemainingSecondsTextView;
        if (remainingSecondsTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRemainingSecondsTextView");
            remainingSecondsTextView = null;
        }
        // Formats with the default locale, so 30 prints as "30" using that locale's digits.
        remainingSecondsTextView.setText((CharSequence)String.format(Locale.getDefault(),
                "%d", remainingSeconds));
    }

    public static final IxdebexPayPaymentReadyFragment newInstance() {
        return Companion.newInstance();
    }
}
