/*
 * Creates a roaming authentication transaction and returns it. After checking the session and
 * keyring identifiers it calls CreateRoamingAuthenticationTransactionModule with the same
 * parameters and returns its result.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.CreateRoamingAuthenticationTransactionModule;
import morpho.ccmid.sdk.data.AuthenticationTransaction;

public class LogicRequestCreateB2CRoamingAuthenticationTransaction extends AbstractLogicRequest<AuthenticationTransaction> {

    @Override
    public AuthenticationTransaction execute(NetworkParameter networkParameter) {
        Context context = networkParameter.getContext();
        Bundle extras = networkParameter.getExtras();
        // The session identifier is checked before the keyring identifier; either one missing
        // stops the request with IllegalArgumentException.
        if (!extras.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
        if (!extras.containsKey("KEYRING_ID")) {
            throw new IllegalArgumentException("You must add the key: KEYRING_ID");
        }
        prepare(context);
        CreateRoamingAuthenticationTransactionModule module = new CreateRoamingAuthenticationTransactionModule(context);
        // No extras are rewritten before this call, so the module sees exactly the bundle the
        // caller supplied.
        return module.createRoamingAuthenticationTransaction(networkParameter);
    }
}
