package morpho.ccmid.android.sdk.deviceauthenticator;

import android.content.Context;

import java.net.URL;

import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.util.VersionUtils;
import morpho.ccmid.utils.StringUtils;

import com.google.common.hash.Hashing;
import util.deviceauth.DeviceAuthenticator;
import util.deviceauth.EnvironmentAuthenticator;
import util.deviceauth.DeviceAuthRequest;
import util.deviceauth.ServerDeviceAuthRequest;

public class DeviceAuthenticationHelper {

	/**
	 * Computes the device auth hash of the given value followed by the server identifier.
	 * Returns the description of the error if the computation fails.
	 */
	public static String computeAuthHash(Context context, String nonce, URL serverURL) {
		try {
			String serverId = getServerIdentifier(context, serverURL);
			if (VersionUtils.appInstanceSupportsFunctionality(context, serverURL.toString(),
					VersionUtils.ServerFunctionality.DEVICE_AUTH_SHA256)) {
				// The nonce is followed by the server identifier (empty when null) and hashed as
				// UTF-8. SHA-256 is used only when the app instance supports it, otherwise the
				// legacy digester.
				return Hashing.sha256().hashString(
						(nonce + StringUtils.nullToEmpty(serverId)), StringUtils.UTF_8).toString();
			}
			else {
				return Hashing.sha1().hashString(
						(nonce + StringUtils.nullToEmpty(serverId)), StringUtils.UTF_8).toString();
			}
		}
		catch (Throwable t) {
			// Errors come back as text rather than being thrown, so callers always receive a
			// string.
			return t.toString();
		}
	}

	/**
	 * Returns the server identifier used in the device authentication calculation. For servers up
	 * to v5 we return the server URL while for newer servers only the host is used.
	 */
	public static String getServerIdentifier(Context context, URL serverURL) {
		int version = AccountSettingsDAO.getInstance()
				.getAppInstanceApiVersion(context, serverURL.toString());

		if (version <= VersionUtils.ServerVersion.SERVER_VERSION_V5.getValue()) {
			return serverURL.toString();
		}
		else {
			return serverURL.getHost();
		}
	}

	/**
	 * As the server supports various protocols we need to create a proper request based on the
	 * supported protocols
	 */
	public static DeviceAuthRequest createDeviceAuthRequest(Context context, String serverIdentifier,
															URL serverURL) {
		// Capabilities are read from the app instance's recorded support, unlike
		// createServerDeviceAuthRequest, which reads the server's.
		boolean isSha256 = VersionUtils.appInstanceSupportsFunctionality(context,
				serverURL.toString(), VersionUtils.ServerFunctionality.DEVICE_AUTH_SHA256);

		boolean isRsaPss = VersionUtils.appInstanceSupportsFunctionality(context,
				serverURL.toString(), VersionUtils.ServerFunctionality.DEVICE_AUTH_RSA_PSS);

		String serverId = getServerIdentifier(context, serverURL);

		return new EnvironmentAuthenticator(context, serverIdentifier,
				serverId, isSha256, isRsaPss);
	}

	/**
	 * Creates the server device authentication request
	 * @param context the application context
	 * @param serverIdentifier the server identifier
	 * @param serverURL the Url of the server
	 * @return the server device authentication request
	 */
	public static ServerDeviceAuthRequest createServerDeviceAuthRequest(Context context,
																		String serverIdentifier,
																		URL serverURL) {
		boolean serverSupportsSha256 = VersionUtils.serverSupportsFunctionality(context,
				serverURL.toString(), VersionUtils.ServerFunctionality.DEVICE_AUTH_SHA256);

		boolean serverSupportsRsaPss = VersionUtils.serverSupportsFunctionality(context,
				serverURL.toString(), VersionUtils.ServerFunctionality.DEVICE_AUTH_RSA_PSS);

		// Store the server api version as the app instance api version
		AccountSettingsDAO dao = AccountSettingsDAO.getInstance();
		// The app instance version must be written before getServerIdentifier runs, since that
		// method reads it. Moving this later would choose the identifier from the previous
		// version.
		int version = dao.getApiVersion(context, serverURL.toString());
		dao.setAppInstanceApiVersion(context, serverURL.toString(), version);

		String serverId = getServerIdentifier(context, serverURL);

		// The flags here reflect server support, not app instance support.
		return new DeviceAuthenticator(context, serverIdentifier,
				serverId, serverSupportsSha256, serverSupportsRsaPss);
	}

}
