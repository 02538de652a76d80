// Stand-in for the payment SDK (not to be had): a push of the back end, once the SDK has applied it.
package tshsdk;

public final class PushMessage {
    private final String type;
    private final String cardId;

    PushMessage(String type, String cardId) {
        this.type = type;
        this.cardId = cardId;
    }

    /** The push's code, e.g. CBP.info.tokenProvisioned. */
    public String getType() {
        return type;
    }

    /** The id on this device of the card that the push is about, or null. */
    public String getCardId() {
        return cardId;
    }
}
