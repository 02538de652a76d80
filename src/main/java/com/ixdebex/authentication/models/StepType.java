/*
 * Lists the kinds of authentication step, each tied to a lowercase string name, and maps such a
 * string back to its constant.
 */
package com.ixdebex.authentication.models;

public enum StepType {
    USERNAME("username"),
    PASSWORD("password"),
    DEVICE_CHALLENGE("device_challenge"),
    PHONE_NUMBER_OTP("phone_number_otp"),
    PHONE_COLLECTION("phone_collection"),
    EMAIL_OTP("email_otp"),
    DEVICE_AUTOCONNECT("device_autoconnect");

    public static final Companion Companion = new Companion();

    /**
     * Static shortcut to Companion.from.
     */
    public static StepType from(String value) {
        return Companion.from(value);
    }

    private final String type;

    StepType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }

    public static final class Companion  {
        private Companion() {
        }

        /**
         * Scans the constants in declaration order and returns the first whose string equals the
         * value exactly, case-sensitively. An unknown value or null gives null; for example
         * "email_otp" gives EMAIL_OTP, but "EMAIL_OTP" gives null.
         */
        public final StepType from(String value) {
            StepType stepType = null;
            StepType[] values = values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                StepType stepType2 = values[i];
                if (stepType2.getType().equals(value)) {
                    stepType = stepType2;
                    break;
                }
                i++;
            }
            return stepType;
        }
    }
}
