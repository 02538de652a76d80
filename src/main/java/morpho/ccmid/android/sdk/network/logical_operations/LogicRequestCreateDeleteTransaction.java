/*
 * Creates a delete transaction for a keyring and returns it. It requires the session and keyring
 * identifiers, then runs GetDeleteTransactionModule and returns what it produces.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GetDeleteTransactionModule;
import morpho.ccmid.sdk.data.DeleteTransaction;

public class LogicRequestCreateDeleteTransaction extends AbstractLogicRequest<DeleteTransaction> {

    @Override
    public DeleteTransaction execute(NetworkParameter networkParameter) {
        Context context = networkParameter.getContext();
        Bundle extras = networkParameter.getExtras();
        // Both identifiers must be present; each missing one is reported through its own
        // IllegalArgumentException message.
        if (!extras.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
        if (!extras.containsKey("KEYRING_ID")) {
            throw new IllegalArgumentException("You must add the key: KEYRING_ID");
        }
        prepare(context);
        GetDeleteTransactionModule module = new GetDeleteTransactionModule(context);
        // The transaction comes straight from the module's exec call, with no further processing
        // here.
        return module.exec(networkParameter);
    }
}
