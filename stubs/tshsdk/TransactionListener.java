// Stand-in for the payment SDK (not to be had): what the SDK tells of a contactless payment.
package tshsdk;

import util.sdkinit.InitError;

public interface TransactionListener {
    /** The card is ready: the phone may be held to the reader. */
    void onNextTransactionReady(String cardId);

    void onTransactionStarted(String cardId);

    void onTransactionCompleted(PaymentResult result);

    void onTransactionInterrupted(int reason, String description, int subscriptionReason);

    void onError(InitError error);
}
