package util.status;

/** The payment SDK's answer to "can this device authenticate the user": the constants util.biometric returns. */
public enum FingerprintStatus {
    SUPPORTED,
    NO_FINGERPRINT_SENSOR,
    NO_FINGERPRINT_ENROLLED,
    PERMISSION_NOT_GRANTED,
    SECURE_LOCK_NOT_PRESENTED,
    ANDROID_VERSION_NOT_SUPPORTED,
    SECURITY_UPDATE_REQUIRED
}
