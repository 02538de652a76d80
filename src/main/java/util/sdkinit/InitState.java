/*
 * The three setup states: not started, in progress, and finished.
 */
package util.sdkinit;

public enum InitState {
    STATE_NOT_INITIALIZED,
    STATE_INITIALIZING_IN_PROGRESS,
    STATE_INITIALIZED
}
