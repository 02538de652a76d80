package morpho.ccmid.sdk.data;

import morpho.ccmid.api.network.CryptoContext;
import org.json.JSONObject;

/** A signature that the user approves with a factor. */
public class SignatureTransaction extends PendingTransaction {

    public SignatureTransaction(JSONObject json, CryptoContext cryptoContext, String tid) {
        super(json, cryptoContext, tid);
    }
}
