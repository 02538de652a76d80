/*
 * Lists the kinds of push message, each tied to a code string, and turns a received code into its
 * type through the Companion's lookup. The lookup scans every constant in declaration order and
 * falls back to UNKNOWN.
 */
package com.ixdebex.eq.myedenred.epay.push;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

/**
 * Enum of push types, each matched by its code
 */
public enum TshPushType {

    /**
     * With a null code, UNKNOWN can never match inside the loop, because the check before the loop
     * ensures the value is non-null.
     */
    UNKNOWN(null),

    REQUEST_DELETE_CARD("CBP.info.tokenDeleted"),

    REQUEST_SUSPEND_CARD("CBP.info.tokenSuspended"),

    REQUEST_RESUME_CARD("CBP.info.tokenResumed"),

    REQUEST_REPLENISH_KEYS("CBP.info.tokenReplenished"),

    REQUEST_INSTALL_CARD("CBP.info.tokenProvisioned"),

    REQUEST_RENEW_CARD("CBP.info.tokenRenewed"),

    MSG_PAYMENT_INVALID_CRYPTOGRAM("CBP.error.invalidCryptogram"),

    MSG_PAYMENT_TRANSACTION_APPROVED("CBP.info.paymentAccepted"),

    MSG_PAYMENT_WRONG_PIN("CBP.error.wrongPIN"),

    MSG_PAYMENT_PIN_LOCKED("CBP.error.pinLocked"),

    MSG_PIN_CHANGE_SUCCESSFUL("CBP.info.tokenPINChanged");


    // constants
    public static final Companion Companion = new Companion(null);

    // private
    private final String mCode;

    // constructors
    TshPushType(String code) {
        mCode = code;
    }

    // static
    public static final class Companion {

        private Companion() {}

        // matches the code, ignoring case; UNKNOWN for null, empty or unmatched input
        public final TshPushType getTypeFromString(String value) {
            if (value == null || value.length() == 0) {
                return TshPushType.UNKNOWN;
            }
            for (TshPushType type : TshPushType.values()) {
                // The comparison ignores case, so "cbp.error.wrongpin" yields
                // MSG_PAYMENT_WRONG_PIN; the first constant whose code matches is returned.
                if (StringsKt.equals(value, type.mCode, true)) {
                    return type;
                }
            }
            return TshPushType.UNKNOWN;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
