/*
 * Updates the PIN factor status through the shared UpdateFactorStatusModule, selected with the
 * NetworkRequest.UPDATE_PIN_STATUS constant. Only a session id is required in the bundle before
 * prepare.
 */
package morpho.ccmid.android.sdk.network.logical_operations.pin;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.modules.UpdateFactorStatusModule;

public class LogicRequestUpdatePinStatus extends AbstractLogicRequest<Void>{

    public LogicRequestUpdatePinStatus(){}

    @Override
    public Void execute(NetworkParameter parameter) {
        Context context = parameter.getContext();
        BaseBundle bundle = parameter.getBundle();

        // Unlike the other PIN requests here, AUTHENTICATION_DATA is not required; only the
        // session id key must be present.
        if (!bundle.containsKey("APP_INSTANCE_SESSION_ID"))
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");

        prepare(context);

        // The generic status module is told which request to send by its first argument, and here
        // it is run through execute rather than runRequest.
        UpdateFactorStatusModule updatePinStatusModule = new UpdateFactorStatusModule(NetworkRequest.UPDATE_PIN_STATUS, context);
        updatePinStatusModule.execute(parameter);

        return null;
    }
}
