/*
 * Tracks an authenticator's place in its lifecycle, starting at INIT. Callers move it forward with
 * setCurrent, which accepts any value. check throws Guava's IllegalStateException, naming both the
 * expected and the actual value, when the current value differs.
 */
package morpho.etis.android.sdk.deviceauthenticator.client;

import com.google.common.base.Preconditions;

public class State {

    // ---------- inner types ---------- //

    public enum Value {
        INIT,
        PROCESS,
        FINISH,
        VALID,
        DESTROYED
    }

    // ---------- attributes ---------- //

    private Value current = Value.INIT;

    // ---------- methods ---------- //

    public Value getCurrent() {
        return this.current;
    }

    public void setCurrent(Value state) {
        this.current = state;
    }

    public void checkValid() {
        check(Value.VALID);
    }

    public void check(Value expected) {
        // Comparing through expected means a null expected argument throws NullPointerException.
        Preconditions.checkState(expected.equals(this.current),
                "Invalid DeviceAuthenticator state, expected: " + expected + ", got: " + this.current);
    }
}
