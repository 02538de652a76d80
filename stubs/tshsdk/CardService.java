// Stand-in for the payment SDK (not to be had): the back end's card life cycle. A deletion is confirmed,
// then its push (tokenDeleted) follows, as the back end sends it.
package tshsdk;

import java.util.HashMap;
import java.util.Map;

public final class CardService {
    CardService() {
    }

    public void delete(String digitalCardId, MobileGatewayCallback callback) {
        Wallet.main(() -> {
            Wallet.Card card;
            try {
                card = Wallet.cardByDigitalId(digitalCardId);
            } catch (Wallet.Failure e) {
                callback.onError(digitalCardId, new MobileGatewayError(e.code, e.getMessage()));
                return;
            }
            callback.onSuccess(digitalCardId);
            Map<String, String> push = new HashMap<>();
            push.put(PushService.TYPE, "CBP.info.tokenDeleted");
            push.put(PushService.DIGITAL_CARD_ID, card.digitalCardId);
            PushService.send(push);
        });
    }
}
