package morpho.ccmid.android.sdk.util;

import android.content.Context;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

/** The server API levels and what each brings. */
public final class VersionUtils {

    public enum ServerVersion {
        SERVER_VERSION_V4(4), SERVER_VERSION_V5(5), SERVER_VERSION_V12(12);

        private final int value;

        ServerVersion(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ServerFunctionality {
        DEVICE_AUTH_SHA256(ServerVersion.SERVER_VERSION_V5),
        DEVICE_AUTH_RSA_PSS(ServerVersion.SERVER_VERSION_V12),
        FACIAL_ALGORITHM_ALGO_CHANGE(ServerVersion.SERVER_VERSION_V12),
        PSD_FINGER(ServerVersion.SERVER_VERSION_V12);

        private final ServerVersion minVersion;

        ServerFunctionality(ServerVersion minVersion) {
            this.minVersion = minVersion;
        }
    }

    public static final ServerVersion KEY_DERIVATION_MIN_VERSION = ServerVersion.SERVER_VERSION_V12;
    public static final ServerVersion DEVICE_AUTH_SHA256_MIN_VERSION = ServerVersion.SERVER_VERSION_V5;

    private VersionUtils() {
    }

    public static boolean isServerVersionSupported(int version) {
        return version >= ServerVersion.SERVER_VERSION_V4.getValue() && version <= ServerVersion.SERVER_VERSION_V12.getValue();
    }

    public static boolean serverSupportsFunctionality(Context context, String serverUrl, ServerFunctionality functionality) {
        return AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl) >= functionality.minVersion.getValue();
    }

    public static boolean appInstanceSupportsFunctionality(Context context, String serverUrl, ServerFunctionality functionality) {
        return AccountSettingsDAO.getInstance().getAppInstanceApiVersion(context, serverUrl) >= functionality.minVersion.getValue();
    }
}
