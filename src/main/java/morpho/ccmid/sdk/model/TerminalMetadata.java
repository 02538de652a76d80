/*
 * Holds ten string properties that describe a terminal and its client application, exposes them
 * through getters and setters, and converts them to and from a JSONObject keyed by the PARAM_KEY
 * constants. Serialization skips null or blank values, so a field left blank on one side reads
 * back as null on the other. The JSON constructor copies only keys that are present. The class is
 * abstract, so instances come from subclasses, which can call either constructor.
 */
package morpho.ccmid.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Metadata describing the terminal.
 *
 */
public abstract class TerminalMetadata implements ITerminalMetadata {
	/**
	 * The key "id" carries applicationInstanceId, while appID travels under "appId"; the two must
	 * not be swapped.
	 */
	public static final String PARAM_KEY_ID = "id";
	public static final String PARAM_KEY_TERMINAL_MANUFACTURER = "manufacturer";
	public static final String PARAM_KEY_TERMINAL_MODEL = "model";
	public static final String PARAM_KEY_TERMINAL_OS = "os";
	public static final String PARAM_KEY_TERMINAL_FRIENDLY_NAME = "friendlyName";	
	public static final String PARAM_KEY_NOTIFICATION_SERVICE_PROVIDER = "pushNotificationProvider";
	public static final String PARAM_KEY_TERMINAL_APPLICATION_ID = "appId";
	public static final String PARAM_KEY_TERMINAL_CLIENT_VERSION = "clientVersion";
	public static final String PARAM_KEY_TERMINAL_PUSH_ID = "pushNotificationId";
	public static final String PARAM_KEY_TERMINAL_APPLICATION_LINK = "appLink";

	
	
	/**
	 * Protected so subclasses can fill them directly; each one is null until set or read from
	 * JSON.
	 */
	protected String terminalManufacturer;
	protected String terminalModel;
	protected String applicationInstanceId;
	protected String terminalOS;
	protected String terminalFriendlyName;
	protected String notificationServiceProvider;
	protected String clientVersion;
	protected String appID;
	protected String terminalPushID;
	protected String appLink;

	/**
	 * Leaves every field null, so getJSONObject on a fresh instance returns an empty object.
	 */
	public TerminalMetadata() {}

	@Override
	public String getAppID() {
		return appID;
	}

	@Override
	public String getAppLink() {
		return appLink;
	}

	@Override
	public String getApplicationInstanceId() {
		return applicationInstanceId;
	}

	@Override
	public String getClientVersion() {
		return clientVersion;
	}


	/**
	 * Each field is added only when it is non-null and still non-empty after trim(). The stored
	 * value itself is written untrimmed. For example, " Pixel " is written as " Pixel ", while "
	 * " is left out entirely.
	 */
	public JSONObject getJSONObject() throws JSONException {
		JSONObject ret = new JSONObject();
		if (terminalManufacturer != null && terminalManufacturer.trim().length() > 0) {
			ret.put(PARAM_KEY_TERMINAL_MANUFACTURER, terminalManufacturer);
		}
		if (terminalModel != null && terminalModel.trim().length() > 0) {
			ret.put(PARAM_KEY_TERMINAL_MODEL, terminalModel);
		}

		if (terminalOS != null && terminalOS.trim().length() > 0) {
			ret.put(PARAM_KEY_TERMINAL_OS, terminalOS);
		}

		if (terminalFriendlyName != null && terminalFriendlyName.trim().length() > 0) {
			ret.put(PARAM_KEY_TERMINAL_FRIENDLY_NAME, terminalFriendlyName);
		}

		if (notificationServiceProvider != null && notificationServiceProvider.trim().length() > 0) {
			ret.put(PARAM_KEY_NOTIFICATION_SERVICE_PROVIDER, notificationServiceProvider);
		}

		if (terminalPushID != null && terminalPushID.trim().length() > 0) {
			ret.put(PARAM_KEY_TERMINAL_PUSH_ID, terminalPushID);
		}

		if (appID != null && appID.trim().length() > 0) {
			ret.put(PARAM_KEY_TERMINAL_APPLICATION_ID, appID);
		}

		if (clientVersion != null && clientVersion.trim().length() > 0) {
			ret.put(PARAM_KEY_TERMINAL_CLIENT_VERSION, clientVersion);
		}

		// The instance id is written under "id", matching the key the JSON constructor reads it
		// from.
		if (applicationInstanceId != null && applicationInstanceId.trim().length() > 0) {
			ret.put(PARAM_KEY_ID, applicationInstanceId);
		}

		if (appLink != null && appLink.trim().length() > 0) {
			ret.put(PARAM_KEY_TERMINAL_APPLICATION_LINK, appLink);
		}

		return ret;
	}

