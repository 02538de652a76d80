package morpho.ccmid.android.sdk.network;

import android.content.Context;

/** Holds the SDK's HTTP clients: one for the strong-authentication server, one for the identity provider. */
public final class NetworkEngine {
    private static NetworkEngine instance;
    private final NetworkClient ccmidClient = NetworkClient.create();
    private final NetworkClient idpClient = NetworkClient.create();

    private NetworkEngine() {
    }

    public static synchronized NetworkEngine getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkEngine();
        }
        return instance;
    }

    public NetworkClient getSyncHttpClientCcmid() {
        return ccmidClient;
    }

    public NetworkClient getSyncHttpClientIdp() {
        return idpClient;
    }
}
