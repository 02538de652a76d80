/*
 * Updates the status of an edoc factor. After requiring the session ID and keyring ID, it runs
 * UpdateFactorStatusModule with the UPDATE_EDOC_STATUS request type and returns nothing.
 */
package morpho.ccmid.android.sdk.network.logical_operations.edoc;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.modules.UpdateFactorStatusModule;

public class LogicRequestUpdateEdocStatus extends AbstractLogicRequest<Void> {

    @Override
    public Void execute(NetworkParameter parameter) {
        Context mContext = parameter.getContext();
        BaseBundle inputParameters = parameter.getParameters();
        if(!inputParameters.containsKey("APP_INSTANCE_SESSION_ID")){
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
        if(!inputParameters.containsKey("KEYRING_ID")){
            throw new IllegalArgumentException("You must add the key: KEYRING_ID");
        }

        // The device-only status operation shares this module class, and the NetworkRequest
        // constant alone selects the edoc variant.
        new UpdateFactorStatusModule(NetworkRequest.UPDATE_EDOC_STATUS, mContext).execute(parameter);

        // Any reply from the module is not passed back, so the result is always null.
        return null;
    }
}
