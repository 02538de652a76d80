package util.deviceauth;

import java.util.List;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

/** Encrypts and signs data under the session keys of an authenticated device. */
public interface DeviceDataProtector {

    byte[] encrypt(byte[] input, String label) throws DeviceAuthenticatorException;

    byte[] sign(List input, String label) throws DeviceAuthenticatorException;
}
