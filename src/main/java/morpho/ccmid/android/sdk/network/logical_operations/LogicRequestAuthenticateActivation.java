package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.model.AndroidTerminalMetadata;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GetRegistrationTransactionModule;
import morpho.ccmid.android.sdk.network.modules.InitActivationCodeModule;
import morpho.ccmid.android.sdk.network.modules.VerifyActivationCodeModule;
import morpho.ccmid.sdk.data.RegistrationTransaction;

/**
 * Logic operation that asks part of the registration verification.
 */
public class LogicRequestAuthenticateActivation extends AbstractLogicRequest<RegistrationTransaction> {

    @Override
    public RegistrationTransaction execute(NetworkParameter networkParameter) {

        // The whole three-step flow holds the shared lock, so another locked request cannot swap
        // the NetworkParameter extras between the steps.
        synchronized (syncLock) {
            Context context = networkParameter.getContext();

            Bundle extras = networkParameter.getExtras();

            // Unlike most requests, no keys are checked here; any missing input surfaces inside
            // the modules.
            prepare(context);
            AndroidTerminalMetadata terminalMetaData = new AndroidTerminalMetadata(context, null);
            // Terminal metadata is put into the caller's extras first, so it survives the merge
            // below and reaches the verify and registration steps.
            extras.putSerializable("TERMINAL_METADATA", terminalMetaData);

            InitActivationCodeModule initActivationCodemodule = new InitActivationCodeModule(context);
            Bundle initParameters = initActivationCodemodule.initActivationCode(networkParameter);
            // putAll copies the caller's extras over the init result, so on a key clash the
            // caller's value wins over the value returned by init.
            initParameters.putAll(extras);
            // The merged bundle becomes the extras that both later modules read, so init must run
            // before verify and registration.
            networkParameter.setExtras(initParameters);

            VerifyActivationCodeModule module = new VerifyActivationCodeModule(context);
            module.execute(networkParameter);

            GetRegistrationTransactionModule getRegistrationModule = new GetRegistrationTransactionModule(context);
            // The registration transaction fetched last is the method's result; verify's own
            // return value is ignored.
            return getRegistrationModule.exec(networkParameter);
        }
    }

}
