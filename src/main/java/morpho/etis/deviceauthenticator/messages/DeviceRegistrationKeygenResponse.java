package morpho.etis.deviceauthenticator.messages;

import java.io.Serializable;

/** The server's answer to the keygen request: its random, certificate and signature over the exchange. */
public class DeviceRegistrationKeygenResponse implements Serializable {

	protected byte[] serverRandom;
	protected byte[] serverCertificate;
	protected byte[] signature;

	public byte[] getServerRandom() {
		return serverRandom;
	}

	public void setServerRandom(byte[] serverRandom) {
		this.serverRandom = serverRandom;
	}

	public byte[] getServerCertificate() {
		return serverCertificate;
	}

	public void setServerCertificate(byte[] serverCertificate) {
		this.serverCertificate = serverCertificate;
	}

	public byte[] getSignature() {
		return signature;
	}

	public void setSignature(byte[] signature) {
		this.signature = signature;
	}

}
