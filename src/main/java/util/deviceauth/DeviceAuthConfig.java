package util.deviceauth;

import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

/**
 * A device authenticator as the network modules see it: the identity (the app instance's TID) and the
 * server suffix it was made for, the storage alias derived from both, the key id and the session that
 * protects data once the device is authenticated.
 */
public interface DeviceAuthConfig {

    String getSuffix();

    String getIdentity();

    String getAlias();

    SecureDataProcessor getKeyExchange();

    String getKeyId();
}
