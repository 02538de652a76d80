/*
 * Approves a PIN update through an init module followed by a verify module, both given the same
 * NetworkParameter. It requires a session id and authentication data in the bundle and calls
 * prepare before the first module.
 */
package morpho.ccmid.android.sdk.network.logical_operations.pin;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.pin.InitPinUpdateModule;
import morpho.ccmid.android.sdk.network.modules.pin.VerifyPinUpdateModule;

public class LogicRequestApproveUpdatePin extends AbstractLogicRequest<Void>{

    public LogicRequestApproveUpdatePin(){}

    @Override
    public Void execute(NetworkParameter parameter) {
        Context context = parameter.getContext();
        BaseBundle bundle = parameter.getBundle();

        // Each check only asks whether the key exists; a null value under the key still passes,
        // and a missing key throws before prepare.
        if (!bundle.containsKey("APP_INSTANCE_SESSION_ID"))
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");

        if (!bundle.containsKey("AUTHENTICATION_DATA"))
            throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");

        prepare(context);

        InitPinUpdateModule initPinUpdateModule = new InitPinUpdateModule(context);
        initPinUpdateModule.runRequest(parameter);

        VerifyPinUpdateModule verifyPinUpdateModule = new VerifyPinUpdateModule(context);
        // This runs only after the init step returned normally, since nothing here catches
        // exceptions.
        verifyPinUpdateModule.runRequest(parameter);

        return null;
    }
}
