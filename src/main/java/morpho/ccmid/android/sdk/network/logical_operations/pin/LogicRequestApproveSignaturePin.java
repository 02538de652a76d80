/*
 * Approves a signature with a PIN in three ordered steps on one shared NetworkParameter: an init
 * module, a verify module, and then createSignature. Before any of them, it requires a session id
 * and authentication data in the bundle and calls prepare. An exception in any step stops the
 * later ones.
 */
package morpho.ccmid.android.sdk.network.logical_operations.pin;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.CreateSignatureModule;
import morpho.ccmid.android.sdk.network.modules.pin.InitPinSignatureModule;
import morpho.ccmid.android.sdk.network.modules.pin.VerifyPinSignatureModule;

public class LogicRequestApproveSignaturePin extends AbstractLogicRequest<Void> {

    public LogicRequestApproveSignaturePin(){}


    @Override
    public Void execute(NetworkParameter parameter) {
        Context context = parameter.getContext();
        BaseBundle bundle = parameter.getBundle();

        // Presence checks only; they throw before prepare and before any module exists.
        if (!bundle.containsKey("APP_INSTANCE_SESSION_ID"))
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");

        if (!bundle.containsKey("AUTHENTICATION_DATA"))
            throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");

        prepare(context);

        InitPinSignatureModule initPinSignatureModule = new InitPinSignatureModule(context);
        initPinSignatureModule.runRequest(parameter);

        VerifyPinSignatureModule verifyPinSignatureModule = new VerifyPinSignatureModule(context);
        verifyPinSignatureModule.runRequest(parameter);

        // The signature is created only after both PIN steps finished without throwing, so a
        // failed init or verify means no signature call.
        CreateSignatureModule createSignatureModule = new CreateSignatureModule(context);
        createSignatureModule.createSignature(parameter);

        return null;
    }
}
