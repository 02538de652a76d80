/*
 * Fixed set of five authentication status constants, ACTIVE plus four others.
 */
package util.wallet;

public enum AuthStatus {
    ACTIVE, IDV_METHOD_NOT_SELECTED, OTP_NEEDED, WEB3DS_NEEDED, APP2APP_SELECTED;
}
