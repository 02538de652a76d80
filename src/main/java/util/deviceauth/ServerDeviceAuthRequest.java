package util.deviceauth;

/** The device registration with the server (DeviceAuthenticator). */
public interface ServerDeviceAuthRequest extends DeviceAuthConfig {
}
