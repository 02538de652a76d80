/*
 * Approves a PIN deletion by running an init module and then a verify module on the same
 * NetworkParameter, after checking for a session id and authentication data. Nothing from the init
 * response is read here, so the verify step receives the parameter in whatever state the init
 * module left it.
 */
package morpho.ccmid.android.sdk.network.logical_operations.pin;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.pin.InitPinDeleteModule;
import morpho.ccmid.android.sdk.network.modules.pin.VerifyPinDeleteModule;

public class LogicRequestApproveDeletePin extends AbstractLogicRequest<Void>{

    public LogicRequestApproveDeletePin(){}

    @Override
    public Void execute(NetworkParameter parameter) {
        Context context = parameter.getContext();
        BaseBundle bundle = parameter.getBundle();

        // These checks test key presence only and throw before prepare, so no module runs on bad
        // input.
        if (!bundle.containsKey("APP_INSTANCE_SESSION_ID"))
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");

        if (!bundle.containsKey("AUTHENTICATION_DATA"))
            throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");

        prepare(context);

        InitPinDeleteModule initPinDeleteModule = new InitPinDeleteModule(context);
        initPinDeleteModule.runRequest(parameter);

        // The verify step runs only if init returned without throwing.
        VerifyPinDeleteModule verifyPinDeleteModule = new VerifyPinDeleteModule(context);
        verifyPinDeleteModule.runRequest(parameter);

        return null;
    }
}
