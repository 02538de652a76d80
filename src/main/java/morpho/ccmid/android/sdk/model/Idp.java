package morpho.ccmid.android.sdk.model;

import java.io.Serializable;

/** An identity provider: the client id the app is known by and the provider's URL. */
public class Idp implements Serializable {
    private final String clientId;
    private final String idpUrl;

    public Idp(String clientId, String idpUrl) {
        this.clientId = clientId;
        this.idpUrl = idpUrl;
    }

    public String getClientId() {
        return clientId;
    }

    public String getIdpUrl() {
        return idpUrl;
    }
}
