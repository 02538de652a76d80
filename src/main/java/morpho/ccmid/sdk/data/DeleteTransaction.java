package morpho.ccmid.sdk.data;

import morpho.ccmid.api.network.CryptoContext;
import org.json.JSONObject;

/** The deletion of the keyring. */
public class DeleteTransaction extends ManagmentTransaction {

    public DeleteTransaction(JSONObject json, CryptoContext cryptoContext, String tid) {
        super(json, cryptoContext, tid);
    }
}
