// Stand-in for the payment SDK (not to be had): what a digitized card shows of itself.
package tshsdk;

public final class DigitalCardDetails {
    private final Wallet.Card card;

    DigitalCardDetails(Wallet.Card card) {
        this.card = card;
    }

    /** The last four digits of the physical card's number. */
    public String getCardNumber() {
        return card.panSuffix;
    }

    /** The last four digits of the digitized card's own number. */
    public String getPan() {
        return card.dpanSuffix;
    }

    public String getExpirationDate() {
        return card.expiry;
    }
}
