// Stand-in for the payment SDK (not to be had): enrolment of a card. The wallet registers (it needs the
// device's push handler), the pass data is checked and its terms shown, then the accepted card is
// digitized and activated; the back end then pushes the card's install and its first payment keys.
package tshsdk;

import java.util.HashMap;
import java.util.Map;
import util.wallet.StateListener;

public final class EnrollmentService {
    private String[] pending;

    EnrollmentService() {
    }

    public void registerWallet(AsyncHandler handler) {
        Wallet.post(handler, () -> {
            if (!PushService.registered()) {
                throw new Wallet.Failure(Wallet.DIGITIZATION_REFUSED, "No push handler: the wallet cannot register");
            }
            return null;
        });
    }

    /** Answers the terms and conditions (HTML) to accept for the card of the pass data. */
    public void checkEligibility(String encryptedPassData, String authenticationData, String locale,
            AsyncHandler handler) {
        Wallet.post(handler, () -> {
            String[] card = Backend.open(encryptedPassData, authenticationData);
            for (Wallet.Card each : Wallet.cards.values()) {
                if (each.digitalCardId.equals(card[2]) && each.state != DigitalCardState.RETIRED) {
                    throw new Wallet.Failure(Wallet.DIGITIZATION_REFUSED, "Card already digitized");
                }
            }
            pending = card;
            return "<html lang=\"" + locale + "\"><body><h1>Terms and conditions</h1><p>Card ending "
                    + card[0].substring(12) + " may pay contactless from this phone.</p></body></html>";
        });
    }

    /** Digitizes the card whose eligibility was checked last, once its terms are accepted. */
    public void digitize(boolean termsAccepted, MobileGatewayCallback callback) {
        Wallet.main(() -> {
            String[] card = pending;
            pending = null;
            if (card == null || !termsAccepted) {
                callback.onError(card == null ? null : card[2], new MobileGatewayError(Wallet.DIGITIZATION_REFUSED,
                        card == null ? "No card to digitize" : "Terms and conditions declined"));
                return;
            }
            Backend.digitized(card);
            callback.onSuccess(card[2]);
        });
    }

    /** Activates the digitized card; the back end then pushes its install and its payment keys. */
    public void activate(String digitalCardId, MobileGatewayCallback callback) {
        Wallet.main(() -> {
            callback.onSuccess(digitalCardId);
            for (String type : new String[] {"CBP.info.tokenProvisioned", "CBP.info.tokenReplenished"}) {
                Map<String, String> push = new HashMap<>();
                push.put(PushService.TYPE, type);
                push.put(PushService.DIGITAL_CARD_ID, digitalCardId);
                PushService.send(push);
            }
        });
    }

    /** This stand-in's enrolment needs no further step from the user (no code, no 3-D Secure). */
    public StateListener getPendingActivation(String digitalCardId) {
        return null;
    }
}
