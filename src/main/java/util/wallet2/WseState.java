/*
 * Stages of a WSE step: not required, required, started, completed.
 */
package util.wallet2;

public enum WseState {
    WSE_COMPLETED,
    WSE_NOT_REQUIRED,
    WSE_REQUIRED,
    WSE_STARTED
}
