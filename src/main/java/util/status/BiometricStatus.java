package util.status;

/** Whether the device has a secure screen lock (util.biometric.SecureLockChecker): the constants it returns. */
public enum BiometricStatus {
    SUPPORTED,
    SECURE_LOCK_NOT_PRESENTED,
    ANDROID_VERSION_NOT_SUPPORTED
}
