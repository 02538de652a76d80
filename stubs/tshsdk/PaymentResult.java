// Stand-in for the payment SDK (not to be had): a completed contactless payment.
package tshsdk;

public final class PaymentResult {
    private final double amount;
    private final String currency;
    private final String cardId;

    PaymentResult(double amount, String currency, String cardId) {
        this.amount = amount;
        this.currency = currency;
        this.cardId = cardId;
    }

    public double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCardId() {
        return cardId;
    }
}