	@Override
	public String getNotificationServiceProvider() {
		return notificationServiceProvider;
	}

	@Override
	public String getTerminalFriendlyName() {
		return terminalFriendlyName;
	}

	@Override
	public String getTerminalManufacturer() {
		return terminalManufacturer;
	}

	@Override
	public String getTerminalModel() {
		return terminalModel;
	}

	@Override
	public String getTerminalOS() {
		return terminalOS;
	}

	@Override
	public String getTerminalPushID() {
		return terminalPushID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public void setAppLink(String appLink) {
		this.appLink = appLink;
	}

	public void setApplicationInstanceId(String applicationInstanceId) {
		this.applicationInstanceId = applicationInstanceId;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public void setNotificationServiceProvider(String notificationServiceProvider) {
		this.notificationServiceProvider = notificationServiceProvider;
	}

	public void setTerminalFriendlyName(String terminalFriendlyName) {
		this.terminalFriendlyName = terminalFriendlyName;
	}

	public void setTerminalManufacturer(String terminalManufacturer) {
		this.terminalManufacturer = terminalManufacturer;
	}

	public void setTerminalModel(String terminalModel) {
		this.terminalModel = terminalModel;
	}

	public void setTerminalOS(String terminalOS) {
		this.terminalOS = terminalOS;
	}

	public void setTerminalPushID(String terminalPushID) {
		this.terminalPushID = terminalPushID;
	}

	/**
	 * Returns null when building the object throws JSONException, after printing the stack trace,
	 * so callers must handle a null string.
	 */
	public String toJSON(){
		try {
			return getJSONObject().toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Absent keys leave their fields null. A present empty string is stored as is, although
	 * getJSONObject would later omit it. JSON errors propagate to the caller instead of being
	 * wrapped.
	 */
	public TerminalMetadata (JSONObject json) throws JSONException{
			if (json.has(TerminalMetadata.PARAM_KEY_TERMINAL_MANUFACTURER)) {
				this.terminalManufacturer = (String) json.getString(PARAM_KEY_TERMINAL_MANUFACTURER);			
			}

			if (json.has(TerminalMetadata.PARAM_KEY_ID)) {
				this.applicationInstanceId = (String) json.getString(PARAM_KEY_ID);			
			}

			if (json.has(TerminalMetadata.PARAM_KEY_TERMINAL_MODEL)) {
				this.terminalModel = (String) json.getString(PARAM_KEY_TERMINAL_MODEL);			
			}


			if (json.has(TerminalMetadata.PARAM_KEY_TERMINAL_OS)) {
				this.terminalOS = (String) json.getString(PARAM_KEY_TERMINAL_OS);			
			}

			if (json.has(TerminalMetadata.PARAM_KEY_TERMINAL_FRIENDLY_NAME)) {
				this.terminalFriendlyName = (String) json.getString(PARAM_KEY_TERMINAL_FRIENDLY_NAME);			
			}

			if (json.has(TerminalMetadata.PARAM_KEY_NOTIFICATION_SERVICE_PROVIDER)) {
				this.notificationServiceProvider = (String) json.getString(PARAM_KEY_NOTIFICATION_SERVICE_PROVIDER);			
			}

			if (json.has(TerminalMetadata.PARAM_KEY_TERMINAL_CLIENT_VERSION)) {
				this.clientVersion = (String) json.getString(PARAM_KEY_TERMINAL_CLIENT_VERSION);			
			}

			if (json.has(TerminalMetadata.PARAM_KEY_TERMINAL_APPLICATION_ID)) {
				this.appID = (String) json.getString(PARAM_KEY_TERMINAL_APPLICATION_ID);			
			}

			if (json.has(TerminalMetadata.PARAM_KEY_TERMINAL_PUSH_ID)) {
				this.terminalPushID = (String) json.getString(PARAM_KEY_TERMINAL_PUSH_ID);			
			}

			if (json.has(TerminalMetadata.PARAM_KEY_TERMINAL_APPLICATION_LINK)) {
				this.appLink = (String) json.getString(PARAM_KEY_TERMINAL_APPLICATION_LINK);			
			}

	}

}
