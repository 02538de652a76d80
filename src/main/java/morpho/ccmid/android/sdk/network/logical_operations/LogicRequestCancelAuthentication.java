/*
 * Cancels an ongoing authentication on the server. After checking that a session identifier is
 * present, it builds a CancelTransactionModule for the CANCEL_AUTHENTICATION request on the
 * NetworkEngine singleton's synchronous client and runs it with the given parameters.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.CancelTransactionModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;

public class LogicRequestCancelAuthentication extends AbstractLogicRequest<Void> {

    @Override
    public Void execute(NetworkParameter networkParameter) {
        Context context = networkParameter.getContext();
        Bundle extras = networkParameter.getExtras();
        // Only the session identifier is required; without it the method throws
        // IllegalArgumentException before any request is built.
        if (!extras.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
        prepare(context);
        NetworkEngine networkEngine = NetworkEngine.getInstance(context);
        // The request constant picks which cancel endpoint the shared module calls; the sibling
        // cancel requests differ only in this value.
        CancelTransactionModule cancelTransactionModule = new CancelTransactionModule(NetworkRequest.CANCEL_AUTHENTICATION, networkEngine.getSyncHttpClientCcmid());
        cancelTransactionModule.execute(networkParameter);
        return null;
    }

}
