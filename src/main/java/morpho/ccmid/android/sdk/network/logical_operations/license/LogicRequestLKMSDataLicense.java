/*
 * Runs one license-data request. It rejects parameters that lack an app instance session id, calls
 * the inherited prepare with the context, and returns the module's result bundle as is.
 */
package morpho.ccmid.android.sdk.network.logical_operations.license;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.license.RequestLKMSDataLicenseModule;

public class LogicRequestLKMSDataLicense extends AbstractLogicRequest<Bundle>{
    
    @Override
    public Bundle execute(NetworkParameter params) {
 
        Context context = params.getContext();
        BaseBundle content = params.getBundle();
        // Only the key's presence is checked, not its value, so a null or empty id passes here.
        if (!content.containsKey("APP_INSTANCE_SESSION_ID"))
        {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
        
        prepare(context);
        RequestLKMSDataLicenseModule module = new RequestLKMSDataLicenseModule(context);
        return module.performRequest(params);
    }
}
