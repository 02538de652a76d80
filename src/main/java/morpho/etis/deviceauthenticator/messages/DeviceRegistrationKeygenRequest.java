package morpho.etis.deviceauthenticator.messages;

import java.io.Serializable;

/** First registration message: the device's identity, random and public key. */
public class DeviceRegistrationKeygenRequest implements Serializable {

	protected String identity;
	protected byte[] clientRandom;
	protected byte[] devicePublicKey;

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public byte[] getClientRandom() {
		return clientRandom;
	}

	public void setClientRandom(byte[] clientRandom) {
		this.clientRandom = clientRandom;
	}

	public byte[] getDevicePublicKey() {
		return devicePublicKey;
	}

	public void setDevicePublicKey(byte[] devicePublicKey) {
		this.devicePublicKey = devicePublicKey;
	}

}
