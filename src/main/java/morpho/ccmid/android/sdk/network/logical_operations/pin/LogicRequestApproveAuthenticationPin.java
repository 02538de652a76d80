/*
 * Approves a PIN authentication in two chained steps. The bundle must hold APP_INSTANCE_SESSION_ID
 * and AUTHENTICATION_DATA. The init module runs first, then any UNIQUE_ID it returns is carried
 * into the request bundle, and the verify module runs with the same parameter.
 */
package morpho.ccmid.android.sdk.network.logical_operations.pin;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.pin.InitPinAuthenticationModule;
import morpho.ccmid.android.sdk.network.modules.pin.VerifyPinAuthenticationModule;

public class LogicRequestApproveAuthenticationPin extends AbstractLogicRequest<Void>{

    public LogicRequestApproveAuthenticationPin(){}

    @Override
    public Void execute(NetworkParameter parameter) {
        Context context = parameter.getContext();
        BaseBundle bundle = parameter.getBundle();

        // Only the presence of each key is checked, so a key stored with a null value still
        // passes; both checks fail before prepare runs or any module is built.
        if (!bundle.containsKey("APP_INSTANCE_SESSION_ID"))
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");

        if (!bundle.containsKey("AUTHENTICATION_DATA"))
            throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");

        prepare(context);

        InitPinAuthenticationModule initPinAuthenticationModule = new InitPinAuthenticationModule(context);
        Bundle responseInitPinAuth = initPinAuthenticationModule.runRequest(parameter);
        // A UNIQUE_ID is copied only when the init response has the key with a non-null value;
        // otherwise the bundle keeps whatever it held before.
        if (responseInitPinAuth.containsKey("UNIQUE_ID") && responseInitPinAuth.getString("UNIQUE_ID") != null){
            parameter.getBundle().putString("UNIQUE_ID", responseInitPinAuth.getString("UNIQUE_ID"));
        }

        VerifyPinAuthenticationModule verifyPinAuthenticationModule = new VerifyPinAuthenticationModule(context);
        // No exception is caught here, so if init throws, the verify step never runs.
        verifyPinAuthenticationModule.runRequest(parameter);

        return null;
    }
}
