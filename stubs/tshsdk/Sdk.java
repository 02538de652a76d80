// Stand-in for the payment SDK (not to be had): its two start-ups, the payment part (host card emulation)
// and the back-end part (the mobile gateway, which pushes to the device).
package tshsdk;

import android.content.Context;
import android.content.pm.PackageManager;

public final class Sdk {
    private Sdk() {
    }

    public static void initPayment(Context context, AsyncHandler handler) {
        Wallet.post(handler, () -> {
            if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION)) {
                throw new Wallet.Failure(-1, "Host card emulation is not supported");
            }
            return null;
        });
    }

    public static void initGateway(Context context, AsyncHandler handler) {
        Wallet.post(handler, () -> {
            if (!PushService.registered()) {
                throw new Wallet.Failure(-1, "No push handler registered");
            }
            return null;
        });
    }
}
