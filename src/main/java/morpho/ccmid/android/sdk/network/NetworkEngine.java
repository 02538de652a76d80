package morpho.ccmid.android.sdk.network;

import android.content.Context;

/** Holds the SDK's HTTP clients: one for the strong-authentication server, one for the identity provider. */
public final class NetworkEngine {
    private static NetworkEngine instance;
    private final NetworkClient ccmidClient;
    private final NetworkClient idpClient;

    private NetworkEngine(Context context) {
        ccmidClient = new NetworkClient(context);
        idpClient = new NetworkClient(context);
    }

    public static synchronized NetworkEngine getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkEngine(context.getApplicationContext());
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
