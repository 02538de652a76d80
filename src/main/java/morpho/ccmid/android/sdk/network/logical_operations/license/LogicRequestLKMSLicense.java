/*
 * Fetches a license as raw bytes. It checks for an app instance session id and calls the inherited
 * prepare, then runs one request module and unpacks the bundle that module returns.
 */
package morpho.ccmid.android.sdk.network.logical_operations.license;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.license.RequestLKMSLicenseModule;

public class LogicRequestLKMSLicense extends AbstractLogicRequest<byte[]>{
    
    @Override
    public byte[] execute(NetworkParameter params) {
 
        Context context = params.getContext();
        BaseBundle content = params.getBundle();
        if (!content.containsKey("APP_INSTANCE_SESSION_ID"))
        {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }

        prepare(context);

        RequestLKMSLicenseModule module = new RequestLKMSLicenseModule(context);
        Bundle result = module.performRequest(params);
        
        // The bytes come from the LKMS_LICENSE entry. A missing entry gives null, and a
        // Serializable of another type makes the cast throw ClassCastException.
        return (byte[]) result.getSerializable("LKMS_LICENSE");
    }
}
