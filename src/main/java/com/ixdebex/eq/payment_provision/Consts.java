/*
 * Turns integer status codes into readable error text and holds string keys for error categories.
 * getErrorFor maps five specific codes to fixed descriptions, and getErrorMessage puts the result
 * of a.a(code) and the code in parentheses in front of that description. The class is a stateless
 * singleton reached through INSTANCE.
 */
package com.ixdebex.eq.payment_provision;

import util.b9.a;

public final class Consts {

    public static final Consts INSTANCE = new Consts();
    private Consts() {
    }

    /**
     * For code 15002 the result is a.a(15002) followed by "(15002) - There is no active wallet";
     * for an unlisted code the text after the dash is empty.
     */
    public final String getErrorMessage(int code) {
        return a.a(code) + "(" + code + ") - " + this.getErrorFor(code);
    }

    public final String getErrorFor(int code) {
        String message;
        switch (code) {
            case 15002:
                message = TAP_AND_PAY_NO_ACTIVE_WALLET;
                break;
            case 15003:
                message = TAP_AND_PAY_TOKEN_NOT_FOUND;
                break;
            case 15004:
                message = TAP_AND_PAY_INVALID_TOKEN_STATE;
                break;
            case 15005:
                message = TAP_AND_PAY_ATTESTATION_ERROR;
                break;
            case 15009:
                message = TAP_AND_PAY_UNAVAILABLE;
                break;
            // Any other code yields an empty string rather than null, so concatenating the result
            // never produces the text "null".
            default:
                message = "";
        }
        return message;
    }

    /**
     * Short upper-case keys naming error categories, kept apart from the numeric codes handled
     * above.
     */
    public static final String ERROR_NULL_OBJECT = "NULL_OBJECT";
    public static final String ERROR_NOT_FOUND = "NOT_FOUND";
    public static final String ERROR_WALLET_NOT_AVAILABLE = "WALLET_NOT_AVAILABLE";
    public static final String ERROR_GOOGLE_PAY = "GOOGLE_PAY";
    public static final String ERROR_CANCELLED = "CANCELLED";
    public static final String TAP_AND_PAY_NO_ACTIVE_WALLET = "There is no active wallet";
    public static final String TAP_AND_PAY_TOKEN_NOT_FOUND =
        "The indicated issuer token ID does not match a token in the active wallet. This status " +
                "can be returned by calls that specify an issuer token ID. wallet";
    public static final String TAP_AND_PAY_ATTESTATION_ERROR =
        "Tokenization failed because the device did not pass a compatibility check.";
    public static final String TAP_AND_PAY_UNAVAILABLE =
        "The TapAndPay API cannot be called by the current application. If you get this error, " +
            "make sure you are calling the API using a package name and fingerprint that we " +
            "have added to our allowlist.";
    public static final String TAP_AND_PAY_INVALID_TOKEN_STATE =
        "The specified token was found but was not in a legal state for the operation to succeed. " +
                "For example, this can happen when attempting to select as default a token that is " +
                "not in the state TOKEN_STATE_ACTIVE.";
}
