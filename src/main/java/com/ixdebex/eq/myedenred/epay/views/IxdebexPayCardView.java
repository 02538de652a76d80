package com.ixdebex.eq.myedenred.epay.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.ixdebex.eq.myedenred.R;
import com.ixdebex.eq.myedenred.epay.helpers.AsyncHelperCardDetails;
import com.ixdebex.eq.myedenred.epay.helpers.AsyncHelperCardStatus;
import com.ixdebex.eq.myedenred.epay.helpers.CardWrapper;
import com.ixdebex.eq.myedenred.epay.model.CardInfo;
import com.ixdebex.eq.myedenred.epay.utils.EPayLogger;
import com.ixdebex.eq.myedenred.epay.utils.SafeStorage;

import kotlin.NoWhenBranchMatchedException;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import kotlin.math.MathKt;
import kotlin.text.StringsKt;

import tshsdk.DigitalCardDetails;
import tshsdk.DigitalCardState;
import tshsdk.DigitalCardStatus;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Card face built from stored card info (colours, names, reference, product) plus digitized-card
 * details and status that arrive through callbacks. Each text view is hidden when its value is
 * missing.
 */
public final class IxdebexPayCardView extends FrameLayout {
// -------------------------------------------------------------------------------------------------
//
// SUBTYPES
//
// -------------------------------------------------------------------------------------------------

    public static final class Companion {
        private Companion() { }

        /**
         * The marker is ignored; the static Companion field passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

// -------------------------------------------------------------------------------------------------
//
// PUBLIC METHODS
//
// -------------------------------------------------------------------------------------------------

    /**
     * Loads details of the given digitalized card and updates the contents of the card view as
     * appropriate.
     *
     * @param cardWrapper A wrapper providing information about the digitalized card to be loaded and
     *     displayed in the card view.
     */
    public final void loadCardDetails(final CardWrapper cardWrapper) {
        Intrinsics.checkNotNullParameter(cardWrapper, "cardWrapper");

        // Stored card info is applied first and synchronously, so colours and names show before
        // either callback returns.
        updateCardInfo(cardWrapper);

        cardWrapper.getDigitalizedCardDetails(new AsyncHelperCardDetails.Delegate() {
            @Override
            public void onSuccess(DigitalCardDetails details) {
                // Null details pass a null date, which hides the expiration view.
                setExpirationDate((details != null) ? details.getExpirationDate() : null);

                final String pan = (details != null) ? details.getPan() : null;

                setPan((pan != null) ? getContext().getString(R.string.ixdebex_pay_card_masked_dpan, pan) : null);
            }

            @Override
            public void onError(int code, String message) {
                // Errors are only logged; the expiration and PAN views keep whatever they showed
                // before.
                EPayLogger.e(TAG, message);
            }
        });

        cardWrapper.getDigitalizedCardStatus(new AsyncHelperCardStatus.Delegate() {
            @Override
            public void onSuccess(DigitalCardStatus status) {
                DigitalCardState state = (status != null) ? status.getState() : null;

                // A null status or state becomes UNKNOWN because setStatus switches on the enum
                // and cannot take null.
                setStatus((state != null) ? state : DigitalCardState.UNKNOWN);
            }

            @Override
            public void onError(int code, String message) {
                // A failed status lookup leaves the status text and dot as they were.
                EPayLogger.e(TAG, message);
            }
        });
    }

