/*
 * Runs the server-side rooted-device check for a session. It requires a session identifier in the
 * extras, then passes the parameters to CheckDeviceRootedModule and returns nothing.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.CheckDeviceRootedModule;

public class LogicRequestCheckDeviceRooted extends AbstractLogicRequest<Void> {

    @Override
    public Void execute(NetworkParameter networkParameter) {
        Context context = networkParameter.getContext();
        Bundle extras = networkParameter.getExtras();
        // Without the session identifier the check is never sent; IllegalArgumentException is
        // thrown instead.
        if (!extras.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
        prepare(context);
        CheckDeviceRootedModule module = new CheckDeviceRootedModule(context);
        // Any outcome of the check is left to the module; this method ignores what the module
        // returns.
        module.execute(networkParameter);
        return null;
    }
}
