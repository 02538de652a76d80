/*
 * Starts an edoc authentication. It requires the session ID and authentication data, runs
 * InitEdocAuthenticationModule, and returns a new Bundle. The encrypted reply data is stored as
 * EDOC_INIT_DATA, and REMOTEID_SERVER_URL is copied to EDOC_SERVER_URL only when the reply
 * contains it.
 */
package morpho.ccmid.android.sdk.network.logical_operations.edoc;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.edoc.InitEdocAuthenticationModule;

public class LogicRequestInitAuthenticationEdoc extends AbstractLogicRequest<Bundle> {

    @Override
    public Bundle execute(NetworkParameter parameter) {
        Context mContext = parameter.getContext();
        Bundle inputParameters = parameter.getParameters();
        if(!inputParameters.containsKey("APP_INSTANCE_SESSION_ID")){
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
        if(!inputParameters.containsKey("AUTHENTICATION_DATA")){
            throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");
        }
        Bundle resultBundle = new InitEdocAuthenticationModule(mContext).executeRequest(parameter);

        // getString yields null if the module's reply has no encrypted data, and that null is
        // passed on under EDOC_INIT_DATA.
        String result = resultBundle.getString("ENCRYPTED_REMOTE_ID_MRZ_BASE64_DATA");
        Bundle toSendToUser = new Bundle();
        toSendToUser.putString("EDOC_INIT_DATA", result);
        // Callers check for EDOC_SERVER_URL themselves, since it is present only when the server
        // supplied a URL.
        if (resultBundle.containsKey("REMOTEID_SERVER_URL")) {
            toSendToUser.putString("EDOC_SERVER_URL", resultBundle.getString("REMOTEID_SERVER_URL"));
        }
        return toSendToUser;
    }
}