    /**
     * Sets the text of the view configured to display the expiration date.
     *
     * @param expirationDate The expiration date. If {@code null} or blank, the view is hidden.
     */
    public final void setExpirationDate(String expirationDate) {
        mExpirationDateTextView.setText(
                getContext().getString(R.string.ixdebex_pay_card_expires_on_label, (expirationDate != null) ? expirationDate : ""));

        // The label text is set even when hidden, so a later non-blank date only has to change the
        // visibility.
        mExpirationDateTextView.setVisibility(
                (expirationDate == null || StringsKt.isBlank(expirationDate)) ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets the text of the view configured to display the PAN.
     *
     * @param pan The masked PAN. If {@code null} or empty, the view is hidden.
     */
    public final void setPan(String pan) {
        mPanTextView.setText(pan);
        // Only empty or null hides the PAN; unlike the expiration date, whitespace-only text stays
        // visible.
        mPanTextView.setVisibility((pan == null || pan.isEmpty()) ? View.GONE : View.VISIBLE);
    }

// -------------------------------------------------------------------------------------------------
//
// PRIVATE METHODS
//
// -------------------------------------------------------------------------------------------------

    /**
     * Blends the specified foreground color with the specified background color according to the
     * alpha transparency of the foreground color.
     *
     * For an opaque background color the result is the equivalent of:
     *
     * {@code
     * alphaBlend(x, y) = (x.alpha, 255 - x.alpha) * (x.color, y.color) / 255
     * }
     *
     * @param foregroundColor First color (typically the foreground color). Its alpha transparency
     *     is used to control its weight during the blending.
     *
     * @param backgroundColor Second color (typically the background color).
     *
     * @return The resulting blend of the two colors.
     */
    private int alphaBlend(int foregroundColor, int backgroundColor) {
        int foregroundAlpha = Color.alpha(foregroundColor);

        // A fully transparent foreground adds nothing. Returning here also keeps newAlpha above
        // zero in the branch below when the background is transparent too.
        if (foregroundAlpha == 0) {
            return backgroundColor;
        }

        final int backgroundAlpha = 255 - foregroundAlpha;

        @ColorInt int blendedColor;

        final int oldBackgroundAlpha = Color.alpha(backgroundColor);

        if (oldBackgroundAlpha == 255) {
            // Example: black at alpha 13 over opaque white gives each channel (13*0 + 242*255)/255
            // = 242, so the result is 0xFFF2F2F2.
            blendedColor = Color.argb(
                    255,
                    (foregroundAlpha * Color.red(foregroundColor) + backgroundAlpha * Color.red(backgroundColor)) / 255,
                    (foregroundAlpha * Color.green(foregroundColor) + backgroundAlpha * Color.green(backgroundColor)) / 255,
                    (foregroundAlpha * Color.blue(foregroundColor) + backgroundAlpha * Color.blue(backgroundColor)) / 255);
        }
        else {
            // Mix effect depends on the transparency of both colors

            int f = oldBackgroundAlpha * backgroundAlpha / 255;
            // newAlpha is always between foregroundAlpha (at least 1) and 255, so the divisions
            // below cannot divide by zero and the alpha stays in range.
            int newAlpha = foregroundAlpha + f;

            blendedColor = Color.argb(
                    newAlpha,
                    (foregroundAlpha * Color.red(foregroundColor) + f * Color.red(backgroundColor)) / newAlpha,
                    (foregroundAlpha * Color.green(foregroundColor) + f * Color.green(backgroundColor)) / newAlpha,
                    (foregroundAlpha * Color.blue(foregroundColor) + f * Color.blue(backgroundColor)) / newAlpha);
        }

        return blendedColor;
    }

    private int getCardColourFromString(String cardColourString) {
        @ColorInt int parsedColour;

        try {
            // Color.parseColor throws IllegalArgumentException on an unparseable string; any
            // exception falls back to lightGray97.
            parsedColour = Color.parseColor(cardColourString);
        }
        catch (Exception exception) {
            parsedColour = lightGray97;
        }

        // The two marker colours are swapped for pure white or black; lightGray97 counts as light
        // and darkModeBackground as dark, so each stays on its side. All other colours pass
        // through unchanged.
        return isLightColouredCard(parsedColour)
            ? ((parsedColour == lightGray97) ? white1000 : parsedColour)
            : ((parsedColour == darkModeBackground) ? black1000 : parsedColour);
    }

    /**
     * Provides a color suitable to be used for the card info.
     *
     * @param opacityTransform A factor to make the color partly transparent.
     *
     * @param cardColour The color of the card for which to provide a suitable card info color.
     *
     * @return The color of the card info; the blend of translucent version of {@link #black1000}
     *     and card color parameter.
     */
    private int getCardInfoColor(double opacityTransform, int cardColour) {
        // Light cards get black at alpha 13 (0.05*255 rounded), dark cards black at alpha 51
        // (0.20*255), blended over the card colour.
        return alphaBlend(withOpacity(opacityTransform, black1000), cardColour);
    }

    private double getOpacityTransform(int cardColor) {
        return isLightColouredCard(cardColor) ? lightColorOpacityTransform : darkColorOpacityTransform;
    }

    /**
     * Provides a color suitable to be used for the texts over the card.
     *
     * @param cardColour Color of the card which is to have the texts on top.
     *
     * @return {@link #black1000} for light cards; {@link #white1000} for dark cards.
     */
    private int getTextColour(int cardColour) {
        // Uses the same light/dark test as the info colour, so text and bottom strip always switch
        // together.
        return isLightColouredCard(cardColour) ? black1000 : white1000;
    }

    /**
     * Determines whether the specified color is to be considered as "light" or "dark" based on its
     * perceived brightness.
     *
     * The specified colour is dissected into its RGB channels and each channel's squared value is
     * multiplied by
     *
     * - {@link #redPerceivedBrightness} for red
     * - {@link #greenPerceivedBrightness} for green
     * - {@link #bluePerceivedBrightness} for blue
     *
     * The perceived brightness is then the square root of the sum of those products.
     *
     * Assuming that perceived brightness has range [0..255], the colour is then assumed to be a
     * "light" colour, when its perceived brightness is higher than {@link #meanRGBValue}.
     *
     * @param color The color the brightness of which is to be checked.
     *
     * @return {@code true} for a colour the brightness of which is considered to be "high", or
     *     {@code false} for a colour the brightness of which is "low".
     */
    private boolean isLightColouredCard(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        // The weights sum to 1.0, so the result stays within 0..255; alpha is ignored. Example:
        // pure red gives sqrt(0.299*65025) ≈ 139.4, which counts as light, and pure blue gives
        // about 86.1, which counts as dark.
        double perceivedBrightness = Math.sqrt(
                redPerceivedBrightness * red * red +
                greenPerceivedBrightness * green * green +
                bluePerceivedBrightness * blue * blue);

        return (perceivedBrightness > meanRGBValue);
    }

    private void loadCardGraphics(String cardColorString) {
        // With no colour string, text colours and backgrounds keep the values from the layout.
        if (cardColorString != null) {
            @ColorInt int cardColour = getCardColourFromString(cardColorString);
            @ColorInt int textColour = getTextColour(cardColour);
            @ColorInt int cardInfoColour = getCardInfoColor(getOpacityTransform(cardColour), cardColour);

            mCsnTextView.setTextColor(textColour);
            mPanTextView.setTextColor(textColour);
            mCardHolderTextView.setTextColor(textColour);
            mProductNameTextView.setTextColor(textColour);

            mCardStatusTextView.setTextColor(textColour);

            mEmployerNameTextView.setTextColor(textColour);

            mExpirationDateTextView.setTextColor(textColour);

            // Set background gradient for the main body
            GradientDrawable gradientDrawable =
                    (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.ixdebex_pay_card_rounded_rectangle_background);

            if (gradientDrawable != null) {
                // mutate() keeps setColors from changing drawable state shared with other users of
                // the same resource.
                gradientDrawable.mutate();
                // Two equal colours give a solid fill and keep the drawable's other attributes
                // from the resource.
                gradientDrawable.setColors(new int[] { cardColour, cardColour });

                // The layout must contain this id; the result is used without a null check.
                final View cardRootLayout = findViewById(R.id.ixdebex_pay_card_root_layout);

                cardRootLayout.setBackground(gradientDrawable);
            }

            // Set background gradient for the bottom container with card info
            GradientDrawable bottomGradientDrawable =
                    (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.ixdebex_pay_card_rounded_rectangle_background_bottom);

            if (bottomGradientDrawable != null) {
                bottomGradientDrawable.mutate();
                bottomGradientDrawable.setColors(new int[] { cardInfoColour, cardInfoColour });

                // Same requirement as the root layout: the id must exist in the inflated layout.
                final View cardInfoContainer = findViewById(R.id.ixdebex_pay_card_info_container);

                cardInfoContainer.setBackground(bottomGradientDrawable);
            }
        }
    }

    private void setCardReference(String cardReference) {
        mCsnTextView.setText(getContext().getString(
                R.string.ixdebex_pay_card_reference_label, ((cardReference != null) ? cardReference : "")));

        final boolean cardReferenceIsBlank = (cardReference == null || cardReference.isEmpty());

        mCsnTextView.setVisibility(cardReferenceIsBlank ? View.GONE : View.VISIBLE);
    }

    private void setCardholderName(String cardHolderName) {
        mCardHolderTextView.setText(cardHolderName);

        final boolean cardHolderNameIsBlank = (cardHolderName == null || cardHolderName.isEmpty());

        mCardHolderTextView.setVisibility(cardHolderNameIsBlank ? View.GONE : View.VISIBLE);
    }

    private void setEmployerName(String employerName) {
        mEmployerNameTextView.setText(employerName);

        final boolean employerNameIsBlank = (employerName == null || employerName.isEmpty());

        mEmployerNameTextView.setVisibility(employerNameIsBlank ? View.GONE : View.VISIBLE);
    }

    private void setIsVirtual(boolean isVirtual) {
        if (isVirtual) {
            mIsVirtualTextView.setVisibility(View.VISIBLE);
        }
        else {
            mIsVirtualTextView.setVisibility(View.GONE);
        }
    }

    private void setProductName(String productName) {
        if (productName != null) {
            // Only the space found here is replaced, so "A B C" becomes "A\nB C". A negative index
            // or a leading space leaves the name on one line.
            int spaceIndex = StringsKt.indexOf(productName, ' ', 0, false);

            // Only split the string into two lines if there is a space further than the first
            // character

            if (spaceIndex > 0) {
                productName = productName.substring(0, spaceIndex) + "\n" + productName.substring(spaceIndex + 1);
            }
        }
        else {
            productName = "";
        }

        mProductNameTextView.setText(productName);

        // A null name has become "" above, so it ends up hidden.
        final boolean productNameIsBlank = productName.isEmpty();

        mProductNameTextView.setVisibility(productNameIsBlank ? View.GONE : View.VISIBLE);
    }

    private void setStatus(DigitalCardState state) {
        @ColorInt int statusColour;

        // The state must not be null, because switching on a null enum throws. The default branch
        // catches enum constants not listed here.
        switch (state) {
            case ACTIVE:
                mCardStatusTextView.setText(R.string.ixdebex_pay_digitized_card_status_active);
                statusColour = ContextCompat.getColor(getContext(), R.color.ixdebex_pay_digitized_card_status_active);
                break;

            case SUSPENDED:
                mCardStatusTextView.setText(R.string.ixdebex_pay_digitized_card_status_suspended);
                statusColour = ContextCompat.getColor(getContext(), R.color.ixdebex_pay_digitized_card_status_suspended);
                break;

            case RETIRED:
                mCardStatusTextView.setText(R.string.ixdebex_pay_digitized_card_status_retired);
                statusColour = ContextCompat.getColor(getContext(), R.color.ixdebex_pay_digitized_card_status_retired);
                break;

            case UNKNOWN:
                mCardStatusTextView.setText(R.string.ixdebex_pay_digitized_card_status_unknown);
                statusColour = ContextCompat.getColor(getContext(), R.color.ixdebex_pay_digitized_card_status_unknown);
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }

        // SRC_ATOP keeps the dot's shape and replaces its colour with the status colour.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ixdebex_pay_card_status_dot);

        if (drawable != null) {
            ColorFilter filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(statusColour, BlendModeCompat.SRC_ATOP);

            drawable.setColorFilter(filter);

            mCardStatusImageView.setBackground(drawable);
        }

        // The dot view is made visible even when the drawable could not be loaded.
        mCardStatusImageView.setVisibility(View.VISIBLE);
    }

    private void updateCardInfo(final CardWrapper cardWrapper) {
        // Info is read from SafeStorage once per view; later calls reuse it even for a different
        // cardWrapper.
        if (mCardInfo == null) {
            Context context = getContext();

            Intrinsics.checkNotNullExpressionValue(context, "context");

            mCardInfo = new SafeStorage(context).getCardInfo(cardWrapper.getCardId());
        }

        // When storage has no entry for the card, every field keeps its layout default.
        if (mCardInfo != null) {
            loadCardGraphics(mCardInfo.getCardColor());
            setIsVirtual(mCardInfo.isVirtual());
            setCardholderName(mCardInfo.getCardHolderName());
            setEmployerName(mCardInfo.getEmployerName());
            setCardReference(mCardInfo.getCardReference());
            setProductName(mCardInfo.getProductName());
        }
    }

    /**
     * Provides the argument color paired with the specified opacity.
     *
     * @param opacity The opacity of the color.
     *
     * @param color The color to which the opacity is to be attached.
     *
     * @return The same as the argument color, but with the opacity as its alpha value.
     */
    @SuppressWarnings("SameParameterValue")
    private int withOpacity(double opacity, int color) {
        // Example: 0.05*255 = 12.75 rounds to 13, and 0.20*255 = 51.
        int alpha = MathKt.roundToInt(opacity * 255);

        return withAlpha(alpha, color);
    }

    /**
     * Provides a variant of the specified color, with alpha value replaced by the given alpha value.
     *
     * @param alpha The alpha value to be used for the resulting color.
     *
     * @param color The color to transform to variant.
     *
     * @return The adjusted color.
     */
    private int withAlpha(int alpha, int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        // RGB stays the same and only alpha is replaced; the original alpha is dropped.
        return Color.argb(alpha, red, green, blue);
    }

// -------------------------------------------------------------------------------------------------
//
// CONSTRUCTORS
//
// -------------------------------------------------------------------------------------------------

    public IxdebexPayCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");

        // The layout is inflated into this FrameLayout first, because every findViewById below
        // depends on it.
        inflate(getContext(), R.layout.ixdebex_pay_card, this);

        // Initialize reference to TextView for "Virtual" label

        {
            final View view = findViewById(R.id.ixdebex_pay_card_virtual_textview);

            // Each lookup fails immediately if the layout lacks the id, rather than failing later
            // on first use.
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.edenre\u2026ay_card_virtual_textview)");

            mIsVirtualTextView = (TextView) view;
        }

        // Initialize reference to TextView used for card holder's name

        {
            final View view = findViewById(R.id.ixdebex_pay_card_cardholder_textview);

            Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.edenre\u2026card_cardholder_textview)");

            mCardHolderTextView = (TextView) view;
        }

