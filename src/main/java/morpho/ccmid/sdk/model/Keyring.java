package morpho.ccmid.sdk.model;

import org.json.JSONObject;

/** A user's keyring on the server: its id, name and policy, as seen from this app instance (TID). */
public class Keyring {

    /** The keyring's policy: {"enhancedSecurity": {"enhancedKeyEncryption": bool}}, the section being optional. */
    public static class Policy {
        private final EnhancedSecurity enhancedSecurity;

        Policy(JSONObject json) {
            JSONObject section = json != null ? json.optJSONObject("enhancedSecurity") : null;
            this.enhancedSecurity = section != null ? new EnhancedSecurity(section.optBoolean("enhancedKeyEncryption")) : null;
        }

        public EnhancedSecurity getEnhancedSecurity() {
            return enhancedSecurity;
        }
    }

    public static class EnhancedSecurity {
        private final boolean enhancedKeyEncryption;

        EnhancedSecurity(boolean enhancedKeyEncryption) {
            this.enhancedKeyEncryption = enhancedKeyEncryption;
        }

        public boolean isEnhancedKeyEncryption() {
            return enhancedKeyEncryption;
        }
    }

    private final String id;
    private final String name;
    private final String tid;
    private final Policy policy;
    private String serverUrl;

    public Keyring(JSONObject json, String tid) {
        this.policy = new Policy(json.optJSONObject("policy"));
        this.id = json.optString("id", null);
        this.name = json.optString("name", null);
        this.tid = tid;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Policy getPolicy() {
        return policy;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getTid() {
        return tid;
    }
}
