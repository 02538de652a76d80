/*
 * Cancels a pending signature on the server. After the session identifier check it runs
 * CancelTransactionModule with the CANCEL_SIGNATURE request on the NetworkEngine singleton's
 * synchronous HTTP client and returns nothing.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.CancelTransactionModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;

public class LogicRequestCancelSignature extends AbstractLogicRequest<Void> {

    @Override
    public Void execute(NetworkParameter networkParameter) {

        Context context = networkParameter.getContext();
        Bundle extras = networkParameter.getExtras();
        // The session identifier is the only key checked; its absence throws
        // IllegalArgumentException before prepare runs or any client is obtained.
        if (!extras.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }

        prepare(context);
        NetworkEngine networkEngine = NetworkEngine.getInstance(context);
        // The module is given the CANCEL_SIGNATURE constant, which selects the cancel operation it
        // performs.
        CancelTransactionModule cancelSignatureModule = new CancelTransactionModule(NetworkRequest.CANCEL_SIGNATURE, networkEngine.getSyncHttpClientCcmid());
        cancelSignatureModule.execute(networkParameter);
        return null;

    }

}