        // Initialize reference to TextView used for expiration date of the card

        {
            final View view = findViewById(R.id.ixdebex_pay_card_expiration_date_textview);

            Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.edenre\u2026expiration_date_textview)");

            mExpirationDateTextView = (TextView) view;
        }

        // Initialize reference to TextView used for PAN

        {
            final View view = findViewById(R.id.ixdebex_pay_card_masked_pan_textview);

            Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.edenre\u2026card_masked_pan_textview)");

            mPanTextView = (TextView) view;
        }

        // Initialize reference to TextView used for status of the card

        {
            final View view = findViewById(R.id.ixdebex_pay_card_status_textview);

            Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.edenre\u2026pay_card_status_textview)");

            mCardStatusTextView = (TextView) view;
        }

        // Initialize reference to View used for the status color
        // of the card

        {
            final View view = findViewById(R.id.ixdebex_pay_card_status_color_view);

            Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.edenre\u2026y_card_status_color_view)");

            // Kept as a plain View, because only its background is used as the status dot.
            mCardStatusImageView = view;
        }

        // Initialize reference to TextView used for company name

        {
            final View view = findViewById(R.id.ixdebex_pay_card_company_name_textview);

            Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.edenre\u2026rd_company_name_textview)");

            mEmployerNameTextView = (TextView) view;
        }

        // Initialize reference to TextView used for the card reference

        {
            final View view = findViewById(R.id.ixdebex_pay_card_csn_textview);

            Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.ixdebex_pay_card_csn_textview)");

            mCsnTextView = (TextView) view;
        }

        // Initialize reference to TextView used for product name of the card

        {
            final View view = findViewById(R.id.ixdebex_pay_card_product_textview);

            Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.edenre\u2026ay_card_product_textview)");

            mProductNameTextView = (TextView) view;
        }
    }

