package morpho.ccmid.sdk.data;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import morpho.ccmid.android.sdk.util.ISO8601Util;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.authenticators.AuthenticatorFactor;
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor;
import morpho.ccmid.sdk.model.Keyring;
import morpho.ccmid.sdk.model.SessionContext;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A transaction of the server, read from its JSON: id, type, description, dates, keyring,
 * application instance and the combinations of factors that can validate it. Its session context keeps the
 * SRP context of the terminal session it was read in.
 */
public class Transaction {

    /** The step of the SDK's workflow that a transaction is in. */
    public enum WorkflowStatus { AUTHENTICATING, AUTHENTICATING_OTP, AUTHENTICATING_RESET, AUTHENTICATING_ROAMING, SYNCHRONIZING_AF, VERIFYING }

    /** The app instance a transaction is bound to. */
    public static class ApplicationInstance {
        private final String id;

        public ApplicationInstance(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /** One set of factors that together validate the transaction. */
    public static class AuthenticatorFactorCombination {
        private final List<IAuthenticatorFactor> authenticationFactors = new ArrayList<>();

        public List<IAuthenticatorFactor> getAuthenticationFactors() {
            return authenticationFactors;
        }
    }

    private final String id;
    private final TransactionType type;
    private final String description;
    private final Date creationDate;
    private final Date expirationDate;
    private final Keyring keyring;
    private final ApplicationInstance applicationInstance;
    private final List<AuthenticatorFactorCombination> combinations = new ArrayList<>();
    private final SessionContext sessionContext = new SessionContext();
    private final String tid;
    private final String senderName;
    private final byte[] visual;
    private final byte[] dataToSignRepresentation;
    private final byte[] challenge;
    private String uniqueId;
    private byte[] transcipherKey;

    public Transaction(JSONObject json, CryptoContext cryptoContext, String tid) {
        this.id = json.optString("id", null);
        this.type = TransactionType.fromName(json.optString("type"));
        this.description = json.optString("description", null);
        this.creationDate = date(json, "creationDate");
        this.expirationDate = date(json, "expirationDate");
        JSONObject keyringJson = json.optJSONObject("keyring");
        this.keyring = keyringJson != null ? new Keyring(keyringJson, tid) : null;
        JSONObject instance = json.optJSONObject("applicationInstance");
        // Unless the server names another, the transaction is bound to the app instance that reads it.
        this.applicationInstance = new ApplicationInstance(instance != null ? instance.optString("id", null) : tid);
        JSONArray array = json.optJSONArray("authenticationFactorCombinations");
        for (int i = 0; array != null && i < array.length(); i++) {
            AuthenticatorFactorCombination combination = new AuthenticatorFactorCombination();
            JSONArray factors = array.optJSONObject(i).optJSONArray("authenticationFactors");
            for (int j = 0; factors != null && j < factors.length(); j++) {
                combination.getAuthenticationFactors().add(AuthenticatorFactor.fromJson(factors.optJSONObject(j)));
            }
            combinations.add(combination);
        }
        this.uniqueId = json.optString("uniqueId", null);
        this.senderName = json.optString("senderName", null);
        this.visual = bytes(json, "visual");
        this.dataToSignRepresentation = bytes(json, "dataToSignRepresentation");
        this.challenge = bytes(json, "challenge");
        this.tid = tid;
        this.sessionContext.setAuthenticationContext(cryptoContext);
    }

    /** A binary field (Base64 in the JSON), or null. */
    private static byte[] bytes(JSONObject json, String name) {
        return json.has(name) ? org.apache.commons.codec.binary.Base64.decodeBase64(json.optString(name)) : null;
    }

    private static Date date(JSONObject json, String name) {
        try {
            return json.has(name) ? ISO8601Util.parse(json.optString(name)).getTime() : null;
        } catch (ParseException e) {
            return null;
        }
    }

    public String getId() {
        return id;
    }

    public TransactionType getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public Keyring getKeyring() {
        return keyring;
    }

    public ApplicationInstance getApplicationInstance() {
        return applicationInstance;
    }

    public SessionContext getSessionContext() {
        return sessionContext;
    }

    public String getTid() {
        return tid;
    }

    public List<AuthenticatorFactorCombination> listAuthenticatorFactorCombination() {
        return combinations;
    }

    /** The first factor of this type in any combination, or null. */
    public IAuthenticatorFactor getAuthenticatorFactor(IAuthenticatorFactor.TYPE factorType) {
        for (AuthenticatorFactorCombination combination : combinations) {
            for (IAuthenticatorFactor factor : combination.getAuthenticationFactors()) {
                if (factor.getType() == factorType) {
                    return factor;
                }
            }
        }
        return null;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getSenderName() {
        return senderName;
    }

    public byte[] getVisual() {
        return visual;
    }

    public byte[] getDataToSignRepresentation() {
        return dataToSignRepresentation;
    }

    public byte[] getChallenge() {
        return challenge;
    }

    public byte[] getTranscipherKey() {
        return transcipherKey;
    }

    public void setTranscipherKey(byte[] transcipherKey) {
        this.transcipherKey = transcipherKey;
    }

    @Override
    public String toString() {
        return type + " transaction " + id;
    }
}
