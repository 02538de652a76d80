/*
 * Approves a registration with a PIN. It checks the bundle for a session id and authentication
 * data, calls prepare, and then adds the registration session id from the parameter's transaction
 * when that transaction is a RegistrationTransaction. The init and verify modules then run in that
 * order on the same parameter, so both see the added key.
 */
package morpho.ccmid.android.sdk.network.logical_operations.pin;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.pin.InitPinApproveRegistrationModule;
import morpho.ccmid.android.sdk.network.modules.pin.VerifyPinApproveRegistrationModule;
import morpho.ccmid.sdk.data.RegistrationTransaction;
import morpho.ccmid.sdk.data.Transaction;

public class LogicRequestApproveRegistrationPin extends AbstractLogicRequest<Void>{

    public LogicRequestApproveRegistrationPin(){}

    @Override
    public Void execute(NetworkParameter parameter) {
        Context context = parameter.getContext();
        BaseBundle bundle = parameter.getBundle();

        // Both required keys are checked only for presence, and the checks come before prepare so
        // invalid input fails early.
        if (!bundle.containsKey("APP_INSTANCE_SESSION_ID"))
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");

        if (!bundle.containsKey("AUTHENTICATION_DATA"))
            throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");

        prepare(context);

        Transaction transaction = parameter.getTransaction();
        // instanceof is false for a null transaction or any other Transaction type, and then
        // REGISTRATION_SESSION_ID is left untouched in the bundle, keeping any earlier value.
        if (transaction instanceof RegistrationTransaction){
            parameter.getBundle().putString("REGISTRATION_SESSION_ID", ((RegistrationTransaction)transaction).getRegistrationSessionId());
        }


        // The session id is written before this module is built, so it is already in the bundle
        // when the init request runs.
        InitPinApproveRegistrationModule initPinApproveRegistrationModule = new InitPinApproveRegistrationModule(context);
        initPinApproveRegistrationModule.runRequest(parameter);

        VerifyPinApproveRegistrationModule verifyPinApproveRegistrationModule = new VerifyPinApproveRegistrationModule(context);
        verifyPinApproveRegistrationModule.runRequest(parameter);

        return null;
    }
}
