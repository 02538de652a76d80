package morpho.etis.deviceauthenticator.interfaces.client;

import java.util.List;

import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

/**
 * Session is a protocol context stored in DeviceAuthenticator. All asymmetric and symmetric crypto operations are handled in this class and it's children.<br>
 * <br>
 * {@link DeviceAuthenticator} has 1:1 relation to this class.<br>
 * <br>Session is also connected by 1:1 relationship to {@link DeviceRegistration} or {@link DeviceAuthentication}.<br>
 * Session is created as the first method call of these interfaces i.e. <b>in the first initialize</b> method call.
 * <i>Session is valid only during execution of the whole protocol. Clients should terminate Session and therefore their protocol runs immediately after exception was thrown from any method.</i>
 */
public interface Session {
	
	/**
	 * Updates given deviceToken in the current Session.<br>
	 * Meant for external use, i.e. in case application has checked that device token has changed and needs to provide up-to-date value to Session before {@link DeviceAuthentication#initialize} is called.<br>
	 * 
	 * @param deviceToken obfuscated device token to be updated
	 */
	public void updateDeviceToken(byte[] deviceToken) throws DeviceAuthenticatorException;

	/**
	 * Encrypts data under the key named by keyId in this session. If this throws, the caller
	 * should end the protocol run, as the Session contract requires after any exception.
	 */
	public byte[] encrypt(byte[] data, String keyId) throws DeviceAuthenticatorException;
	
	/**
	 * Verifies signature on the hashed data. Returns normally when signature is valid; throws an Exception otherwise.<br>
	 * 
	 * @param hashedData data covered by the signature
	 * @param alg contains algorithm and key ID for the signature verification
	 * @param signature signature to be verified
	 * @throws DeviceAuthenticatorException when signature is invalid
	 */
	public void verify(List<byte[]> hashedData, String alg, byte[] signature) throws DeviceAuthenticatorException;

	/**
	 * Signs the hashed data.<br>
	 * 
	 * @param hashedData data to be signed
	 * @param alg contains algorithm and key ID of the signature computation
	 * @return signature of the hashed data
	 */
	public byte[] sign(List<byte[]> hashedData, String alg) throws DeviceAuthenticatorException;

	/**
	 * Decrypts with the key named by keyId, so callers must pass the keyId the data was encrypted
	 * under. A failure here also ends the protocol run.
	 */
	public byte[] decrypt(byte[] encryptedData, String keyId) throws DeviceAuthenticatorException;
}
