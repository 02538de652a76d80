/*
 * Determines whether the device can use fingerprint or biometric authentication and reports the
 * answer as a FingerprintStatus. A lazily created singleton holds the context, and getAuthStatus
 * and getLegacyAuthStatus choose checkBiometricStatus on API 29 and later or
 * checkFingerprintStatus on older versions. Both checks query the keyguard, the permission and the
 * sensor in a fixed order. System service names are built at run time by decodeString from the
 * static character table, which the static block fills first. Many methods also advance the static
 * counters tempIndex and tempCounter modulo 128.
 */
package util.biometric;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import android.util.SparseIntArray;
import util.decode.CharDecodeState;
import androidx.core.content.ContextCompat;
import util.status.FingerprintStatus;

public class FingerprintAuth {
    public static final String TAG;
    /**
     * Shared character table that decodeString slices by start and length; filled once by
     * initDecodeChars in the static block.
     */
    public static char[] decodeChars;
    public static byte[] decodeBytes;
    public static int tempCounter = 1;
    /**
     * Set by initDecodeBytes to one of two values, chosen by counter parity.
     */
    public static int decodeOffset;
    public static int tempIndex;
    public static FingerprintAuth instance = null;
    public static boolean statusFlag;

    /**
     * initSensorTypes maps each key to itself; both maps stay empty below API 28.
     */
    public static final SparseIntArray sensorTypes, enrolledTypes;

    /**
     * Context from the first getInstance call, used for every system service lookup and permission
     * check here.
     */
    public Context context;

    static {
        FingerprintAuth.initDecodeChars();
        FingerprintAuth.initDecodeBytes();
        TAG = FingerprintAuth.class.getSimpleName();
        // Both maps must exist before initSensorTypes fills them, so moving that call above these
        // lines would throw a NullPointerException.
        sensorTypes = new SparseIntArray();
        enrolledTypes = new SparseIntArray();
        FingerprintAuth.initSensorTypes();
        statusFlag = false;

        int i = tempIndex + 101;
        tempCounter = i % 128;
        if (i % 2 == 0) {
            int n = 64 / 0;
        }
    }

    public FingerprintAuth(Context context) {
        this.context = context;
    }

    public static void initDecodeChars() {
        FingerprintAuth.decodeChars = new char[]{};
    }

    public static void initDecodeBytes() {
        int i = tempIndex + 109;
        tempCounter = i % 128;
        int n;
        if (i % 2 == 0) {
            FingerprintAuth.decodeBytes = new byte[]{};
            n = 9213;
        } else {
            FingerprintAuth.decodeBytes = new byte[]{};
            n = 192;
        }
        decodeOffset = n;
    }

