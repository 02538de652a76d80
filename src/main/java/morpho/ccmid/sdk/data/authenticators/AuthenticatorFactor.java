package morpho.ccmid.sdk.data.authenticators;

import java.text.ParseException;
import java.util.Date;
import morpho.ccmid.android.sdk.util.ISO8601Util;
import org.json.JSONObject;

/**
 * A factor as the server describes it: {"type", "status", "remainingAuthenticationAttempts",
 * "applicationInstanceId", "lockedUntil"}. {@link #fromJson} gives the device factors their own classes.
 */
public class AuthenticatorFactor implements IAuthenticatorFactor {
    private final TYPE type;
    private STATUS status;
    private final int remainingAuthenticationAttempts;
    private final String applicationInstanceId;
    private final Date lockedUntil;

    public AuthenticatorFactor(JSONObject json) {
        this.type = parse(TYPE.class, json.optString("type"), TYPE.UNKNOWN);
        this.status = parse(STATUS.class, json.optString("status"), STATUS.UNKNOWN);
        this.remainingAuthenticationAttempts = json.optInt("remainingAuthenticationAttempts", 0);
        this.applicationInstanceId = json.optString("applicationInstanceId", null);
        Date until = null;
        if (json.has("lockedUntil")) {
            try {
                until = ISO8601Util.parse(json.optString("lockedUntil")).getTime();
            } catch (ParseException e) {
                until = null;
            }
        }
        this.lockedUntil = until;
    }

    public static IAuthenticatorFactor fromJson(JSONObject json) {
        switch (parse(TYPE.class, json.optString("type"), TYPE.UNKNOWN)) {
            case DEVICE_ONLY: return new DeviceOnlyAuthenticatorFactor(json);
            case FINGER_DEVICE: return new FingerAuthenticatorFactor(json);
            case SENSOR_DEVICE: return new SensorDeviceAuthenticatorFactor(json);
            default: return new AuthenticatorFactor(json);
        }
    }

    private static <E extends Enum<E>> E parse(Class<E> type, String name, E unknown) {
        try {
            return Enum.valueOf(type, name);
        } catch (IllegalArgumentException | NullPointerException e) {
            return unknown;
        }
    }

    @Override
    public TYPE getType() {
        return type;
    }

    @Override
    public STATUS getStatus() {
        return status;
    }

    @Override
    public void setStatus(STATUS status) {
        this.status = status;
    }

    @Override
    public int getRemainingAuthenticationAttempts() {
        return remainingAuthenticationAttempts;
    }

    @Override
    public String getApplicationInstanceId() {
        return applicationInstanceId;
    }

    @Override
    public Date getLockedUntil() {
        return lockedUntil;
    }
}
