/*
 * Listener contract: it receives an AuthCallback on each update and reports its current AuthStep.
 */
package util.wallet;

import util.auth.AuthCallback;

public interface StateListener {
    void onUpdate(AuthCallback callback);

    AuthStep getState();
}
