/*
 * Lists the keyrings for a session. It checks for the session identifier, then returns the list
 * produced by GetKeyringsModule from the unchanged parameters.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GetKeyringsModule;
import morpho.ccmid.sdk.model.Keyring;

public class LogicRequestRetrieveKeyrings extends AbstractLogicRequest<List<Keyring>> {

    @Override
    public List execute(NetworkParameter networkParameter) {

        Context context = networkParameter.getContext();

        Bundle extras = networkParameter.getExtras();
        // Without the session identifier, IllegalArgumentException is thrown before any module is
        // created.
        if (!extras.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }

        prepare(context);

        GetKeyringsModule module = new GetKeyringsModule(context);

        return module.exec(networkParameter);
    }

}
