// Stand-in for the payment SDK (not to be had): a card digitized on this device, looked up by its id.
package tshsdk;

public final class DigitalizedCard {
    private final String id;

    DigitalizedCard(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void getDetails(AsyncHandler handler) {
        Wallet.post(handler, () -> new DigitalCardDetails(Wallet.card(id)));
    }

    public void getStatus(AsyncHandler handler) {
        Wallet.post(handler, () -> {
            Wallet.Card card = Wallet.card(id);
            return new DigitalCardStatus(card.state, card.state == DigitalCardState.ACTIVE);
        });
    }

    public void setDefault(Listener mode, AsyncHandler handler) {
        Wallet.post(handler, () -> {
            if (Wallet.card(id).state != DigitalCardState.ACTIVE) {
                throw new Wallet.Failure(Wallet.CARD_NOT_ACTIVE, "Card " + id + " is not active");
            }
            Wallet.defaultCardId = id;
            return null;
        });
    }

    public void isDefault(Listener mode, AsyncHandler handler) {
        Wallet.post(handler, () -> id.equals(Wallet.card(id).id) && id.equals(Wallet.defaultCardId));
    }
}
