/*
 * Starts approval of an edoc registration. It requires the session ID and authentication data,
 * runs InitEdocRegistrationModule, and returns a new Bundle. That Bundle holds the encrypted data
 * as EDOC_INIT_DATA, plus EDOC_SERVER_URL copied from REMOTEID_SERVER_URL when the reply has one.
 */
package morpho.ccmid.android.sdk.network.logical_operations.edoc;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.edoc.InitEdocRegistrationModule;

public class LogicRequestInitApproveRegistrationEdoc extends AbstractLogicRequest<Bundle> {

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
        Bundle resultBundle = new InitEdocRegistrationModule(mContext).executeRequest(parameter);
        String result = resultBundle.getString("ENCRYPTED_REMOTE_ID_MRZ_BASE64_DATA");
        // Only the renamed entries are passed on, so callers read EDOC_INIT_DATA and
        // EDOC_SERVER_URL, never the module's own key names.
        Bundle toSendToUser = new Bundle();
        toSendToUser.putString("EDOC_INIT_DATA", result);
        // The URL entry is optional, and callers must handle its absence.
        if (resultBundle.containsKey("REMOTEID_SERVER_URL")) {
            toSendToUser.putString("EDOC_SERVER_URL", resultBundle.getString("REMOTEID_SERVER_URL"));
        }
        return toSendToUser;
    }
}
