// Stand-in for the payment SDK (not to be had): the card that pays when the phone is tapped.
package tshsdk;

public final class DefaultCardManager {
    private DefaultCardManager() {
    }

    public static void getDefaultCard(Listener mode, AsyncHandler handler) {
        Wallet.post(handler, () -> {
            if (Wallet.defaultCardId == null) {
                throw new Wallet.Failure(Wallet.NO_DEFAULT_CARD, "No default card");
            }
            return Wallet.defaultCardId;
        });
    }

    public static void unsetDefaultCard(Listener mode, AsyncHandler handler) {
        Wallet.post(handler, () -> {
            if (Wallet.defaultCardId == null) {
                throw new Wallet.Failure(Wallet.NO_DEFAULT_CARD, "No default card");
            }
            Wallet.defaultCardId = null;
            return null;
        });
    }
}
