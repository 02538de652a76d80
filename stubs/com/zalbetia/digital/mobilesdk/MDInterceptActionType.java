// Stand-in for the feedback SDK (not served), as its facade ZalbetiaDigital uses it: what the user did with the app's own (custom) intercept.
package com.zalbetia.digital.mobilesdk;

public enum MDInterceptActionType {
    DISPLAYED, ACCEPTED, DECLINED, DEFERRED;

    /** The action of that name, any case; null for an unknown name. */
    public static MDInterceptActionType fromString(String action) {
        for (MDInterceptActionType value : values()) {
            if (value.name().equalsIgnoreCase(action)) {
                return value;
            }
        }
        return null;
    }
}
