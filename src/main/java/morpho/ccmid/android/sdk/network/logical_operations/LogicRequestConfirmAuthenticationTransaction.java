/*
 * Confirms an authentication transaction on the server. It needs both a session identifier and the
 * authentication data in the extras, then runs ConfirmAuthenticationTransactionModule with the
 * unchanged parameters.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.ConfirmAuthenticationTransactionModule;

public class LogicRequestConfirmAuthenticationTransaction extends AbstractLogicRequest<Void> {

    @Override
    public Void execute(NetworkParameter networkParameter) {
        Context context = networkParameter.getContext();
        Bundle extras = networkParameter.getExtras();
        // The keys are checked in order, so when both are missing the error names
        // APP_INSTANCE_SESSION_ID.
        if (!extras.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
        if (!extras.containsKey("AUTHENTICATION_DATA")) {
            throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");
        }
        prepare(context);
        ConfirmAuthenticationTransactionModule module = new ConfirmAuthenticationTransactionModule(context);
        // The module reads the same extras checked above; nothing from its result is returned.
        module.execute(networkParameter);
        return null;
    }

}
