package morpho.ccmid.android.sdk.network;

import android.content.Context;
import java.security.GeneralSecurityException;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.X509TrustManager;
import morpho.ccmid.android.sdk.network.ssl.SSLSocketFactoryHelper;
import okhttp3.OkHttpClient;

/**
 * The HTTP clients of one server family: the plain one, which trusts what the app's active trust manager
 * trusts, and the one that pins the certificates the app ships (assets/ssl-certificates).
 */
public class NetworkClient {
    private final SSLSocketFactoryHelper ssl;
    private OkHttpClient httpClient;
    private OkHttpClient pinnedHttpClient;

    public NetworkClient(Context context) {
        this.ssl = new SSLSocketFactoryHelper(context);
    }

    /** Readies the clients for a new exchange with another server: idle connections are closed. */
    public synchronized void prepare() {
        if (httpClient != null) {
            httpClient.connectionPool().evictAll();
        }
        if (pinnedHttpClient != null) {
            pinnedHttpClient.connectionPool().evictAll();
        }
    }

    public synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            try {
                httpClient = build(ssl.getActiveTrustManager());
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException("No trust manager", e);
            }
        }
        return httpClient;
    }

    public synchronized OkHttpClient getPinnedHttpClient() {
        if (pinnedHttpClient == null) {
            try {
                pinnedHttpClient = build(ssl.getTrustManager("ssl-certificates", false));
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException("No pinned certificates", e);
            }
        }
        return pinnedHttpClient;
    }

    private OkHttpClient build(X509TrustManager trustManager) {
        return new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS)
                .sslSocketFactory(ssl.createSocketFactory(trustManager), trustManager).build();
    }
}
