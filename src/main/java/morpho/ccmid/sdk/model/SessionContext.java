package morpho.ccmid.sdk.model;

import morpho.ccmid.api.network.CryptoContext;

/** The session a transaction runs in: the app instance's session id and the SRP context that opened it. */
public class SessionContext {
    private String appInstanceSessionId;
    private CryptoContext authenticationContext;

    public String getAppInstanceSessionId() {
        return appInstanceSessionId;
    }

    public void setAppInstanceSessionId(String appInstanceSessionId) {
        this.appInstanceSessionId = appInstanceSessionId;
    }

    public CryptoContext getAuthenticationContext() {
        return authenticationContext;
    }

    public void setAuthenticationContext(CryptoContext authenticationContext) {
        this.authenticationContext = authenticationContext;
    }
}
