package morpho.ccmid.sdk.data;

import java.util.ArrayList;
import java.util.List;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor;
import org.json.JSONObject;

/** A transaction that manages the keyring's factors (registration, update, deletion). */
public class ManagmentTransaction extends Transaction {

    public ManagmentTransaction(JSONObject json, CryptoContext cryptoContext, String tid) {
        super(json, cryptoContext, tid);
    }

    /** Every factor that the transaction's combinations offer. */
    public List<IAuthenticatorFactor> getAuthenticatorFactorsToManage() {
        List<IAuthenticatorFactor> factors = new ArrayList<>();
        for (AuthenticatorFactorCombination combination : listAuthenticatorFactorCombination()) {
            factors.addAll(combination.getAuthenticationFactors());
        }
        return factors;
    }
}
