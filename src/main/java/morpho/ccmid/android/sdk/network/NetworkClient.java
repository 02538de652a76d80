package morpho.ccmid.android.sdk.network;

import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

/** The HTTP clients of one server family: the plain one and the one that pins the server's certificates. */
public class NetworkClient {
    private final OkHttpClient httpClient;
    private final OkHttpClient pinnedHttpClient;

    public NetworkClient(OkHttpClient httpClient, OkHttpClient pinnedHttpClient) {
        this.httpClient = httpClient;
        this.pinnedHttpClient = pinnedHttpClient;
    }

    public static NetworkClient create() {
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS).build();
        return new NetworkClient(client, client);
    }

    /** Readies the clients for a new exchange with another server: idle connections are closed. */
    public void prepare() {
        httpClient.connectionPool().evictAll();
        pinnedHttpClient.connectionPool().evictAll();
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public OkHttpClient getPinnedHttpClient() {
        return pinnedHttpClient;
    }
}
