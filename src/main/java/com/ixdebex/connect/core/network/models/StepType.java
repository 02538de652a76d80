/*
 * Gives each authentication step in a session the lowercase string used for it on the wire. The
 * strings are the values that getType returns, not the Java constant names.
 */
package com.ixdebex.connect.core.network.models;

import util.hf.a;
import util.hf.b;

/**
 * Enum class for the step types of a session
 */
public enum StepType {
    USERNAME("username"),
    PASSWORD("password"),
    DEVICE_CHALLENGE("device_challenge"),
    PHONE_NUMBER_OTP("phone_number_otp"),
    PHONE_COLLECTION("phone_collection"),
    EMAIL_OTP("email_otp"),
    DEVICE_AUTOCONNECT("device_autoconnect"),
    TRUSTED_DEVICE("trusted_device"),
    TRUSTED_BROWSER("trusted_browser"),
    /**
     * Its wire value is "external", not "external_providers", so it does not match the lowercased
     * constant name.
     */
    EXTERNAL_PROVIDERS("external");

    private static final a entries = b.a(values());

    private final String type;

    StepType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }

    public static a getEntries() {
        return entries;
    }
}
