/*
 * Cancels a pending registration on the server. It checks that a session identifier is present,
 * then runs a CancelTransactionModule for CANCEL_REGISTRATION on the NetworkEngine singleton's
 * synchronous client, using the same pattern as the other cancel requests.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.CancelTransactionModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;

public class LogicRequestCancelRegistrationQcpn extends AbstractLogicRequest<Void> {

    @Override
    public Void execute(NetworkParameter networkParameter) {
        Context context = networkParameter.getContext();
        Bundle extras = networkParameter.getExtras();
        // A missing session identifier throws IllegalArgumentException before the engine is looked
        // up or any request is sent.
        if (!extras.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
        prepare(context);
        NetworkEngine networkEngine = NetworkEngine.getInstance(context);
        // This constant is the only thing that makes this request a registration cancel rather
        // than an authentication or signature cancel.
        NetworkRequest request = NetworkRequest.CANCEL_REGISTRATION;
        CancelTransactionModule cancelTransactionModule = new CancelTransactionModule(request, networkEngine.getSyncHttpClientCcmid());
        cancelTransactionModule.execute(networkParameter);
        return null;
    }

}
