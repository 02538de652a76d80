package morpho.ccmid.sdk.data.authenticators;

import java.util.Date;

/** One authentication factor of a transaction, with its state on the server. */
public interface IAuthenticatorFactor {

    enum TYPE { FINGER_DEVICE, FACE_DEVICE, PASSWORD_SRP, PIN_SRP, PUK_SRP, OTP, SENSOR_DEVICE, DEVICE_ONLY, EDOC_DEVICE, UNKNOWN }

    enum STATUS { VALID, SUSPENDED, LOCKED, BLOCKED, REGISTRATION_LOCKED, REGISTRATION_BLOCKED, NOT_ENROLED, SKIPPED, MUST_CHANGE, UNKNOWN }

    TYPE getType();

    STATUS getStatus();

    void setStatus(STATUS status);

    int getRemainingAuthenticationAttempts();

    String getApplicationInstanceId();

    Date getLockedUntil();
}
