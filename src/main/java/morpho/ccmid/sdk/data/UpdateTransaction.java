package morpho.ccmid.sdk.data;

import morpho.ccmid.api.network.CryptoContext;
import org.json.JSONObject;

/** The update of the keyring's factors. */
public class UpdateTransaction extends ManagmentTransaction {

    public UpdateTransaction(JSONObject json, CryptoContext cryptoContext, String tid) {
        super(json, cryptoContext, tid);
    }
}
