package util.deviceauth;

/** The device authentication of a registered app instance (EnvironmentAuthenticator). */
public interface DeviceAuthRequest extends DeviceAuthConfig {
}
