/*
 * Message that DeviceRegistration.process returns for the client to send to the server in the
 * second registration step. Its four byte arrays are stored and returned by reference without
 * copying or null checks, so an array changed after it is handed to a setter changes the message.
 */
package morpho.etis.deviceauthenticator.messages;

import java.io.Serializable;

public class DeviceRegistrationRequest implements Serializable {

	//Attributes of the device registration request message:
	protected byte[] encryptedMasterSecret;
	protected byte[] signature;
	protected byte[] encryptedDeviceStaticId;
	/**
	 * Present only in registration; the authentication request carries an encrypted device token
	 * in this position instead.
	 */
	protected byte[] encryptedDeviceEnvironmentData;

	public byte[] getEncryptedMasterSecret() {
		return encryptedMasterSecret;
	}

	public void setEncryptedMasterSecret(byte[] encryptedMasterSecret) {
		this.encryptedMasterSecret = encryptedMasterSecret;
	}

	public byte[] getSignature() {
		return signature;
	}

	public void setSignature(byte[] signature) {
		this.signature = signature;
	}

	public byte[] getEncryptedDeviceStaticId() {
		return encryptedDeviceStaticId;
	}

	public void setEncryptedDeviceStaticId(byte[] encryptedDeviceStaticId) {
		this.encryptedDeviceStaticId = encryptedDeviceStaticId;
	}

	public byte[] getEncryptedDeviceEnvironmentData() {
		return encryptedDeviceEnvironmentData;
	}

	public void setEncryptedDeviceEnvironmentData(byte[] encryptedDeviceEnvironmentData) {
		this.encryptedDeviceEnvironmentData = encryptedDeviceEnvironmentData;
	}

}
