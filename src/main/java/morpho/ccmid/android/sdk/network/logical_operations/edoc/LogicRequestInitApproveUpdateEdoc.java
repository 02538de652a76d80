/*
 * Starts approval of an edoc update. After the session ID and authentication data checks, it runs
 * InitEdocUpdateModule and copies two fields from the reply into a fresh Bundle under
 * caller-facing names: the encrypted data and, if present, the server URL.
 */
package morpho.ccmid.android.sdk.network.logical_operations.edoc;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.edoc.InitEdocUpdateModule;

public class LogicRequestInitApproveUpdateEdoc extends AbstractLogicRequest<Bundle> {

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
        Bundle resultBundle = new InitEdocUpdateModule(mContext).executeRequest(parameter);
        // A reply missing this key still produces a result, with EDOC_INIT_DATA mapped to null.
        String result = resultBundle.getString("ENCRYPTED_REMOTE_ID_MRZ_BASE64_DATA");
        Bundle toSendToUser = new Bundle();
        toSendToUser.putString("EDOC_INIT_DATA", result);
        // The containsKey check keeps EDOC_SERVER_URL out of the result entirely when the reply
        // has no URL, rather than storing null.
        if (resultBundle.containsKey("REMOTEID_SERVER_URL")) {
            toSendToUser.putString("EDOC_SERVER_URL", resultBundle.getString("REMOTEID_SERVER_URL"));
        }
        return toSendToUser;
    }
}
