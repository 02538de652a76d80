package morpho.ccmid.sdk.data;

import morpho.ccmid.api.network.CryptoContext;
import org.json.JSONObject;

/** An authentication that the user approves with a factor. */
public class AuthenticationTransaction extends PendingTransaction {

    public AuthenticationTransaction(JSONObject json, CryptoContext cryptoContext, String tid) {
        super(json, cryptoContext, tid);
    }
}
