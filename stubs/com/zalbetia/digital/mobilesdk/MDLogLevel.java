// Stand-in for the feedback SDK (not served), as its facade ZalbetiaDigital uses it: how much the SDK logs.
package com.zalbetia.digital.mobilesdk;

public enum MDLogLevel {
    OFF, ERROR, WARN, INFO, DEBUG;

    /** The level of that name, any case; an unknown name logs nothing. */
    public static MDLogLevel getMDLogLevelFromString(String level) {
        for (MDLogLevel value : values()) {
            if (value.name().equalsIgnoreCase(level)) {
                return value;
            }
        }
        return OFF;
    }
}
