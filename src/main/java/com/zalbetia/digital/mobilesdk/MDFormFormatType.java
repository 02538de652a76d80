/*
 * Lists the display formats a component can take and converts their string names into constants
 * through Companion, returning UNKNOWN for any name not listed.
 */
package com.zalbetia.digital.mobilesdk;

public enum MDFormFormatType {

    STARS,
    EMOTICONS,
    GRADING_SLIDER,
    NUMBERS_SQUARE,
    GRADING_DROPDOWN,
    NUMBERS,
    UNKNOWN;

    public static final class Lookup {

        private Lookup() {}

        /**
         * A String switch matches exactly and case-sensitively, so "gradingSlider" gives
         * GRADING_SLIDER while "gradingslider" gives UNKNOWN, and a null value throws
         * NullPointerException.
         */
        public final MDFormFormatType fromValue(final String value) {
            switch (value) {
                case "stars":
                    return STARS;
                case "emoticons":
                    return EMOTICONS;
                case "gradingSlider":
                    return GRADING_SLIDER;
                case "numbersSquare":
                    return NUMBERS_SQUARE;
                case "gradingDropdown":
                    return GRADING_DROPDOWN;
                case "numbers":
                    return NUMBERS;
                default:
                    return UNKNOWN;
            }
        }
    }

    public static final Lookup Companion = new Lookup();
}
