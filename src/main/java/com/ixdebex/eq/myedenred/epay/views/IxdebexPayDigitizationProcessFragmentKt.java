/*
 * Keeps one private string constant with the key name fragmentViewState.
 */
package com.ixdebex.eq.myedenred.epay.views;

public final class IxdebexPayDigitizationProcessFragmentKt {
    private static final String ARG_VIEW_STATE = "fragmentViewState";
}
