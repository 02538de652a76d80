/*
 * Lists horizontal image alignments and parses their lowercase names through Companion, mapping
 * anything else to UNKNOWN.
 */
package com.zalbetia.digital.mobilesdk;

public enum MDImageAlignment {

    CENTER,
    LEFT,
    RIGHT,
    UNKNOWN;

    public static final class Lookup {

        private Lookup() {}

        /**
         * Exact switch match: "left" gives LEFT, "Left" gives UNKNOWN, and null throws
         * NullPointerException.
         */
        public final MDImageAlignment fromValue(final String value) {
            switch (value) {
                case "center":
                    return CENTER;
                case "left":
                    return LEFT;
                case "right":
                    return RIGHT;
                default:
                    return UNKNOWN;
            }
        }
    }

    public static final Lookup Companion = new Lookup();
}
