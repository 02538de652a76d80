/*
 * Registers a new application instance. Under the shared lock it first generates a key pair, makes
 * the generated bundle the extras, and then creates the instance from those extras.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.CreateApplicationInstanceModule;
import morpho.ccmid.android.sdk.network.modules.GenerateAppInstanceKeyPairModule;

public class LogicRequestCreateApplicationInstance extends AbstractLogicRequest<Void> {

    @Override
    public Void execute(NetworkParameter networkParameter) {

        // Holding the lock keeps the extras swap and the creation call together, so another locked
        // flow cannot replace the extras in between.
        synchronized (AbstractLogicRequest.syncLock) {

            Context context = networkParameter.getContext();

            // No keys are checked, because the inputs come from the key pair step rather than from
            // the caller.
            prepare(context);

            GenerateAppInstanceKeyPairModule gcakpmodule = new GenerateAppInstanceKeyPairModule(context);
            Bundle generateCakpBundle = gcakpmodule.generateKeyPair(networkParameter);

            // The caller's extras are replaced, not merged, so creation sees only what
            // generateKeyPair returned.
            networkParameter.setExtras(generateCakpBundle);

            CreateApplicationInstanceModule module = new CreateApplicationInstanceModule(context);
            module.createAppInstance(networkParameter);

            return null;
        }
    }

}
