/*
 * Four step constants whose spellings differ from AuthStatus, e.g. WEB_3DS_NEEDED.
 */
package util.wallet;

public enum AuthStep {

    IDV_METHOD_NOT_SELECTED,
    OTP_NEEDED,
    WEB_3DS_NEEDED,
    APP2APP_NEEDED;

}
