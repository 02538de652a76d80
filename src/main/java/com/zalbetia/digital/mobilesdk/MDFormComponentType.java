/*
 * Enumerates the kinds of form component, each tied to the string name that identifies it. The
 * Companion lookup maps such a name back to its constant, and any name that matches no constant
 * resolves to UNKNOWN.
 */
package com.zalbetia.digital.mobilesdk;

public enum MDFormComponentType {

    TEXT_AREA("textArea"),
    TEXT_INPUT("textInput"),
    RADIO_BUTTONS("radio"),
    CHECKBOXES("checkbox"),
    RATING_1_TO_7("grading1to7"),
    RATING_1_TO_10("grading1to10"),
    RATING_0_TO_10("grading0to10"),
    RATING("grading"),
    NPS("nps"),
    DROPDOWN("select"),
    MEDIA_CAPTURE("mediaCapture"),
    IMAGE("image"),
    EMAIL("emailInput"),
    TEXT("label"),
    UNKNOWN("unknown");

    /**
     * The exact string that fromInternalName compares against, so changing one changes which input
     * maps to that constant.
     */
    private final String internalName;

    MDFormComponentType(final String internalName) {
        this.internalName = internalName;
    }

    public final String getInternalName$ZalbetiaDigitalSDK_release() {
        return internalName;
    }

    public static final class Lookup {

        private Lookup() {}

        /**
         * Compares the value to each constant's internal name in declaration order with
         * case-sensitive equals and returns the first match. For example, "select" yields
         * DROPDOWN, "label" yields TEXT and "Select" yields UNKNOWN. The value is dereferenced on
         * the first comparison, so a null value throws NullPointerException. A new constant must
         * also be added to this chain, or its name will map to UNKNOWN.
         */
        public final MDFormComponentType fromInternalName(final String value) {
            if (value.equals(TEXT_AREA.getInternalName$ZalbetiaDigitalSDK_release())) {
                return TEXT_AREA;
            } else if (value.equals(TEXT_INPUT.getInternalName$ZalbetiaDigitalSDK_release())) {
                return TEXT_INPUT;
            } else if (value.equals(RADIO_BUTTONS.getInternalName$ZalbetiaDigitalSDK_release())) {
                return RADIO_BUTTONS;
            } else if (value.equals(CHECKBOXES.getInternalName$ZalbetiaDigitalSDK_release())) {
                return CHECKBOXES;
            } else if (value.equals(RATING_1_TO_7.getInternalName$ZalbetiaDigitalSDK_release())) {
                return RATING_1_TO_7;
            } else if (value.equals(RATING_1_TO_10.getInternalName$ZalbetiaDigitalSDK_release())) {
                return RATING_1_TO_10;
            } else if (value.equals(RATING_0_TO_10.getInternalName$ZalbetiaDigitalSDK_release())) {
                return RATING_0_TO_10;
            } else if (value.equals(RATING.getInternalName$ZalbetiaDigitalSDK_release())) {
                return RATING;
            } else if (value.equals(NPS.getInternalName$ZalbetiaDigitalSDK_release())) {
                return NPS;
            } else if (value.equals(DROPDOWN.getInternalName$ZalbetiaDigitalSDK_release())) {
                return DROPDOWN;
            } else if (value.equals(MEDIA_CAPTURE.getInternalName$ZalbetiaDigitalSDK_release())) {
                return MEDIA_CAPTURE;
            } else if (value.equals(IMAGE.getInternalName$ZalbetiaDigitalSDK_release())) {
                return IMAGE;
            } else if (value.equals(EMAIL.getInternalName$ZalbetiaDigitalSDK_release())) {
                return EMAIL;
            } else if (value.equals(TEXT.getInternalName$ZalbetiaDigitalSDK_release())) {
                return TEXT;
            } else  {
                return UNKNOWN;
            }
        }
    }

    /**
     * Shared lookup instance; the private constructor makes this field the only way to reach it.
     */
    public static final Lookup Companion = new Lookup();
}
