/*
 * Checks that the session ID and terminal metadata are present in the request bundle, then passes
 * the whole parameter to UpdateMetadataModule and returns nothing.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.UpdateMetadataModule;

public class LogicRequestUpdateMetadata extends AbstractLogicRequest<Void> {

    @Override
    public Void execute(NetworkParameter parameter) {
        Context mContext = parameter.getContext();
        BaseBundle inputParameters = parameter.getParameters();
        if(!inputParameters.containsKey("APP_INSTANCE_SESSION_ID")){
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
        // A missing TERMINAL_METADATA throws IllegalArgumentException before the module is
        // created, so no request is sent.
        if(!inputParameters.containsKey("TERMINAL_METADATA")){
            throw new IllegalArgumentException("You must add the key: TERMINAL_METADATA");
        }
        new UpdateMetadataModule(mContext).execute(parameter);
        return null;
    }
}
