/*
 * Composite receipt view that inflates its own layout into itself and shows an amount with its
 * currency. setAmount looks the text view up on each call, so it works only after the constructor
 * has inflated the layout.
 */
package com.ixdebex.eq.myedenred.epay.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixdebex.eq.myedenred.R;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class IxdebexPayReceiptView extends ConstraintLayout {

    public IxdebexPayReceiptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Attaches the inflated layout to this view, which is what lets setAmount find the amount
        // text view.
        inflate(this.getContext(), R.layout.ixdebex_pay_receipt, this);
    }

    public final void setAmount(double amount, String currency) {
        TextView amountText = this.findViewById(R.id.ixdebex_pay_receipt_amount_text);
        // Prints the amount with %s, so it uses the double's default text form; for example, 12.5
        // with "EUR" gives "12.5 EUR", and 10 gives "10.0 EUR". A null currency prints as "null".
        String amountString = String.format(Locale.getDefault(), "%s %s", Arrays.copyOf(new Object[]{amount, currency}, 2));
        Intrinsics.checkNotNullExpressionValue(amountString, "format(...)");
        amountText.setText((CharSequence)amountString);
    }
}
