// Stand-in for the feedback SDK (not served), as its facade ZalbetiaDigital uses it: the form header's appearance.
package com.zalbetia.digital.mobilesdk;

public enum MDAppearanceMode {
    LIGHT, DARK, SYSTEM;

    /** The mode of that name, any case; an unknown name follows the system's. */
    public static MDAppearanceMode fromString(String mode) {
        for (MDAppearanceMode value : values()) {
            if (value.name().equalsIgnoreCase(mode)) {
                return value;
            }
        }
        return SYSTEM;
    }
}
