/*
 * Static entry points that fetch the FingerprintAuth singleton for a context and return its legacy
 * or full authentication status, while updating a pair of shared static counters kept in the range
 * 0 to 127.
 */
package util.biometric;

import android.content.Context;

import util.status.FingerprintStatus;

public abstract class AuthChecker {
    public static int tempState = 1;
    public static int stateIndex;

    static {
        int i = tempState + 73;
        stateIndex = i % 128;
        int n = i % 2;
    }

    public static FingerprintStatus getFingerprintStatus(Context context) {
        int current = stateIndex;
        // Equals stateIndex plus 43, since (a|b) doubled minus (a^b) is a+b; for stateIndex 0 this
        // is 86 minus 43, giving 43.
        int i = ((current | 0x2B) << 1) - (current ^ 0x2B);
        tempState = i % 128;
        int n = i % 2;
        FingerprintStatus legacyAuthStatus = FingerprintAuth.getInstance(context).getLegacyAuthStatus();
        int i2 = stateIndex + 101;
        tempState = i2 % 128;
        int n2 = i2 % 2;
        return legacyAuthStatus;
    }

    public static FingerprintStatus getBiometricStatus(Context context) {
        int i = stateIndex + 47;
        tempState = i % 128;
        int n = i % 2;
        FingerprintAuth instance = FingerprintAuth.getInstance(context);
        if (n == 0) {
            instance.getAuthStatus();
            throw null;
        }
        return instance.getAuthStatus();
    }

    /**
     * Receives a success flag with the elapsed time, or a cancellation.
     */
    public abstract static class AuthCallback {
        public abstract void onResult(boolean success, long elapsedTime);
        public abstract void onCancel();
    }
}
