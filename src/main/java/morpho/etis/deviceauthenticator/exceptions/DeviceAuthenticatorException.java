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

	/** The details gathered on the failure (the same map as getUserInfo). */
	public Map<String, String> getDetails() {
		return userInfo;
	}

	public Map<String, String> getErrorDetails() {
		return userInfo;
	}

	/** The error code that a detail "errorCode" names, if any. */
	public String getErrorCode() {
		return userInfo.get("errorCode");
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
