package morpho.ccmid.android.sdk.network;

import android.content.Context;
import android.os.Bundle;
import java.security.Signature;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.Transaction;
import util.deviceauth.DeviceAuthConfig;

/**
 * What one logic request works with: the context, the SRP context, the transaction, the device
 * authenticator, a signature unlocked by the user, and the bundle of named values (PARAMETERS) that its
 * modules read and hand on to each other.
 */
public class NetworkParameter {
    private final Context context;
    private final CryptoContext cryptoContext;
    private final Transaction transaction;
    private final DeviceAuthConfig deviceAuthConfig;
    private final Signature signature;
    private Bundle extras;

    public NetworkParameter(Context context, CryptoContext cryptoContext, Transaction transaction,
            DeviceAuthConfig deviceAuthConfig, Signature signature, Bundle extras) {
        this.context = context;
        this.cryptoContext = cryptoContext;
        this.transaction = transaction;
        this.deviceAuthConfig = deviceAuthConfig;
        this.signature = signature;
        this.extras = extras != null ? extras : new Bundle();
    }

    public Context getContext() {
        return context;
    }

    public CryptoContext getCryptoContext() {
        return cryptoContext;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public Signature getSignature() {
        return signature;
    }

    public DeviceAuthConfig getDeviceAuthConfig() {
        return deviceAuthConfig;
    }

    public DeviceAuthConfig getAuthenticator() {
        return deviceAuthConfig;
    }

    public DeviceAuthConfig getEnvironmentAuthenticator() {
        return deviceAuthConfig;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Bundle getBundle() {
        return extras;
    }

    public Bundle getParameters() {
        return extras;
    }

    public Bundle getParams() {
        return extras;
    }

    public Bundle getData() {
        return extras;
    }

    public Bundle getArguments() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setParameters(Bundle extras) {
        this.extras = extras;
    }
}
