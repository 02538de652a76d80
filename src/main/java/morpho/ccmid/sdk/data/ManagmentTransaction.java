package morpho.ccmid.sdk.data;

import java.util.ArrayList;
import java.util.List;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.authenticators.AuthenticatorFactor;
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor;
import org.json.JSONArray;
import org.json.JSONObject;

/** A transaction that manages the keyring's factors (registration, update, deletion). */
public class ManagmentTransaction extends Transaction {

    private final List<IAuthenticatorFactor> factorsToManage = new ArrayList<>();

    public ManagmentTransaction(JSONObject json, CryptoContext cryptoContext, String tid) {
        super(json, cryptoContext, tid);
        JSONArray factors = json.optJSONArray("authenticationFactorsToManage");
        for (int i = 0; factors != null && i < factors.length(); i++) {
            factorsToManage.add(AuthenticatorFactor.fromJson(factors.optJSONObject(i)));
        }
    }

    /**
     * The factors that the transaction registers or changes (authenticationFactorsToManage), apart from the
     * combinations that validate it.
     */
    public List<IAuthenticatorFactor> getAuthenticatorFactorsToManage() {
        return factorsToManage;
    }
}
