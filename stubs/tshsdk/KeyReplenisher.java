// Stand-in for the payment SDK (not to be had): asks the back end for payment keys, which it sends to the
// device's push handler.
package tshsdk;

import java.util.HashMap;
import java.util.Map;

public final class KeyReplenisher {
    private static final KeyReplenisher INSTANCE = new KeyReplenisher();

    private KeyReplenisher() {
    }

    public static KeyReplenisher getInstance() {
        return INSTANCE;
    }

    /** Keys come only for an active card, when it runs low or the replenishment is forced. */
    public void replenish(String cardId, PushReceiver receiver, boolean forced) {
        Wallet.Card card = Wallet.cards.get(cardId);
        if (card == null || card.state != DigitalCardState.ACTIVE || (!forced && card.keys >= Wallet.REPLENISH_BELOW)) {
            return;
        }
        Map<String, String> push = new HashMap<>();
        push.put(PushService.TYPE, "CBP.info.tokenReplenished");
        push.put(PushService.DIGITAL_CARD_ID, card.digitalCardId);
        Wallet.main(() -> receiver.onMessageReceived(PushService.context, push));
    }
}
