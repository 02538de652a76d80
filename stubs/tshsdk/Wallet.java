// Stand-in for the payment SDK (not to be had): the cards digitized on this device, kept in memory, and
// the main-thread delivery of the SDK's callbacks.
package tshsdk;

import android.os.Handler;
import android.os.Looper;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

final class Wallet {
    static final int CARD_NOT_FOUND = 1;
    static final int CARD_NOT_ACTIVE = 2;
    static final int NO_DEFAULT_CARD = 3;
    static final int OUT_OF_KEYS = 4;
    static final int DIGITIZATION_REFUSED = 5;
    /** Payment keys a card gets at each replenishment; below REPLENISH_BELOW the SDK asks for more. */
    static final int KEYS_PER_BATCH = 5;
    static final int REPLENISH_BELOW = 2;

    static final SecureRandom RANDOM = new SecureRandom();
    static final Map<String, Card> cards = new ConcurrentHashMap<>();
    static volatile String defaultCardId;

    static final class Card {
        final String id;
        final String digitalCardId;
        final String panSuffix;
        final String dpanSuffix;
        final String expiry;
        final byte[] key = new byte[32];
        volatile DigitalCardState state = DigitalCardState.ACTIVE;
        volatile int keys;
        int transactionCounter;

        Card(String id, String digitalCardId, String panSuffix, String expiry) {
            this.id = id;
            this.digitalCardId = digitalCardId;
            this.panSuffix = panSuffix;
            this.expiry = expiry;
            this.dpanSuffix = String.format("%04d", RANDOM.nextInt(10000));
            RANDOM.nextBytes(key);
        }
    }

    /** An SDK error: its code and message reach the caller's handler. */
    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private Wallet() {
    }

    static Card card(String id) {
        Card card = id == null ? null : cards.get(id);
        if (card == null) {
            throw new Failure(CARD_NOT_FOUND, "No digitized card " + id);
        }
        return card;
    }

    static Card cardByDigitalId(String digitalCardId) {
        for (Card card : cards.values()) {
            if (card.digitalCardId.equals(digitalCardId)) {
                return card;
            }
        }
        throw new Failure(CARD_NOT_FOUND, "No digitized card " + digitalCardId);
    }

    static String newId() {
        byte[] bytes = new byte[8];
        RANDOM.nextBytes(bytes);
        StringBuilder id = new StringBuilder();
        for (byte b : bytes) {
            id.append(String.format("%02x", b));
        }
        return id.toString();
    }

    /** Runs the work and completes the handler on the main thread, as the SDK does. */
    static void post(AsyncHandler handler, Callable<Object> work) {
        main(() -> {
            AsyncResult result;
            try {
                result = AsyncResult.success(work.call());
            } catch (Failure e) {
                result = AsyncResult.failure(e.code, e.getMessage());
            } catch (Exception e) {
                result = AsyncResult.failure(-1, String.valueOf(e.getMessage()));
            }
            handler.onComplete(result);
        });
    }

    static void main(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
