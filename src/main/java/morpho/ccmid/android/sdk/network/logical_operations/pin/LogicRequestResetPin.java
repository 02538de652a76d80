/*
 * Resets the PIN through one module call, sendResetPinRequest. Before that call, it checks the
 * bundle for a session id and authentication data and calls prepare.
 */
package morpho.ccmid.android.sdk.network.logical_operations.pin;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.pin.ResetPinSrpModule;

public class LogicRequestResetPin extends AbstractLogicRequest<Void>{

    public LogicRequestResetPin(){}

    @Override
    public Void execute(NetworkParameter parameter) {
        Context context = parameter.getContext();
        BaseBundle bundle = parameter.getBundle();

        // Both checks throw IllegalArgumentException before prepare, so an incomplete bundle never
        // reaches the reset module.
        if (!bundle.containsKey("APP_INSTANCE_SESSION_ID"))
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        if (!bundle.containsKey("AUTHENTICATION_DATA"))
            throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");

        prepare(context);

        ResetPinSrpModule resetPinSrpModule = new ResetPinSrpModule(context);
        resetPinSrpModule.sendResetPinRequest(parameter);

        // The Void result is always null; any outcome of the reset reaches the caller only through
        // exceptions.
        return null;
    }
}
