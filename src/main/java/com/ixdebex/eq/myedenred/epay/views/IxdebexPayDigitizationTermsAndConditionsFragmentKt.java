/*
 * Holds the bundle key "termsAndConditions" as a private constant; the fragment code writes the
 * same key as a literal.
 */
package com.ixdebex.eq.myedenred.epay.views;

public final class IxdebexPayDigitizationTermsAndConditionsFragmentKt {
    private static final String ARG_TERMS_AND_CONDITIONS = "termsAndConditions";
}
