/*
 * Activates a keyring on the server. It checks that the session and keyring identifiers are
 * present in the extras, then hands the whole NetworkParameter to ActivateKeyringModule and
 * returns nothing.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.ActivateKeyringModule;

public class LogicRequestActivateKeyring extends AbstractLogicRequest<Void> {

    @Override
    public Void execute(NetworkParameter networkParameter) {
        Context context = networkParameter.getContext();
        Bundle extras = networkParameter.getExtras();
        // Both keys are checked before prepare runs or any module is built, so a missing key fails
        // fast with IllegalArgumentException.
        if (!extras.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
        if (!extras.containsKey("KEYRING_ID")) {
            throw new IllegalArgumentException("You must add the key: KEYRING_ID");
        }
        prepare(context);
        ActivateKeyringModule module = new ActivateKeyringModule(context);
        // The module reads its inputs from networkParameter, not from the local extras, so the
        // checks above only guard what the caller supplied.
        module.execute(networkParameter);
        return null;
    }

}
