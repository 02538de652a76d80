package morpho.etis.deviceauthenticator.interfaces.client;

/**
 * Represents a generic device recognition protocol implementation from the client side.<br>
 * <br>
 * Concrete implementations of this interface implement a concrete protocol.<br>
 * <br>
 * Device protocols are often split into two sub-protocols: registration protocol and authentication protocol.<br>
 * Therefore interface {@link DeviceAuthenticator} is thought to be implemented by two more specific interfaces:<br>
 * {@link DeviceRegistration} for registration protocols and {@link DeviceAuthentication} for authentication protocols.<br><br>
 * 
 * Classes implementing either of these protocols are then expected to implement either one or both interfaces derived from it.
 */
public interface DeviceAuthenticator {
	
	/**
	 * Returns ID of the server which we communicate with.<br>
	 * Return value is usually set by the client code before protocol run.<br>
	 * Classes implementing {@link DeviceAuthenticator} should return non-null value only after server ID has been set.<br>
	 * 
	 * @return ID of the server which we communicate with. Null value is allowed when appropriate.
	 */
	public String getServerId();
	
	/**
	 * Returns client application identity.<br>
	 * Return value is usually set by the client code before protocol run.<br>
	 * Classes implementing {@link DeviceAuthenticator} should return non-null value only after client identity has been set.<br>
	 * 
	 * @return client application identity. Null value is allowed when appropriate.
	 */
	public String getIdentity();
	
	/**
	 * Using this method, client may set additional key for profile decryption (for example master secret password).<br>
	 * Input parameter may be an unhashed version of the password or output derived algorithmically from password.<br>
	 * Implementing classes specify semantics of this key input (for example if key is unhashed, in case of password inputs).<br>
	 * 
	 * @param key contains raw password key. Must not be null.
	 */
	public void setAdditionalKey(byte[] key);

	/**
	 * Returns currently active session with this device authenticator.<br>
	 * New session is created in return value of {@link DeviceRegistration#initialize}, respectively {@link DeviceAuthentication#initialize}, and preserved across protocol lifecycle until finalization, when session is returned back to caller using {@link DeviceRegistration#finish}, respectively {@link DeviceAuthentication#finish}.<br>
	 * When session is returned as protocol output, device authenticator drops reference to it.<br>
	 * 
	 * @return currently active session or null when no session is active.
	 */
	public Session getSession();
	
	/**
	 * Lists cryptographic primitives used for protocol & environment in current session.<br>
	 * Client may use this to match compatibility of stored symmetric keys.<br>
	 * Returned string may contain KeyID-s used for current session protocol run.<br>
	 * May return null when unknown.
	 * 
	 * @return string containing list of algorithms used for current session. May return null when unknown.
	 */
	public String getKeyId();
	
	/**
	 * Returns storage identifier used for storage of current session symmetric keys.<br>
	 * This method may be called by client code after active session has finished protocol run to properly store symmetric keys.<br>
	 * 
	 * @return storage identifier associated with session. May return null when unknown.
	 */
	public String getStorageId();
	
	/**
	 * Returns hashed users master secret.<br>
	 * It is calculated using <code>PBKDF(C(1, secretID, secret), secretID, iterationCount)</code> where:<br>
	 * -C is a concatenation function and C(a,b,c) concatenates a, b, and c - [a,b,c]<br>
	 * -secretID is general ID for this secret and master secret label (public and fixed)<br>
	 * -secret is the password for the entire system or difference between master password and password for specific purpose<br>
	 * -iterationCount is PBKDF iteration count<br>
	 * -PBKDF is Password-Based Key Derivation Function<br>
	 * 
	 * @return hashed master secret as byte[]
	 */
	public byte[] getHashedMasterSecret();
	
}
