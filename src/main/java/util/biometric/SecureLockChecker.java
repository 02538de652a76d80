/*
 * Reports whether the device has a secure lock screen as a BiometricStatus, and forwards biometric
 * and legacy fingerprint status requests to AuthChecker. The keyguard service name is produced at
 * run time by decryptString, which XORs a character keystream with three static seeds. initSeeds
 * sets those seeds in the static block, before any call can decrypt. The static counters tempIndex
 * and tempCounter are advanced modulo 128 around many calls.
 */
package util.biometric;

import android.app.KeyguardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewConfiguration;

import util.decode.DecodeState4;
import util.status.BiometricStatus;
import util.status.FingerprintStatus;

public abstract class SecureLockChecker {
    public static final String TAG;
    public static int tempIndex = 1;
    public static int tempCounter;
    public static long timeSeed;
    public static int seedCounter;
    /**
     * XORed into every decoded char together with timeSeed and seedCounter; only the low 16 bits
     * of timeSeed survive the char cast.
     */
    public static char seedChar;

    static {
        // Runs first so that timeSeed holds its value before any decryptString call.
        SecureLockChecker.initSeeds();
        TAG = SecureLockChecker.class.getSimpleName();
        int i = tempCounter + 123;
        tempIndex = i % 128;
        if (i % 2 == 0) {
            int n = 33 / 0;
        }
    }

    public static boolean isKeyguardSecure2(Context context) {
        int i = tempCounter + 55;
        tempIndex = i % 128;
        int n = i % 2;
        // Looks up the keyguard service under the decrypted name and reports whether that keyguard
        // is secured.
        boolean keyguardSecure = ((KeyguardManager) context.getSystemService(SecureLockChecker.decryptString("", ViewConfiguration.getKeyRepeatTimeout() >> 16, (char) View.resolveSize(0, 0), "", "").intern()))
                .isKeyguardSecure();
        int i2 = tempCounter + 55;
        tempIndex = i2 % 128;
        n = i2 % 2;
        return keyguardSecure;
    }

    /**
     * Keystream cipher over cipherText; key and salt must be non-null with at least four chars
     * each, since positions 0 to 3 are read and salt index 2 is written, and the clones leave the
     * caller's strings untouched.
     */
    public static String decryptString(String saltKey, int offsetBase, char multiplier, String key, String cipherText) {
        char[] cipherChars = cipherText != null ? cipherText.toCharArray() : null;
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] saltChars = saltKey != null ? saltKey.toCharArray() : null;
        // The lock keeps DecodeState4.index and value consistent when several threads decrypt at
        // once.
        synchronized (DecodeState4.lock) {
            char[] keyCopy = keyChars.clone();
            char[] saltCopy = saltChars.clone();
            keyCopy[0] = (char) (multiplier ^ keyCopy[0]);
            saltCopy[2] += (char) offsetBase;
            int length = cipherChars.length;
            char[] decoded = new char[length];
            DecodeState4.index = 0;
            while (DecodeState4.index < length) {
                int index = DecodeState4.index;
                int prevIndex = (index + 2) % 4;
                int nextIndex = (index + 3) % 4;
                // For key char 2 and salt char 10, 2 times 32718 plus 10 is 65446, which is below
                // 65535 and is kept as is; the quotient stored back into the salt is 0.
                int product = keyCopy[index % 4] * 32718;
                char saltPrev = saltCopy[prevIndex];
                char keyFirst = (char) ((product + saltPrev) % 65535);

                DecodeState4.value = keyFirst;

                saltCopy[nextIndex] = (char) ((keyCopy[nextIndex] * 32718 + saltPrev) / 65535);
                keyCopy[nextIndex] = keyFirst;

                // XOR with the keystream and all three seeds, followed by truncation to 16 bits,
                // gives each output char.
                decoded[index] = (char) (int) (keyFirst ^ cipherChars[index] ^ timeSeed ^ seedCounter ^ seedChar);
                DecodeState4.index = index + 1;
            }
            return new String(decoded);
        }
    }

    /**
     * Returns SECURE_LOCK_NOT_PRESENTED when the keyguard is not secure and SUPPORTED otherwise;
     * no sensor state is consulted.
     */
    public static BiometricStatus getSecurityStatus(Context context) {
        int i = tempIndex + 121;
        tempCounter = i % 128;
        int n = i % 2;
        if (!SecureLockChecker.isKeyguardSecure2(context)) {
            int i2 = tempIndex + 83;
            tempCounter = i2 % 128;
            if (i2 % 2 != 0) {
                BiometricStatus unsupported = BiometricStatus.ANDROID_VERSION_NOT_SUPPORTED;
                throw null;
            }
            return BiometricStatus.SECURE_LOCK_NOT_PRESENTED;
        }
        BiometricStatus supported = BiometricStatus.SUPPORTED;
        int i3 = tempIndex + 49;
        tempCounter = i3 % 128;
        n = i3 % 2;
        return supported;
    }

    public static FingerprintStatus getBiometricStatus(Context context) {
        int n = tempIndex + 59;
        tempCounter = n % 128;
        int n2 = n % 2;
        // Delegates through AuthChecker to the FingerprintAuth singleton's getAuthStatus.
        FingerprintStatus biometricStatus = AuthChecker.getBiometricStatus(context);
        if (n2 != 0) {
            int n3 = 29 / 0;
        }
        int n4 = tempCounter + 65;
        tempIndex = n4 % 128;
        if (n4 % 2 == 0) {
            int n5 = 11 / 0;
        }
        return biometricStatus;
    }

    public static void initSeeds() {
        timeSeed = -9065003473356399315L;
        SecureLockChecker.seedCounter = 0;
        SecureLockChecker.seedChar = '\0';
    }

    public static BiometricStatus getSecurityStatusChecked(Context context) {
        int n = tempCounter + 103;
        tempIndex = n % 128;
        int n2 = n % 2;
        BiometricStatus securityStatus = SecureLockChecker.getSecurityStatus(context);
        int n3 = tempCounter + 35;
        tempIndex = n3 % 128;
        n2 = n3 % 2;
        return securityStatus;
    }

    public static FingerprintStatus getLegacyStatus(Context context) {
        int n = tempCounter + 77;
        tempIndex = n % 128;
        int n2 = n % 2;
        // Delegates through AuthChecker to getLegacyAuthStatus, which on API 30 and later counts
        // only strong biometrics.
        FingerprintStatus fingerprintStatus = AuthChecker.getFingerprintStatus(context);
        int n3 = tempCounter + 15;
        tempIndex = n3 % 128;
        if (n3 % 2 == 0) {
            int n4 = 52 / 0;
        }
        return fingerprintStatus;
    }
}
