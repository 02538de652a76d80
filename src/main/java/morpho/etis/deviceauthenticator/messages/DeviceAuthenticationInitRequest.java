package morpho.etis.deviceauthenticator.messages;

import java.io.Serializable;

/** First authentication message: the device's identity, key id and random. */
public class DeviceAuthenticationInitRequest implements Serializable {

	protected String identity;
	protected byte[] keyId;
	protected byte[] clientRandom;

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public byte[] getKeyId() {
		return keyId;
	}

	public void setKeyId(byte[] keyId) {
		this.keyId = keyId;
	}

	public byte[] getClientRandom() {
		return clientRandom;
	}

	public void setClientRandom(byte[] clientRandom) {
		this.clientRandom = clientRandom;
	}

}
