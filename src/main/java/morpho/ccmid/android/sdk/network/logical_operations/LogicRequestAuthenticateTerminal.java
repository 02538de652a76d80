/*
 * Authenticates the application instance and builds a session from the result. Under the shared
 * lock it runs an init step, swaps the init result in as the extras, verifies, and then wraps the
 * session identifier and the crypto context in a new SessionContext.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.InitAuthenticationApplicationInstanceModule;
import morpho.ccmid.android.sdk.network.modules.VerifyAuthenticationApplicationInstanceModule;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.model.SessionContext;

public class LogicRequestAuthenticateTerminal extends AbstractLogicRequest<SessionContext> {

    @Override
    public SessionContext execute(NetworkParameter networkParameter) {
        synchronized (syncLock) {
            Context context = networkParameter.getContext();
            // The crypto context is captured before any module runs and is attached unchanged to
            // the returned session.
            CryptoContext cryptoContext = networkParameter.getCryptoContext();
            Bundle extras = networkParameter.getExtras();
            // The keyring identifier is read now because setExtras below replaces the caller's
            // extras with the init bundle.
            String keyringId = extras.getString("KEYRING_ID");

            prepare(context);
            InitAuthenticationApplicationInstanceModule initAuthModule = new InitAuthenticationApplicationInstanceModule(context);
            Bundle initAuthBundle = initAuthModule.initAuthenticateAppInstance(networkParameter);
            // It is only copied across when present; a null keyring leaves the init bundle without
            // that key.
            if (keyringId != null) {
                initAuthBundle.putString("KEYRING_ID", keyringId);
            }
            // From here on the modules see the init bundle, not the caller's original extras, so
            // verify depends on what init returned.
            networkParameter.setExtras(initAuthBundle);

            VerifyAuthenticationApplicationInstanceModule verifAuthModule = new VerifyAuthenticationApplicationInstanceModule(context);
            verifAuthModule.execute(networkParameter);

            // The session identifier comes from the init bundle; if init did not set it, the
            // returned session holds null.
            String applicationInstance = initAuthBundle.getString("APP_INSTANCE_SESSION_ID");

            SessionContext sessionContext = new SessionContext();
            sessionContext.setAppInstanceSessionId(applicationInstance);
            sessionContext.setAuthenticationContext(cryptoContext);
            return sessionContext;
        }
    }

}
