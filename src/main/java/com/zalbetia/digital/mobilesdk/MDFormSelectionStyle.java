/*
 * Names whether a selection accumulates or is single, parsed from strings by Companion with
 * UNKNOWN as the fallback.
 */
package com.zalbetia.digital.mobilesdk;

public enum MDFormSelectionStyle {

    ACCUMULATE,
    SINGLE,
    UNKNOWN;

    public static final class Lookup {

        private Lookup() {}

        /**
         * Calls equals on the value itself, so null throws NullPointerException, and the match is
         * case-sensitive, so "Single" gives UNKNOWN.
         */
        public final MDFormSelectionStyle fromValue(final String value) {
            if (value.equals("accumulate")) {
                return ACCUMULATE;
            } else if (value.equals("single")) {
                return SINGLE;
            } else {
                return UNKNOWN;
            }
        }
    }

    public static final Lookup Companion = new Lookup();
}
