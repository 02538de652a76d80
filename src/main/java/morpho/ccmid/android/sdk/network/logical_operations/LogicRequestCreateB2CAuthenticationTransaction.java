/*
 * Creates a B2C authentication transaction and returns it. It requires the session and keyring
 * identifiers, then delegates to CreateB2CAuthenticationTransactionModule and passes on its result
 * directly.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.CreateB2CAuthenticationTransactionModule;
import morpho.ccmid.sdk.data.AuthenticationTransaction;

public class LogicRequestCreateB2CAuthenticationTransaction extends AbstractLogicRequest<AuthenticationTransaction> {

    @Override
    public AuthenticationTransaction execute(NetworkParameter networkParameter) {
        Context context = networkParameter.getContext();
        Bundle extras = networkParameter.getExtras();
        // Missing either identifier throws IllegalArgumentException; the session identifier is
        // checked first, so its message appears when both are absent.
        if (!extras.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
        if (!extras.containsKey("KEYRING_ID")) {
            throw new IllegalArgumentException("You must add the key: KEYRING_ID");
        }
        prepare(context);
        CreateB2CAuthenticationTransactionModule module = new CreateB2CAuthenticationTransactionModule(context);
        // The module's return value is the result, so a null from the module reaches the caller
        // unchanged.
        return module.createB2CAuthenticationTransaction(networkParameter);
    }
}
