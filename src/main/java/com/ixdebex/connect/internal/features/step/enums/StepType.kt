/*
 * Pairs each step kind with its wire string. StepMapper compares currentStep against these type
 * values to choose how to decode data; EXTERNAL_PROVIDERS uses "external".
 */
package com.ixdebex.connect.internal.features.step.enums

internal enum class StepType(val type: String) {
    USERNAME(type = "username"),
    PASSWORD(type = "password"),
    DEVICE_CHALLENGE(type = "device_challenge"),
    PHONE_NUMBER_OTP(type = "phone_number_otp"),
    PHONE_COLLECTION(type = "phone_collection"),
    EMAIL_OTP(type = "email_otp"),
    DEVICE_AUTOCONNECT(type = "device_autoconnect"),
    TRUSTED_DEVICE(type = "trusted_device"),
    TRUSTED_BROWSER(type = "trusted_browser"),
    EXTERNAL_PROVIDERS(type = "external"),
}