// -------------------------------------------------------------------------------------------------
//
// COMPANION
//
// -------------------------------------------------------------------------------------------------

    public static final IxdebexPayCardView.Companion Companion = new IxdebexPayCardView.Companion(null);

// -------------------------------------------------------------------------------------------------
//
// FIELDS
//
// -------------------------------------------------------------------------------------------------

    private static final String TAG = IxdebexPayCardView.class.getSimpleName();

    /**
     * ARGB ints: alpha 0xff, so both are fully opaque.
     */
    private static final int white1000 = 0xffffffff;
    private static final int black1000 = 0xff000000;

    // Perceived brightness factors

    private static final double redPerceivedBrightness = 0.299;
    /**
     * 0.299 + 0.587 + 0.114 = 1.0, which keeps perceived brightness within 0..255.
     */
    private static final double greenPerceivedBrightness = 0.587;
    private static final double bluePerceivedBrightness = 0.114;

    // Based on perceptual brightness [0..255]
    private static final double meanRGBValue = 127.5;

    /**
     * Marker colours are matched exactly in getCardColourFromString; any other shade is left
     * unchanged.
     */
    private static final int lightGray97 = Color.argb(255, 247, 247, 248);
    private static final int darkModeBackground = Color.argb(255, 28, 29, 29);

    // Transparency for light cards
    private static final double lightColorOpacityTransform = 0.05;

    // Transparency for dark cards
    private static final double darkColorOpacityTransform = 0.20;

    private TextView mCsnTextView;
    private TextView mCardHolderTextView;
    private TextView mCardStatusTextView;
    private TextView mPanTextView;
    private TextView mExpirationDateTextView;
    private TextView mProductNameTextView;
    private TextView mEmployerNameTextView;
    private TextView mIsVirtualTextView;

    /**
     * View whose background drawable is colored to show the status of the digitized card.
     */
    private View mCardStatusImageView;

    /**
     * Stays null until SafeStorage returns info; once set, it is never reloaded.
     */
    private CardInfo mCardInfo;
}
