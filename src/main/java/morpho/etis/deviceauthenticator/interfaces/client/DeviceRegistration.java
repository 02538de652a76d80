package morpho.etis.deviceauthenticator.interfaces.client;

import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationKeygenRequest;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationKeygenResponse;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationRequest;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationResponse;

/**
 * This interface represents device registration protocol implementation from the client side.<br>
 * <br>Protocol run has the following steps:
 * <ul>
 * 	<li>Client calls {@link DeviceRegistration#initialize} which returns {@link DeviceRegistrationKeygenRequest}.</li>
 *  <li>Client calls {@link DeviceRegistration#process} passing {@link DeviceRegistrationKeygenResponse} to return {@link DeviceRegistrationRequest}.</li>
 *  <li>Client calls {@link DeviceRegistration#finish} passing {@link DeviceRegistrationResponse}.</li>
 * </ul>
 */
public interface DeviceRegistration extends DeviceAuthenticator {

	/**
	 * Initialization and creation of new session with device authenticator.<br>
	 * Protocol run is initialized by calling this method. This is the first step in the protocol run.<br>
	 * <b>Before calling this method, client must set server ID and device app identity.</b>
	 * 
	 * @return message object ({@link DeviceRegistrationKeygenRequest}) to be passed to server application side
	 * @throws DeviceAuthenticatorException when not all required fields have been set
	 */
	public DeviceRegistrationKeygenRequest initialize() throws DeviceAuthenticatorException;

	/**
	 * Second processing step of {@link DeviceRegistration} protocol run using server-generated IDs from the input.<br>
	 * Call for this method is the response from the server to client's call to {@link DeviceRegistration#initialize}.<br>
	 * Input for this method is server-generated keys provided in {@link DeviceRegistrationKeygenResponse}.<br>
	 * <b>Output data contains encrypted signature of random string, which client shall include in output profile data</b>.<br>
	 * 
	 * @param response server-provided response to keygen
	 * @return message object ({@link DeviceRegistrationRequest}) to be passed to server application side
	 * @throws DeviceAuthenticatorException when not all required fields have been set
	 */
	public DeviceRegistrationRequest process(DeviceRegistrationKeygenResponse response) throws DeviceAuthenticatorException;

	/**
	 * Finalization and closing of established session with device authenticator.<br>
	 * This is the final protocol step in local application run on client device and terminates current local session.<br>
	 * This operation is carried out by device application directly after returning from the call to server with output of {@link DeviceRegistration#process}.<br>
	 * Input for this method is server response (if any).<br>
	 * <b>After calling this method, current session completes and the following session variables are no more valid: device ID, environment ID, random string.</b>
	 * After calling {@link DeviceRegistration#finish}, client should store device ID and token in its persistent storage.
	 * 
	 * @param response registration response from server
	 * @throws DeviceAuthenticatorException when not all required fields have been set
	 */
	public void finish(DeviceRegistrationResponse response) throws DeviceAuthenticatorException;

}
