// Stand-in for the payment SDK (not to be had): its contactless payment service. A subscribed listener
// makes the default card ready; the reader's commands (through the app's HostApduService) then run the
// transaction: SELECT starts it, GENERATE AC (amount and currency) spends one payment key and completes
// it, or fails it, and ends the subscription; losing the reader before that interrupts it.
package tshsdk;

import java.nio.ByteBuffer;
import java.util.Currency;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class CipherState {
    private static final CipherState INSTANCE = new CipherState();
    private static final byte[] OK = {(byte) 0x90, 0x00};
    private static final byte[] NOT_READY = {0x69, (byte) 0x85};
    private static final byte[] REFUSED = {0x69, (byte) 0x84};
    private static final byte[] UNKNOWN_COMMAND = {0x6D, 0x00};
    private volatile TransactionListener listener;
    private volatile String startedCardId;

    private CipherState() {
    }

    public static CipherState getInstance() {
        return INSTANCE;
    }

    public void subscribe(TransactionListener listener, Listener mode) {
        this.listener = listener;
        startedCardId = null;
        String cardId = Wallet.defaultCardId;
        if (cardId == null) {
            listener.onError(new PaymentError(Wallet.NO_DEFAULT_CARD, "No default card"));
        } else {
            listener.onNextTransactionReady(cardId);
        }
    }

    public void deactivate() {
        listener = null;
        startedCardId = null;
    }

    /** A command of the reader; answers the response APDU. */
    public byte[] processCommandApdu(byte[] apdu) {
        TransactionListener target = listener;
        if (apdu == null || apdu.length < 4) {
            return UNKNOWN_COMMAND;
        }
        if (apdu[1] == (byte) 0xA4) {
            String cardId = Wallet.defaultCardId;
            if (target == null || cardId == null) {
                return NOT_READY;
            }
            startedCardId = cardId;
            Wallet.main(() -> target.onTransactionStarted(cardId));
            return OK;
        }
        if (apdu[1] != (byte) 0xAE || apdu.length < 13) {
            return UNKNOWN_COMMAND;
        }
        String cardId = startedCardId;
        if (target == null || cardId == null) {
            return NOT_READY;
        }
        startedCardId = null;
        Wallet.Card card = Wallet.cards.get(cardId);
        if (card == null || card.state != DigitalCardState.ACTIVE || card.keys == 0) {
            String why = card == null ? "No digitized card " + cardId
                    : card.state != DigitalCardState.ACTIVE ? "Card " + card.state.name().toLowerCase() : "Card out of payment keys";
            int code = card == null ? Wallet.CARD_NOT_FOUND
                    : card.state != DigitalCardState.ACTIVE ? Wallet.CARD_NOT_ACTIVE : Wallet.OUT_OF_KEYS;
            listener = null;
            Wallet.main(() -> target.onError(new PaymentError(code, why)));
            return REFUSED;
        }
        long minor = Long.parseLong(bcd(apdu, 5, 6));
        int numeric = Integer.parseInt(bcd(apdu, 11, 2));
        Currency currency = Currency.getAvailableCurrencies().stream()
                .filter(c -> c.getNumericCode() == numeric).findFirst().orElse(null);
        if (currency == null) {
            return REFUSED;
        }
        byte[] cryptogram;
        synchronized (card) {
            card.keys--;
            card.transactionCounter++;
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(card.key, "HmacSHA256"));
                mac.update(apdu, 5, 8);
                mac.update(ByteBuffer.allocate(4).putInt(card.transactionCounter).array());
                cryptogram = mac.doFinal();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        double amount = minor / Math.pow(10, Math.max(currency.getDefaultFractionDigits(), 0));
        PaymentResult result = new PaymentResult(amount, currency.getCurrencyCode(), cardId);
        listener = null;
        Wallet.main(() -> target.onTransactionCompleted(result));
        byte[] response = new byte[10];
        System.arraycopy(cryptogram, 0, response, 0, 8);
        System.arraycopy(OK, 0, response, 8, 2);
        return response;
    }

    /** The reader is gone: a started transaction is interrupted. */
    public void onDeactivated(int reason) {
        TransactionListener target = listener;
        if (target != null && startedCardId != null) {
            startedCardId = null;
            Wallet.main(() -> target.onTransactionInterrupted(reason, "The connection to the reader was lost", 0));
        }
    }

    private static String bcd(byte[] bytes, int from, int count) {
        StringBuilder digits = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            digits.append(String.format("%02x", bytes[i]));
        }
        return digits.toString();
    }
}
