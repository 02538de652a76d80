/*
 * Synchronizes the PIN with a single call to sendSynchronizePinRequest. Before that call, it
 * checks the bundle for a session id and authentication data and calls prepare.
 */
package morpho.ccmid.android.sdk.network.logical_operations.pin;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.pin.SynchronizePinModule;

public class LogicRequestSynchronizePin extends AbstractLogicRequest<Void>{

    public LogicRequestSynchronizePin(){}

    @Override
    public Void execute(NetworkParameter parameter) {
        Context context = parameter.getContext();
        BaseBundle bundle = parameter.getBundle();

        // Presence of each key is all that is checked; a missing key throws before prepare runs,
        // so the synchronize module is never created.
        if (!bundle.containsKey("APP_INSTANCE_SESSION_ID"))
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        if (!bundle.containsKey("AUTHENTICATION_DATA"))
            throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");

        prepare(context);

        SynchronizePinModule synchronizePinModule = new SynchronizePinModule(context);
        synchronizePinModule.sendSynchronizePinRequest(parameter);

        // The Void result is always null; any outcome of the synchronize request reaches the
        // caller only through exceptions.
        return null;
    }
}
