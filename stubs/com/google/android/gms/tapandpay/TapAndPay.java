// Stand-in for the wallet API's entry point (play-services-tapandpay is not served): one in-memory wallet
// per application, reached through getClient.
package com.google.android.gms.tapandpay;

import android.content.Context;
import java.util.Map;
import java.util.WeakHashMap;

public final class TapAndPay {
    private static final Map<Context, TapAndPayClient> WALLETS = new WeakHashMap<>();

    private TapAndPay() {}

    public static synchronized TapAndPayClient getClient(Context context) {
        return WALLETS.computeIfAbsent(context.getApplicationContext(), TapAndPayClient::new);
    }

    /** Called on the main thread after each change of the wallet's tokens. */
    public interface DataChangedListener {
        void onDataChanged();
    }
}
