package morpho.etis.deviceauthenticator.messages;

import java.io.Serializable;

/** The server's answer to the authentication init: its random and signature over the exchange. */
public class DeviceAuthenticationInitResponse implements Serializable {

	protected byte[] serverRandom;
	protected byte[] signature;

	public byte[] getServerRandom() {
		return serverRandom;
	}

	public void setServerRandom(byte[] serverRandom) {
		this.serverRandom = serverRandom;
	}

	public byte[] getSignature() {
		return signature;
	}

	public void setSignature(byte[] signature) {
		this.signature = signature;
	}

}
