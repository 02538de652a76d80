/*
 * Serializable message bean with four byte-array fields for a device authentication request.
 * Setters store the caller's array reference as given and getters return that same reference, so
 * no copy is made and null is accepted; changing an array after setting it changes the message.
 */
package morpho.etis.deviceauthenticator.messages;

import java.io.Serializable;

public class DeviceAuthenticationRequest implements Serializable {

	//Attributes of the device authentication request message:
	protected byte[] encryptedMasterSecret;
	protected byte[] signature;
	protected byte[]  encryptedDeviceStaticId;
	/**
	 * Takes the place of the encrypted device environment data field found in the registration
	 * request; the other three fields match it by name.
	 */
	protected byte[] encryptedDeviceToken;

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

	public byte[] getEncryptedDeviceToken() {
		return encryptedDeviceToken;
	}

	public void setEncryptedDeviceToken(byte[] encryptedDeviceToken) {
		this.encryptedDeviceToken = encryptedDeviceToken;
	}

}
