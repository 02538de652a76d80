package util.keys2;

import util.context.AppContext;

public abstract class Probe {
    // counters advanced on every call of resolveLabel()
    public static int callCount;
    public static int stateIndex;

    static {
        stateIndex = 1;
        stateIndex = (callCount + 0x25) % 128;
    }

    /**
     * Looks up the current session. The result is null whether or not a session exists.
     */
    public static String resolveLabel() {
        int next = callCount + 0x1f;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            AppContext.getInstance().getSession();
            throw null;
        }
        if (AppContext.getInstance().getSession() == null) {
            callCount = (stateIndex + 0x3d) % 128;
            return null;
        }
        callCount = (stateIndex + 0x1d) % 128;
        return null;
    }
}
