// Stand-in for the payment SDK (not to be had): the back end's pushes to this device and their effect on
// its cards (installed, keys replenished, suspended, resumed, deleted).
package tshsdk;

import android.content.Context;
import android.util.Log;
import java.util.Map;

public final class PushService {
    static final String TYPE = "cbpType";
    static final String DIGITAL_CARD_ID = "digitalCardId";
    static volatile Context context;
    private static volatile PushReceiver receiver;
    private static volatile String token;

    private PushService() {
    }

    /** The app's push handler: the back end's pushes reach it from then on. */
    public static void register(Context context, PushReceiver receiver) {
        PushService.context = context.getApplicationContext();
        PushService.receiver = receiver;
    }

    public static void updateToken(String token) {
        PushService.token = token;
    }

    /** The push token that the back end sends this device's pushes to. */
    public static String token() {
        return token;
    }

    static boolean registered() {
        return receiver != null;
    }

    /** What the back end sends: it reaches the registered handler on the main thread. */
    static void send(Map<String, String> data) {
        PushReceiver target = receiver;
        if (target == null) {
            Log.w("PushService", "No push handler registered, push dropped: " + data);
            return;
        }
        Wallet.main(() -> target.onMessageReceived(context, data));
    }

    /** Applies a push of the back end; null for a message that is not one. */
    public static PushMessage process(Map<String, String> data) {
        String type = data.get(TYPE);
        String digitalCardId = data.get(DIGITAL_CARD_ID);
        if (type == null) {
            return null;
        }
        Wallet.Card card = null;
        for (Wallet.Card each : Wallet.cards.values()) {
            if (each.digitalCardId.equals(digitalCardId)) {
                card = each;
            }
        }
        switch (type) {
            case "CBP.info.tokenProvisioned":
                card = Backend.install(digitalCardId);
                break;
            case "CBP.info.tokenReplenished":
                if (card != null) {
                    card.keys += Wallet.KEYS_PER_BATCH;
                }
                break;
            case "CBP.info.tokenSuspended":
                if (card != null) {
                    card.state = DigitalCardState.SUSPENDED;
                }
                break;
            case "CBP.info.tokenResumed":
                if (card != null) {
                    card.state = DigitalCardState.ACTIVE;
                }
                break;
            case "CBP.info.tokenDeleted":
                if (card != null) {
                    card.state = DigitalCardState.RETIRED;
                    card.keys = 0;
                    if (card.id.equals(Wallet.defaultCardId)) {
                        Wallet.defaultCardId = null;
                    }
                }
                break;
            default:
                break;
        }
        return new PushMessage(type, card == null ? null : card.id);
    }
}
