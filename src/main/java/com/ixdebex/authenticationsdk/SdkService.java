/*
 * Bridges calls into the authentication service: each method looks up the shared AuthProvider
 * instance, invokes the matching operation on it or on its auth service, and wraps the caller's
 * callback in an adapter from this package. The adapter casts the typed response, converts it into
 * a HashMap through SdkServiceKt and then calls the original callback, so every result arrives
 * only through a callback and none of these methods returns a value.
 */
package com.ixdebex.authenticationsdk;

import com.ixdebex.connect.client.AuthProvider;
import com.ixdebex.connect.client.ClientConfig;
import com.ixdebex.connect.client.IAuthenticationService;
import com.ixdebex.connect.core.network.models.CreateSessionRequest;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.NoSuchPaddingException;

import util.li.l;

public final class SdkService
{
    public final void doSessionComplete(final String sessionId, final l callback) {
        AuthProvider.Companion.getInstance().getAuthService()
                .completeAuthenticationSession(sessionId, new SessionCompleteCallback(callback));
    }
    
    public final void doSessionStart(final CreateSessionRequest request, final l callback) {
        AuthProvider.Companion.getInstance().getAuthService()
                .startAuthenticationSession(request, new SessionStartCallback(callback));
    }
    
    public final void doSessionStepComplete(final String sessionId, final String stepType, final ArrayList<String> values, final Boolean state, final l callback) {
        IAuthenticationService authService = AuthProvider.Companion.getInstance().getAuthService();
        util.mi.l.b(state);
        authService.completeAuthenticationSessionStep(sessionId, stepType, values, state,
                new SessionStepCompleteCallback(callback));
    }
    
    public final void doSessionStepStart(final String sessionId, final String stepType, final l callback) {
        AuthProvider.Companion.getInstance().getAuthService()
                .startAuthenticationSessionStep(sessionId, stepType, new SessionStepStartCallback(callback));
    }
    
    /**
     * Arguments are reordered when forwarded: token goes first, then clientId, clientSecret and
     * targetId.
     */
    public final void getAutoConnectToken(String clientId, String clientSecret, String token, String targetId, l callback) {
        AuthProvider.Companion.getInstance().getAuthService()
                .getAutoConnectToken(token, clientId, clientSecret, targetId, new AutoConnectTokenCallback(callback));
    }
    
    /**
     * The checked NoSuchAlgorithmException and NoSuchPaddingException are declared here, so they
     * propagate to the caller instead of reaching onInitialized.
     */
    public final void initialize(final ClientConfig clientConfig, final l onInitialized) throws NoSuchAlgorithmException, NoSuchPaddingException {
        AuthProvider.Companion.getInstance().initialize(clientConfig, new InitializeCallback(onInitialized));
    }
    
    /**
     * With a null token no request is made and callback is never invoked, so a caller waiting on
     * it receives no answer.
     */
    public final void logout(final String token, final String value, l callback) {
        // Nothing to revoke without a token
        if (token != null) {
            // String.valueOf turns a null value into the text "null" instead of passing null
            // through.
            AuthProvider.Companion.getInstance().getAuthService()
                    .logout(token, String.valueOf(value), new LogoutCallback(callback));
        }
    }
    
    /**
     * This goes to AuthProvider.wipeData directly rather than to the auth service, and onResetSdk
     * receives a map with the single key "state".
     */
    public final void reset(l onResetSdk) {
        AuthProvider.Companion.getInstance().wipeData(new ResetCallback(onResetSdk));
    }
    
    public final void skipOtpStep(final String sessionId, final String stepType, final l callback) {
        AuthProvider.Companion.getInstance().getAuthService()
                .skipOtpStep(sessionId, stepType, new SkipOtpStepCallback(callback));
    }
}
