package morpho.etis.deviceauthenticator.exceptions;

import java.util.HashMap;
import java.util.Map;

/**
 * Checked exception of the device authenticator, carrying additional user info.
 */

public class DeviceAuthenticatorException extends Exception {

	private static final long serialVersionUID = -3814351535610472514L;
	/**
	 * This map is never null and starts empty. getUserInfo returns this same map, so callers add
	 * entries to it in place.
	 */
	protected final Map<String, String> userInfo = new HashMap<String, String>();
	
	public DeviceAuthenticatorException() {
		super();
	}
	
	public Map getUserInfo() {
		return userInfo;
	}

	public DeviceAuthenticatorException(String msg) {
		super(msg);
	}
	public DeviceAuthenticatorException(String msg, Throwable t) {
		super(msg, t);
	}
	public DeviceAuthenticatorException(Throwable t) {
		super(t);
	}


}
