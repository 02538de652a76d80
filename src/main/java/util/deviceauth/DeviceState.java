/*
 * Holds the current step of device authentication, starting at INIT. Callers assert the expected
 * step before acting and set the next one after.
 */
package util.deviceauth;

import com.google.common.base.Preconditions;

public class DeviceState {
    public State state;

    public DeviceState() {
        this.state = DeviceState.State.INIT;
    }

    /**
     * Uses expected.equals, so a null expected throws NullPointerException. A mismatch throws
     * IllegalStateException naming both the expected and the current state.
     */
    public void checkState(State expected) {
        Preconditions.checkState(
                expected.equals(this.state),
                "Invalid DeviceAuthenticator state, expected: " + expected + ", got: " + this.state);
    }

    public void requireValid() {
        checkState(DeviceState.State.VALID);
    }

    public void setState(State stateData) {
        this.state = stateData;
    }

    public enum State {
        INIT,
        PROCESS,
        FINISH,
        VALID,
        DESTROYED
    }
}
