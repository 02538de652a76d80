/*
 * Server reply that the client passes to DeviceRegistration.finish, holding two byte arrays that
 * are stored and returned by reference.
 */
package morpho.etis.deviceauthenticator.messages;

import java.io.Serializable;

public class DeviceRegistrationResponse implements Serializable {

	//Attributes of the device profile registration response message:
	protected byte[] encryptedDeviceEnvironmentDataSignature;
	protected byte[] encryptedDeviceToken;

	public byte[] getEncryptedDeviceEnvironmentDataSignature() {
		return encryptedDeviceEnvironmentDataSignature;
	}

	public void setEncryptedDeviceEnvironmentDataSignature(byte[] encryptedDeviceEnvironmentDataSignature) {
		this.encryptedDeviceEnvironmentDataSignature = encryptedDeviceEnvironmentDataSignature;
	}

	/**
	 * After finish returns, the client is expected to persist the device token, which arrives here
	 * in encrypted form.
	 */
	public byte[] getEncryptedDeviceToken() {
		return encryptedDeviceToken;
	}

	public void setEncryptedDeviceToken(byte[] encryptedDeviceToken) {
		this.encryptedDeviceToken = encryptedDeviceToken;
	}

}
