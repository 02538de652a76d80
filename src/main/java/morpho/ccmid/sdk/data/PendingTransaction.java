package morpho.ccmid.sdk.data;

import morpho.ccmid.api.network.CryptoContext;
import org.json.JSONObject;

/** A transaction that waits for the user's approval (authentication, signature). */
public class PendingTransaction extends Transaction {
    private final boolean outOfBand;

    public PendingTransaction(JSONObject json, CryptoContext cryptoContext, String tid) {
        super(json, cryptoContext, tid);
        this.outOfBand = json.optBoolean("outOfBand", false);
    }

    public boolean isOutOfBand() {
        return outOfBand;
    }
}
