package com.ixdebex.eq.myedenred.epay.init;

/**
 * Moves from INIT_IN_PROGRESS to INIT_SUCCESSFUL or INIT_FAILED. A start-up failure or the MG
 * SDK result sets either one.
 */
public enum TshInitState {
    INACTIVE,
    INIT_IN_PROGRESS,
    INIT_FAILED,
    INIT_SUCCESSFUL
}
