/*
 * Starts creation of an edoc instance. Only the session ID is required before
 * InitCreateEdocInstanceModule runs. The reply's encrypted data and optional server URL are copied
 * into a new Bundle as EDOC_INIT_DATA and EDOC_SERVER_URL.
 */
package morpho.ccmid.android.sdk.network.logical_operations.edoc;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.edoc.InitCreateEdocInstanceModule;

public class LogicRequestInitCreateEdoc extends AbstractLogicRequest<Bundle> {

    @Override
    public Bundle execute(NetworkParameter parameter) {
        Context mContext = parameter.getContext();
        Bundle inputParameters = parameter.getParameters();
        if(!inputParameters.containsKey("APP_INSTANCE_SESSION_ID")){
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }

        // Authentication data is not checked here, unlike the other edoc init operations, so the
        // module receives whatever the caller's bundle holds.
        Bundle resultBundle = new InitCreateEdocInstanceModule(mContext).executeRequest(parameter);
        String result = resultBundle.getString("ENCRYPTED_REMOTE_ID_MRZ_BASE64_DATA");
        Bundle toSendToUser = new Bundle();
        toSendToUser.putString("EDOC_INIT_DATA", result);
        // The server URL is copied only when present, so the returned Bundle may hold just
        // EDOC_INIT_DATA.
        if (resultBundle.containsKey("REMOTEID_SERVER_URL")) {
            toSendToUser.putString("EDOC_SERVER_URL", resultBundle.getString("REMOTEID_SERVER_URL"));
        }
        return toSendToUser;
    }
}
