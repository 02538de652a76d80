// Stand-in for the payment SDK (not to be had): finds the cards digitized on this device.
package tshsdk;

public final class KeyLoader {
    private KeyLoader() {
    }

    /** The card of that id; calls on an unknown id fail with CARD_NOT_FOUND. */
    public static DigitalizedCard getDigitalizedCard(String cardId) {
        return new DigitalizedCard(cardId);
    }

    /** The back end's id of the card (its token reference), or "" for an unknown card. */
    public static String getDigitalCardId(String cardId) {
        Wallet.Card card = Wallet.cards.get(cardId);
        return card == null ? "" : card.digitalCardId;
    }

    /** The ids of the cards on this device, retired ones left out. */
    public static void getAllCards(AsyncHandler handler) {
        Wallet.post(handler, () -> Wallet.cards.values().stream()
                .filter(card -> card.state != DigitalCardState.RETIRED)
                .map(card -> card.id).toArray(String[]::new));
    }
}