    // Decodes a string from the shared character table: slice, key bits, rotation, reversal and shift.
    public static String decodeString(String keyString, int[] params, boolean ruinStream) {
        try {
            // Each key byte supplies one bit per output char, so a non-null key must be at least
            // as long as the slice; a null key skips the bit step.
            byte[] keyBytes = keyString != null ? keyString.getBytes("") : null;
            String result;
            // The lock guards CharDecodeState.index, which every loop below uses as its shared
            // loop counter.
            synchronized (CharDecodeState.lock) {
                // params holds start, length, shift and block size in that order, so it needs at
                // least four entries.
                int start = params[0];
                int length = params[1];
                int shiftKey = params[2];
                int blockSize = params[3];
                char[] chars = new char[length];

                System.arraycopy(decodeChars, start, chars, 0, length);
                if (keyBytes != null) {
                    char[] prevChars = new char[length];
                    CharDecodeState.index = 0;
                    char previous = '\0';
                    while (CharDecodeState.index < length) {
                        int index = CharDecodeState.index;
                        if (keyBytes[index] == 1) {
                            // Each output doubles the table char, adds the key bit and subtracts
                            // the previous output; char 65 with bit 1 after a previous output of 0
                            // gives 131, and the next char then subtracts 131.
                            prevChars[index] = (char) ((chars[index] << 1) + 1 - previous);
                        } else {
                            prevChars[index] = (char) ((chars[index] << 1) - previous);
                        }
                        previous = prevChars[index];
                        CharDecodeState.index = index + 1;
                    }
                    chars = prevChars;
                }

                // Rotates left by blockSize, which must not exceed length or the copy lengths turn
                // negative; for length 5, block 2 and abcde, the first three slots get cde and the
                // last two get ab, giving cdeab.
                if (blockSize > 0) {
                    char[] shuffled = new char[length];

                    System.arraycopy(chars, 0, shuffled, 0, length);
                    System.arraycopy(shuffled, 0, chars, length - blockSize, blockSize);
                    System.arraycopy(shuffled, blockSize, chars, 0, length - blockSize);
                }

                // Reverses the whole array when ruinStream is set, after the rotation has been
                // applied.
                if (ruinStream) {
                    char[] reversed = new char[length];
                    CharDecodeState.index = 0;
                    while (CharDecodeState.index < length) {
                        int index = CharDecodeState.index;
                        reversed[index] = chars[length - index - 1];
                        CharDecodeState.index = index + 1;
                    }
                    chars = reversed;
                }

                if (shiftKey > 0) {
                    CharDecodeState.index = 0;
                    while (CharDecodeState.index < length) {
                        int index = CharDecodeState.index;
                        // Subtracts params[2] from each char with char wraparound; 100 minus 3
                        // gives 97.
                        chars[index] -= params[2];
                        CharDecodeState.index = index + 1;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable throwable) {
            // Any failure, including a charset lookup error from getBytes, is rethrown as it is,
            // without wrapping.
            throw rethrow(throwable);
        }
    }

    public static void initSensorTypes() {
        int i = tempIndex + 3;
        tempCounter = i % 128;
        int n = i % 2;
        if (Build.VERSION.SDK_INT >= 28) {
            sensorTypes.put(3, 3);
            sensorTypes.put(2, 2);
            sensorTypes.put(1, 1);
            sensorTypes.put(5, 5);
            sensorTypes.put(4, 4);

            enrolledTypes.put(5, 5);
            enrolledTypes.put(12, 12);
            enrolledTypes.put(1, 1);
            enrolledTypes.put(7, 7);
            enrolledTypes.put(9, 9);
            enrolledTypes.put(11, 11);
            enrolledTypes.put(4, 4);
            enrolledTypes.put(3, 3);

            enrolledTypes.put(2, 2);
            enrolledTypes.put(10, 10);

            enrolledTypes.put(8, 8);
        }
        int i2 = tempIndex + 99;
        tempCounter = i2 % 128;
        n = i2 % 2;
    }

    /**
     * Synchronized so two threads cannot each create an instance; the first caller's context is
     * kept and contexts passed later are ignored.
     */
    public static synchronized FingerprintAuth getInstance(Context context) {
        int i = tempCounter + 119;
        tempIndex = i % 128;
        if (i % 2 == 0) {
            if (instance == null) {
                instance = new FingerprintAuth(context);
                int i2 = tempIndex + 13;
                tempCounter = i2 % 128;
                int n = i2 % 2;
            }
            return instance;
        }
        throw null;
    }

    /**
     * Checks in order that a secure keyguard exists, that the decoded permission is granted, that
     * a FingerprintManager exists, that hardware is present and that a finger is enrolled; the
     * first failing check decides the status.
     */
    public FingerprintStatus checkFingerprintStatus() {
        KeyguardManager keyguardManager = (KeyguardManager) this.context.getSystemService(FingerprintAuth.decodeString("", new int[]{}, false).intern());
        FingerprintStatus result;
        if (keyguardManager != null && keyguardManager.isKeyguardSecure()) {
            // checkSelfPermission returns 0 for a granted permission, so any other value maps to
            // PERMISSION_NOT_GRANTED.
            if (ContextCompat.checkSelfPermission(this.context, decodeString("", new int[]{}, false).intern()) == 0) {
                FingerprintManager fingerprintManager = (FingerprintManager) this.context.getSystemService(decodeString("", new int[]{}, false).intern());
                if (fingerprintManager == null) {
                    return FingerprintStatus.NO_FINGERPRINT_SENSOR;
                }
                if (!fingerprintManager.isHardwareDetected()) {
                    int i = tempIndex + 123;
                    tempCounter = i % 128;
                    if (i % 2 == 0) {
                        FingerprintStatus unsupported = FingerprintStatus.ANDROID_VERSION_NOT_SUPPORTED;
                        throw null;
                    }
                    result = FingerprintStatus.NO_FINGERPRINT_SENSOR;
                } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                    int i = tempCounter + 67;
                    tempIndex = i % 128;
                    if (i % 2 != 0) {
                        FingerprintStatus unsupported = FingerprintStatus.ANDROID_VERSION_NOT_SUPPORTED;
                        throw null;
                    }
                    result = FingerprintStatus.NO_FINGERPRINT_ENROLLED;
                } else {
                    result = FingerprintStatus.SUPPORTED;
                }
            } else {
                result = FingerprintStatus.PERMISSION_NOT_GRANTED;
                int i = tempCounter + 95;
                tempIndex = i % 128;
                int n = i % 2;
            }
        } else {
            result = FingerprintStatus.SECURE_LOCK_NOT_PRESENTED;
        }
        return result;
    }

    /**
     * Passes true to checkBiometricStatus on API 29 and later, so on API 30 and later the device
     * credential also counts; older versions use checkFingerprintStatus.
     */
    public FingerprintStatus getAuthStatus() {
        int i = tempCounter + 19;
        tempIndex = i % 128;
        int n = i % 2;
        FingerprintStatus result;
        if (Build.VERSION.SDK_INT >= 29) {
            int i2 = tempCounter + 75;
            tempIndex = i2 % 128;
            n = i2 % 2;
            result = this.checkBiometricStatus(true);
        } else {
            result = this.checkFingerprintStatus();
        }
        return result;
    }

    /**
     * Routes like getAuthStatus but passes false, so on API 30 and later only strong biometrics
     * count.
     */
    public FingerprintStatus getLegacyAuthStatus() {
        FingerprintStatus result;
        if (Build.VERSION.SDK_INT >= 29) {
            result = this.checkBiometricStatus(false);
        } else {
            int i = tempIndex + 89;
            tempCounter = i % 128;
            int n = i % 2;
            result = this.checkFingerprintStatus();
            int i2 = tempIndex + 117;
            tempCounter = i2 % 128;
            n = i2 % 2;
        }
        return result;
    }

    /**
     * The keyguard is checked first, so a missing or insecure keyguard yields
     * SECURE_LOCK_NOT_PRESENTED even without a BiometricManager. The canAuthenticate code is then
     * mapped: 0 leads to a second keyguard check, 11 to NO_FINGERPRINT_ENROLLED, 15 to
     * SECURITY_UPDATE_REQUIRED and any other code to NO_FINGERPRINT_SENSOR.
     */
    public FingerprintStatus checkBiometricStatus(boolean evenUnder) {
        BiometricManager biometricManager = this.context.getSystemService(BiometricManager.class);
        KeyguardManager keyguardManager = (KeyguardManager) this.context.getSystemService(FingerprintAuth.decodeString("", new int[]{}, false).intern());
        if (keyguardManager != null && keyguardManager.isKeyguardSecure()) {
            if (biometricManager == null) {
                return FingerprintStatus.NO_FINGERPRINT_SENSOR;
            }
            int sdkInt = Build.VERSION.SDK_INT;
            int n;
            if (sdkInt == 29) {
                // API 29 offers only the no-argument canAuthenticate, so evenUnder has no effect
                // on this version.
                n = biometricManager.canAuthenticate();
            } else if (sdkInt >= 30) {
                int i = tempCounter + 43;
                tempIndex = i % 128;
                int parity = i % 2;
                // 32783 = strong biometrics or device credential, 15 = strong biometrics only
                if (evenUnder) {
                    n = biometricManager.canAuthenticate(32783);
                } else {
                    n = biometricManager.canAuthenticate(15);
                }
            } else {
                // Below API 29 the code is set to 1, which falls through to NO_FINGERPRINT_SENSOR;
                // the callers here only reach this method on API 29 and later.
                n = 1;
            }
            FingerprintStatus status;
            if (n != 0) {
                status = n != 11
                        ? n != 15 ? FingerprintStatus.NO_FINGERPRINT_SENSOR : FingerprintStatus.SECURITY_UPDATE_REQUIRED
                        : FingerprintStatus.NO_FINGERPRINT_ENROLLED;
            } else if (!keyguardManager.isKeyguardSecure()) {
                int i = tempCounter + 73;
                tempIndex = i % 128;
                if (i % 2 != 0) {
                    FingerprintStatus unsupported = FingerprintStatus.ANDROID_VERSION_NOT_SUPPORTED;
                    throw null;
                }
                status = FingerprintStatus.SECURE_LOCK_NOT_PRESENTED;
            } else {
                status = FingerprintStatus.SUPPORTED;
            }
            return status;
        }
        return FingerprintStatus.SECURE_LOCK_NOT_PRESENTED;
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Casting to the unchecked type parameter lets callers write throw rethrow(t), so the
        // compiler sees the catch block end without needing a return value.
        throw (T) thrown;
    }
}
