package morpho.ccmid.sdk.data;

import morpho.ccmid.api.network.CryptoContext;
import org.json.JSONObject;

/** The transfer of a roaming keyring to this app instance. */
public class RoamingTransaction extends PendingTransaction {
    private final boolean useKeyDerivation;

    public RoamingTransaction(JSONObject json, CryptoContext cryptoContext, String tid, boolean useKeyDerivation) {
        super(json, cryptoContext, tid);
        this.useKeyDerivation = useKeyDerivation;
    }

    public boolean isUseKeyDerivation() {
        return useKeyDerivation;
    }
}
